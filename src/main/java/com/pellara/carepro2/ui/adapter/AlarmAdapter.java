/*
 * Binds one alarm per row of item_alarm: the clock name with a full-width comma after it and emoji
 * rendering, the repeat days as week names from SPUtils, a shortened time, and an on/off switch.
 * Taps on the switch and on csl are registered with addOnClickListener, so the host handles them
 * through the adapter's child-click listener.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.Switch;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.AlarmBean;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.List;

public class AlarmAdapter extends BaseQuickAdapter<AlarmBean.ResultBean, BaseViewHolder> {
    private Context mContext;

    public AlarmAdapter(Context context,@Nullable List<AlarmBean.ResultBean> data) {
        super(R.layout.item_alarm, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmBean.ResultBean item) {
        SpannableStringBuilder ni= new SpannableStringBuilder(item.getClock_name()+"，");
        // The builder returned by replaceEmojiWithText replaces the original, and ensure then
        // works on that same builder before it is set as text.
        ni=AndroidEmoji.replaceEmojiWithText(ni);
        AndroidEmoji.ensure(ni);
        helper.setText(R.id.tv2,ni)
        .setText(R.id.tv3,SPUtils.getWeekName(item.getDuplicate_date(),mContext));
        // A TextView only runs a marquee while it is selected, so selecting the week-name view
        // lets a long day list scroll.
        helper.getView(R.id.tv3).setSelected(true);
        // Times longer than four characters are cut to their first five, so "07:30:00" shows as
        // "07:30". Shorter strings are shown unchanged.
        if(item.getClock_time().length()>4){
            helper.setText(R.id.tv_time,item.getClock_time().substring(0,5));
        } else {
            helper.setText(R.id.tv_time,item.getClock_time());
        }
        ((Switch)helper.getView(R.id.switch_button)).setChecked(item.getClock_switch().equals("1"));
        // A switch tap is only reported here. The switch's checked state is set again from
        // clock_switch on the next bind.
        helper.addOnClickListener(R.id.switch_button);
        helper.addOnClickListener(R.id.csl);
    }
}
