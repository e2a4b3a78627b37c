/*
 * Lists location modes, each showing its name and timing value followed by a minutes-per-time
 * suffix. A single row can be marked as selected by its position. setSelection stores that
 * position and rebinds every row, so the previous mark is cleared and the new one is shown.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.LocationModeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LocationModeAdapter extends BaseQuickAdapter<LocationModeBean.ResultBean.ListBean, BaseViewHolder> {
    /**
     * A value of -1 matches no layout position, so no row is marked until setSelection is called.
     */
    private int selected = -1;

    public LocationModeAdapter(Context context, @Nullable List<LocationModeBean.ResultBean.ListBean> data) {
        super(R.layout.item_location_mode, data);
        this.mContext = context;
    }

    public void setSelection(int position) {
        this.selected = position;
        // A full refresh is needed because both the old and the new selected rows must be redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocationModeBean.ResultBean.ListBean item) {
        if (this.selected == baseViewHolder.getLayoutPosition()) {
            baseViewHolder.setVisible(R.id.iv_selected, true);
        } else {
            baseViewHolder.setVisible(R.id.iv_selected, false);
        }
        baseViewHolder.setText(R.id.tv_mode, item.getLm_name() + "：" + item.getTiming() + "分钟/次");
    }

}
