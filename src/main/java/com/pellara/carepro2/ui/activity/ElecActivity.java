/*
 * Screen for the low-battery reminder of the watch whose id is stored as watch_id. On start it
 * shows a loading dialog and asks the presenter for the current settings. elecSuccess applies them
 * to the switch and seekbar and saves the server switch value in reserved_switch2 and the
 * threshold in reservedElectricity. On leaving, the screen finishes at once when both are
 * unchanged; otherwise it sends setElec and finishes in setElecSuccess. onError only dismisses the
 * dialog, so the screen stays open.
 */
package com.pellara.carepro2.ui.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IElec;
import com.pellara.carepro2.presenter.ElecPresenter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * 低电量提醒
 */
public class ElecActivity extends BaseActivity<ElecPresenter> implements IElec, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.indicator_seekbar)
    IndicatorSeekBar seekbar;
    @BindView(R.id.switch_button)
    Switch switchButton;
    /**
     * reserved_switch holds the current switch state as "1" or "0", and reserved_switch2 holds the
     * state last received from the server.
     */
    private String reserved_switch="0";
    private String reserved_switch2="0";
    private float reservedElectricity;
    @BindView(R.id.csl)
    ConstraintLayout constraintLayout;

    @Override
    protected ElecPresenter createPresenter() {
        return new ElecPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText(R.string.low_power_mode);
        tvRight.setVisibility(View.GONE);
        seekbar.setIndicatorTextFormat("${PROGRESS} %");
        switchButton.setOnCheckedChangeListener(this);
        LoadingDialog.show(this);
        mPresenter.getElec(SPUtils.getString("watch_id", ""));

    }

    @Override
    public void onBackPressed() {
        // Compares against the server values stored in elecSuccess. The threshold is sent as an
        // integer string, for example "30", together with the current switch value.
        if (reserved_switch2.equals(reserved_switch) && reservedElectricity == seekbar.getProgressFloat())
            finish();
        else {
            LoadingDialog.show(this);
            mPresenter.setElec(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), seekbar.getProgress() + "", reserved_switch);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_elec;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back)
            if (reserved_switch2.equals(reserved_switch) && reservedElectricity == seekbar.getProgressFloat())
                 finish();
            else {
                LoadingDialog.show(this);
                mPresenter.setElec(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), seekbar.getProgress() + "", reserved_switch);
            }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the switch shows the threshold controls and unchecking hides them. The switch
        // value is kept as the string the server uses.
        ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        constraintLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        reserved_switch = isChecked ? "1" : "0";
    }




    @Override
    public void elecSuccess(JsonObject jsonObject) {
        LoadingDialog.dismiss(this);
        // Code 0 loads the saved values, and code 126 is treated as a reminder that is switched
        // off. Any other code shows the result object as a toast and keeps the previous switch
        // value.
        int code = jsonObject.get("code").getAsInt();
        if (code == 0) {
            reserved_switch = jsonObject.get("result").getAsJsonObject().get("reserved_switch").getAsString();
            reservedElectricity = Float.parseFloat(jsonObject.get("result").getAsJsonObject().get("reserved_electricity").getAsString());
            seekbar.setProgress(reservedElectricity);
        } else if (code == 126) {
            reserved_switch = "0";
        } else {
            ToastUtils.show(jsonObject.get("result").getAsJsonObject().toString());
        }
        // Saving the server state here means that leaving without changes skips the save request.
        reserved_switch2=reserved_switch;
        // If this changes the checked state, Android calls onCheckedChanged, which updates
        // reserved_switch to the same value.
        switchButton.setChecked(("1".equals(reserved_switch)));
        ll.setVisibility("1".equals(reserved_switch) ? View.VISIBLE : View.GONE);
        constraintLayout.setVisibility("1".equals(reserved_switch) ? View.VISIBLE : View.GONE);
        // When the reminder is on, ll2 is revealed after a 250 ms delay; when it is off, ll2 is
        // shown at once.
        if ("1".equals(reserved_switch))
            ll2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ll2.setVisibility(View.VISIBLE);
                }
            }, 250);
        else ll2.setVisibility(View.VISIBLE);
    }

    @Override
    public void setElecSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        ToastUtils.show(sendCodeBean.getResult());
        finish();
    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
    }
}
