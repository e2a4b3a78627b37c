/*
 * Edits a start and end time pair and returns it to the caller. Each time row opens the shared
 * hour-minute wheel in pickTime, which writes its choice straight into that row's TextView. Saving
 * only checks that both times are set and differ, then returns the two strings. pickTime is static
 * and package-visible, so other screens such as SetGeoFenceActivity reuse it with their own
 * TextViews.
 */
package com.pellara.carepro2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.presenter.BasePresenter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 省电模式时间段：收到并返回 "power_saving_start_time" / "power_saving_end_time"（HH:mm），RESULT_OK
 */
public class SetModeTimeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_set_mode_time;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("省电时间段");
        tvRight.setText(R.string.save);
        // Initial values come from the caller; a missing extra shows as empty and is caught on
        // save.
        startTime.setText(getIntent().getStringExtra("power_saving_start_time"));
        endTime.setText(getIntent().getStringExtra("power_saving_end_time"));
    }

    /**
     * 时和分的滚轮，选中后把 HH:mm 写入 target（几个设置页面共用）
     */
    static void pickTime(Activity activity, String titleText, final TextView target) {
        // Only hour and minute are shown, and the chosen date is formatted as 24-hour, zero-padded
        // HH:mm, e.g. 7:05 pm becomes "19:05", so any date part the picker carries is dropped.
        new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                target.setText(new SimpleDateFormat("HH:mm").format(date));
            }
        })
                .setCancelColor(activity.getResources().getColor(R.color.bar_title))
                .setSubmitColor(activity.getResources().getColor(R.color.main_theme_color))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.parseColor("#666666"))
                .setTitleSize(14)
                .setTitleText(titleText)
                .setContentTextSize(24)
                .setSubCalSize(17)
                .setDividerColor(Color.TRANSPARENT)
                .setDecorView(activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                .build()
                .show();
    }

    @OnClick({R.id.back, R.id.ll1, R.id.ll2, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll1:
                pickTime(this, getString(R.string.start_time), startTime);
                break;
            case R.id.ll2:
                pickTime(this, getString(R.string.end_time), endTime);
                break;
            // Because pickTime always writes HH:mm, equal strings mean equal times, and "22:00" to
            // "07:00" passes since nothing orders the two.
            case R.id.tv_right:
                // 可以跨夜（如 22:00-07:00），只是不能相同
                String start = startTime.getText().toString();
                String end = endTime.getText().toString();
                if (TextUtils.isEmpty(start)) {
                    ToastUtils.show("开始时间不能为空");
                } else if (TextUtils.isEmpty(end)) {
                    ToastUtils.show("结束时间不能为空");
                } else if (start.equals(end)) {
                    ToastUtils.show("开始时间不能等于结束时间");
                } else {
                    Intent data = new Intent();
                    data.putExtra("power_saving_start_time", start);
                    data.putExtra("power_saving_end_time", end);
                    // The strings are returned exactly as displayed, under the same extra names
                    // they arrived with.
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }
}
