/*
 * Shows and saves the watch's permission to dial out as a single switch. init checks the switch
 * and asks the presenter for the current setting. getSuccess copies the stored value into
 * dial_up_switch and onto the switch, and taps on the switch update dial_up_switch. The save
 * button sends that field rather than reading the switch, so the two must be kept in step.
 */
package com.pellara.carepro2.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.listener.IDial;
import com.pellara.carepro2.presenter.DialPresenter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;

/**
 * 拨号开关：是否允许手表拨打电话。开关状态取自手表设置（/watch_set_info 的 dial_up_switch），保存时下发 /dial_up_switch
 */
public class DialActivity extends BaseActivity<DialPresenter> implements IDial {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.switch_button)
    Switch switchButton;
    /**
     * Notice row whose visibility reflects whether the watch was online at the last successful
     * save.
     */
    @BindView(R.id.ll_notice)
    LinearLayout linearLayout;
    /**
     * 开关当前的值 "1"/"0"，保存时下发
     */
    private String dial_up_switch = "1";

    @Override
    protected DialPresenter createPresenter() {
        return new DialPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_dial;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("拨号设置");
        tvRight.setText(R.string.save);
        // Checked up front to match the default "1" while the setting loads.
        switchButton.setChecked(true);
        LoadingDialog.show(this);
        mPresenter.getDial(SPUtils.getString("watch_id", ""));
    }

    @OnClick({R.id.back, R.id.tv_right, R.id.switch_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.switch_button:
                // The Switch has already toggled when the click arrives, so isChecked gives the
                // new state.
                dial_up_switch = switchButton.isChecked() ? "1" : "0";
                break;
            case R.id.tv_right:
                LoadingDialog.show(this);
                mPresenter.sendDial(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), dial_up_switch);
                break;
        }
    }

    @Override
    public void getSuccess(JsonObject jsonObject) {
        LoadingDialog.dismiss(this);
        // 没有设置（如 code 126）时保持默认的允许
        if (jsonObject.get("code").getAsInt() == 0 && jsonObject.get("result").isJsonObject()
                && jsonObject.getAsJsonObject("result").has("dial_up_switch")) {
            // Whatever string the server sends is kept as is.
            dial_up_switch = jsonObject.getAsJsonObject("result").get("dial_up_switch").getAsString();
        }
        // Only "1" checks the switch; "0" or any other value leaves it off. setChecked does not
        // fire the click listener, so dial_up_switch is not overwritten here.
        switchButton.setChecked("1".equals(dial_up_switch));
    }

    @Override
    public void sendSuccess(SendLocationBean sendLocationBean) {
        LoadingDialog.dismiss(this);
        // A null result ends with only the dialog dismissed and no toast shown.
        if (sendLocationBean.getResult() != null) {
            ToastUtils.show(sendLocationBean.getResult().getRes());
            // 手表不在线时显示提示，设置在手表上线后生效
            if (sendLocationBean.getCode() == 0) {
                linearLayout.setVisibility(sendLocationBean.getResult().isOnline() ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
    }
}
