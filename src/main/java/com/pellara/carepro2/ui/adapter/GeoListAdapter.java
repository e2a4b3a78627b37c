/*
 * Fills each geofence row with the fence name, a start-to-end time range, and a weekday label that
 * SPUtils builds from the repeat date. The switch is checked only when the fence switch value
 * equals "1". The switch and the row container are registered as child clicks, so the host handles
 * toggling and opening.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.Switch;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.GeoFenceListBean;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GeoListAdapter extends BaseQuickAdapter<GeoFenceListBean.ResultBean, BaseViewHolder> {
    private Context mContext;

    public GeoListAdapter(Context context, @Nullable List<GeoFenceListBean.ResultBean> data) {
        super(R.layout.item_geofence_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GeoFenceListBean.ResultBean item) {
        baseViewHolder.getView(R.id.tv_time2).setSelected(true);
        // Each time string must have at least five characters; for example, "08:30:00" and
        // "18:00:00" become "08:30-18:00" followed by a full-width comma.
        baseViewHolder.setText(R.id.tv_name, item.getFence_name())
                .setText(R.id.tv_time, item.getStart_time().substring(0,5)+ "-" + item.getEnd_time().substring(0,5)+"，")
                .setText(R.id.tv_time2, SPUtils.getWeekName(item.getDuplicate_date(), mContext));
        ((Switch) baseViewHolder.getView(R.id.switch_button)).setChecked(item.getFence_switch().equals("1"));
        // These register as child-click targets, so taps reach the adapter's child-click listener
        // rather than the item-click listener.
        baseViewHolder.addOnClickListener(R.id.switch_button);
        baseViewHolder.addOnClickListener(R.id.ll);
    }

}
