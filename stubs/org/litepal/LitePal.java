// Stand-in for LitePal 2.x's static LitePal API: initialize, where(...).find(Class) and deleteAll, on the
// small SQLite store in org.litepal.crud.Tables. conditions[0] is the where clause with ? placeholders,
// the rest are its arguments, always bound as selection args.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Tables;

public class LitePal {

    public static void initialize(Context context) {
        Tables.init(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** 删除满足条件的行，返回删除的行数；无条件时删除全部 */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.delete(modelClass, conditions);
    }
}
