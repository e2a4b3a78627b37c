/*
 * Lists time-window rules in the item_geofence_list layout: a name, a "start-end" range from the
 * first five characters of each time, the repeat days as week names, and an on/off switch. Taps on
 * the switch and on ll are reported to the host through child clicks.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.Switch;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.ForbidBean;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ForbidListAdapter extends BaseQuickAdapter<ForbidBean.ResultBean, BaseViewHolder> {
    private Context mContext;

    public ForbidListAdapter(Context context,@Nullable List<ForbidBean.ResultBean> data) {
        super(R.layout.item_geofence_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ForbidBean.ResultBean item) {
        // A TextView only runs a marquee while it is selected, so selecting this view lets a long
        // day list scroll.
        helper.getView(R.id.tv_time2).setSelected(true);
        // Each time must have at least five characters, or substring throws. For example,
        // "08:00:00" and "12:30:00" give "08:00-12:30，".
        helper.setText(R.id.tv_name,item.getB_name())
                .setText(R.id.tv_time,item.getStart_time().substring(0,5)+"-"+item.getEnd_time().substring(0,5)+"，")
               .setText(R.id.tv_time2,SPUtils.getWeekName(item.getDuplicate_date(),mContext));
        ((Switch)helper.getView(R.id.switch_button)).setChecked(item.getBan_switch().equals("1"));
        // A switch tap is only reported here. The checked state is set again from ban_switch on
        // the next bind.
        helper.addOnClickListener(R.id.switch_button);
        helper.addOnClickListener(R.id.ll);

    }
}
