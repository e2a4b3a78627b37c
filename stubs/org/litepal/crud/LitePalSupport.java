// Stand-in for LitePal 2.x's LitePalSupport: base class of the stored beans; save() inserts the bean as a
// row of its table (or updates its row when it was saved or read before).
package org.litepal.crud;

import android.database.SQLException;

public class LitePalSupport {
    /** 行id，0表示尚未保存 */
    transient long baseObjId;

    public boolean save() {
        try {
            Tables.save(this);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }
}
