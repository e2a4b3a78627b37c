// Stand-in for LitePal 2.x's FluentQuery: the query built by LitePal.where(...), run by find(Class).
package org.litepal;

import org.litepal.crud.Tables;

import java.util.List;

public class FluentQuery {
    private final String[] mConditions;

    FluentQuery(String[] conditions) {
        mConditions = conditions;
    }

    /** 按id升序返回满足条件的对象 */
    public <T> List<T> find(Class<T> modelClass) {
        return Tables.find(modelClass, mConditions);
    }
}
