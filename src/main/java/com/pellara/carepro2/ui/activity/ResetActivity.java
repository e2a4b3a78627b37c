/*
 * Password reset screen: the user asks for a verification code for a phone number, then sends the
 * number, code and new password through ResetPresenter. The send button is disabled from the tap
 * until the request fails or DownTimer finishes its 60-second countdown; isCounting lets onError
 * tell those two cases apart. isRequestCode blocks submitting until a code request has succeeded,
 * and a successful reset closes the screen.
 */
package com.pellara.carepro2.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.DownTimerListener;
import com.pellara.carepro2.listener.IResetView;
import com.pellara.carepro2.presenter.ResetPresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.DownTimer;
import com.pellara.carepro2.ui.utils.NetWorkUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.hjq.toast.ToastUtils;

/**
 * 找回密码：手机号 + 验证码(act 2) + 新密码 -> /Index/forget_password
 */
public class ResetActivity extends BaseActivity<ResetPresenter> implements IResetView, DownTimerListener {

    /**
     * Sent with both the code request and the reset request.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";
    // 验证码用途：1 注册(RegisterActivity)，2 找回密码
    private static final int ACT_RESET = 2;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.btn_send)
    Button btnSend;

    /**
     * Created in init and stopped in onDestroy, so ticks do not reach a destroyed activity.
     */
    private DownTimer downTimer;
    /**
     * Set only on a successful code request and never cleared, so it stays true for the life of
     * the screen.
     */
    private boolean isRequestCode = false;
    private boolean isCounting = false;

    @Override
    protected ResetPresenter createPresenter() {
        return new ResetPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_reset;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("找回密码");
        downTimer = new DownTimer();
        downTimer.setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downTimer.stopDown();
    }

    @OnClick({R.id.back, R.id.btn_send, R.id.btn_go})
    public void onViewClicked(View view) {
        // Trimmed and read once for both branches; a phone of only spaces counts as empty.
        String phone = etNum.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_send://发送验证码
                // Checks run in order and stop at the first failure: network, empty phone, then
                // format via AMUtils.isMobile.
                if (!NetWorkUtils.isNetworkAvailable(this)) {
                    ToastUtils.show(R.string.check_net);
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.phone_number_is_null);
                } else if (!AMUtils.isMobile(phone)) {
                    ToastUtils.show(R.string.Illegal_phone_number);
                } else {
                    // Disabled before the request, so another tap cannot send a second code while
                    // waiting.
                    btnSend.setEnabled(false);
                    LoadingDialog.show(this);
                    mPresenter.sendCode(phone, ACT_RESET, APP_KEY);
                }
                break;
            case R.id.btn_go://重置
                String code = etCode.getText().toString().trim();
                // Trimming removes outer spaces, so only inner spaces reach the space check.
                // Example: " abc 123 " becomes "abc 123" and is refused; "abc123 " becomes
                // "abc123" and passes.
                String password = etPsw.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.phone_number_is_null);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(R.string.code_is_null);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(R.string.password_is_null);
                } else if (password.contains(" ")) {
                    ToastUtils.show(R.string.password_cannot_contain_spaces);
                } else if (password.length() < 6) {
                    ToastUtils.show("密码至少6位");
                } else if (!isRequestCode) {
                    ToastUtils.show(R.string.not_send_code);
                } else {
                    LoadingDialog.show(this);
                    mPresenter.reset(phone, password, code, APP_KEY);
                }
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isCounting = true;
        // Integer division: 59500 ms left shows "59S".
        btnSend.setText(millisUntilFinished / 1000 + "S");
        // Disabled again on each tick, so a re-enable from another path during the countdown does
        // not last.
        btnSend.setEnabled(false);
    }

    @Override
    public void onFinish() {
        isCounting = false;
        btnSend.setText(R.string.get_code);
        btnSend.setEnabled(true);
    }

    @Override
    public void onSendCodeSuccess(SendCodeBean bean) {
        LoadingDialog.dismiss(this);
        if (bean.getCode() == 0) {
            isRequestCode = true;
            // 60 * 1000L is 60000 ms; onFinish restores the label and enables the button.
            downTimer.startDown(60 * 1000L);
        } else {
            btnSend.setEnabled(true);
            ToastUtils.show(bean.getResult());
        }
    }

    @Override
    public void onResetSuccess(SendCodeBean bean) {
        LoadingDialog.dismiss(this);
        ToastUtils.show(bean.getResult());
        // The server message is shown either way; only code 0 closes the screen.
        if (bean.getCode() == 0) {
            finish();
        }
    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
        // During a countdown the button stays disabled; otherwise a failed request leaves it
        // usable again.
        btnSend.setEnabled(!isCounting);
    }
}
