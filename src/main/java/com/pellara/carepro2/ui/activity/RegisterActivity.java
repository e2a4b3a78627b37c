/*
 * Runs phone-number registration: the user enters a number, requests an SMS code, then submits the
 * number, code and password. A watcher on the number field enables btnSend only for an accepted
 * 11-character mobile number and records it in mPhone. A successful code send sets isRequestCode
 * and starts a 60-second DownTimer whose ticks keep btnSend disabled. btnGo validates the fields,
 * refuses to register before a code was sent, and passes a push registration id to
 * RegisterPresenter. On success the account values are saved through SPUtils, BindActivity is
 * started, a RongIM connection is opened with the returned token, and this screen finishes.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.RegisterBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.DownTimerListener;
import com.pellara.carepro2.listener.IRegisterView;
import com.pellara.carepro2.manager.JsonManager;
import com.pellara.carepro2.presenter.RegisterPresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.DownTimer;
import com.pellara.carepro2.ui.utils.NLog;
import com.pellara.carepro2.ui.utils.NetWorkUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.utils.UIUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements DownTimerListener, IRegisterView {

    private static final int CHECK_PHONE = 1;
    private static final int SEND_CODE = 2;
    private static final int VERIFY_CODE = 3;
    private static final int REGISTER = 4;
    private static final int REGISTER_BACK = 1001;

    /**
     * Passed unchanged with both the code request and the registration request.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.iv_see)
    ImageView ivSee;

    private Intent intent;

    private boolean pwdIsVisible;//观察密码可见

    private String mPhone;
    private String mPassword;
    private String mCode;
    private String mCodeToken;

    private DownTimer downTimer;
    /**
     * True when no code request is pending and no countdown is running. Only then can the number
     * watcher enable btnSend; the watcher, the timer callbacks and the request callbacks all write
     * it.
     */
    private boolean isBright = true;

    /**
     * Becomes true after the first code send that returns code 0 and is never reset here, so a
     * later register attempt is still allowed after the countdown ends.
     */
    private boolean isRequestCode = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tv1.setText(Html.fromHtml(getString(R.string.register_note)));
        tv2.setText(Html.fromHtml(getString(R.string.privacy_policy)));
        addEditTextListener();
        // The timer reports back through onTick and onFinish on this activity.
        downTimer = new DownTimer();
        downTimer.setListener(this);
    }

    @Override
    protected void initImmersionBar() {
        String manufacturer = Build.MANUFACTURER;
        // OPPO devices get the status bar colour and dark text set directly on the window. Other
        // devices go through ImmersionBar with the same colour and dark font. On OPPO below
        // Lollipop, only UIUtils.setOPPOStatusTextColor runs.
        if (manufacturer.equalsIgnoreCase("OPPO")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.seal_bg));
                window.setNavigationBarColor(getResources().getColor(R.color.transparent));
            }
            UIUtils.setOPPOStatusTextColor(true, this);
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.seal_bg)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true).init();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downTimer != null) {
            downTimer.stopDown();
        }
    }

    @OnClick({R.id.back, R.id.btn_send, R.id.btn_go, R.id.iv_see, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.btn_send://发送验证码
                if (NetWorkUtils.isNetworkAvailable(this)) {
                    if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
                        ToastUtils.show(R.string.phone_number_is_null);
                    } else {
                        // Keeps the watcher from re-enabling the button while the request is
                        // pending. It is reset in onSendCodeSuccess and onError.
                        isBright = false;
                        LoadingDialog.show(this);
                        // Sends mPhone, the number last accepted by the watcher, rather than
                        // re-reading the field.
                        mPresenter.sendCode(mPhone, 1, APP_KEY);
                    }
                } else {
                    ToastUtils.show("请检查网络连接");
                }
                break;
            case R.id.btn_go://注册
                // Fields are trimmed, so a password with leading or trailing spaces passes the
                // space check below with those spaces removed.
                mPhone = etNum.getText().toString().trim();
                mCode = etCode.getText().toString().trim();
                mPassword = etPsw.getText().toString().trim();
                // Checks run in order and only the first failure is shown. For example, an empty
                // code together with an empty password reports only the code.
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.show(getString(R.string.phone_number_is_null));
                } else if (TextUtils.isEmpty(mCode)) {
                    ToastUtils.show(getString(R.string.code_is_null));
                } else if (TextUtils.isEmpty(mPassword)) {
                    ToastUtils.show(getString(R.string.password_is_null));
                } else if (mPassword.contains(" ")) {
                    ToastUtils.show(getString(R.string.password_cannot_contain_spaces));
                } else {
                    // Registering requires that a code send has succeeded on this screen, even if
                    // the user typed a code obtained some other way.
                    if (!isRequestCode) {
                        ToastUtils.show(getString(R.string.not_send_code));

                    } else {
                        // A registration id saved under "RegistrationID" is preferred. Otherwise
                        // the JPush SDK is asked for one, and if none is available no request is
                        // sent.
                        String regId = SPUtils.getString("RegistrationID", "");
                        if ("".equals(regId)) {
                            //获取JPushId
                            if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(this))) {
                                LoadingDialog.show(this);
                                mPresenter.register(mPhone, mPassword, JPushInterface.getRegistrationID(this), "Android", mCode, APP_KEY);
                            } else {
                                ToastUtils.show("获取不到极光ID");
                            }
                        } else {
                            LoadingDialog.show(this);
                            mPresenter.register(mPhone, mPassword, regId, "Android", mCode, APP_KEY);
                        }
                    }
                }
                break;
            case R.id.iv_see://观察密码
                if (!pwdIsVisible) {//如果密码不可见变为密码可见
                    pwdIsVisible = true;
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSee.setImageResource(R.mipmap.see);
                } else {
                    pwdIsVisible = false;
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSee.setImageResource(R.mipmap.no_see);
                }
                etPsw.setSelection(etPsw.getText().toString().length());//光标移到末尾
                break;
            case R.id.tv1://手机服务使用条款
                // The two document links differ only in the "from" extra passed to WebActivity.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("from", "USER_SERVICE_PROTOCOL");
                startActivity(intent);
                break;
            case R.id.tv2://隐私权保护
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("from", "PRIVACY_PROTECTION");
                startActivity(intent);
                break;
        }
    }

    private void addEditTextListener() {
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Needs exactly 11 characters, counted before trimming, and no pending request or
                // countdown. Every change that leaves an invalid 11-character number shows a
                // toast; that and any other length disable the button.
                if (arg0.length() == 11 && isBright) {
                    if (AMUtils.isMobile(arg0.toString().trim())) {
                        // mPhone is updated only here and at btnGo. An invalid or shortened entry
                        // therefore leaves the last accepted number in mPhone. A 10-digit number
                        // followed by a space has length 11 but reaches isMobile as 10 characters.
                        mPhone = arg0.toString().trim();
                        btnSend.setEnabled(true);
                        btnSend.setBackgroundResource(R.drawable.btn_login2);
                    } else {
                        ToastUtils.show(R.string.Illegal_phone_number);
                        btnSend.setEnabled(false);
                        btnSend.setBackgroundResource(R.drawable.btn_login1);
                    }
                } else {
                    btnSend.setEnabled(false);
                    btnSend.setBackgroundResource(R.drawable.btn_login1);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        etPsw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // btnGo is enabled once the password field holds at least 6 characters, counted
                // before trimming. For example, 5 characters keep it disabled.
                if (arg0.length() > 5) {
                    btnGo.setEnabled(true);
                    btnGo.setBackgroundResource(R.drawable.btn_login2);
                } else {
                    btnGo.setEnabled(false);
                    btnGo.setBackgroundResource(R.drawable.btn_login1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left, rounded down: 59500 ms shows "59S".
        btnSend.setText(millisUntilFinished / 1000 + "S");
        btnSend.setEnabled(false);
        btnSend.setBackgroundResource(R.drawable.btn_login1);
        // Holding isBright false through the countdown stops the number watcher from enabling
        // btnSend before onFinish.
        isBright = false;
    }

    @Override
    public void onFinish() {
        btnSend.setText(R.string.get_code);
        // Re-enables btnSend whatever the field now holds. The next edit of the number goes back
        // through the watcher.
        btnSend.setEnabled(true);
        btnSend.setBackgroundResource(R.drawable.btn_login2);
        isBright = true;
    }

    @Override
    public void onSendCodeSuccess(SendCodeBean bean) {
        LoadingDialog.dismiss(this);
        // isBright returns to true for any reply, so after a failed send the next edit of the
        // number can enable btnSend again. On success, the countdown's ticks hold it false again.
        isBright = true;
        if (bean.getCode() == 0) {
            isRequestCode = true;
            downTimer.startDown(60 * 1000L);
        } else {
            ToastUtils.show(bean.getResult());
        }
    }

    @Override
    public void onRegisterSuccess(String jsonResult) {
        // The raw reply is parsed first only to read "code". The full RegisterBean mapping happens
        // only for code 0.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonResult);
        if ((jsonObject.get("code").getAsInt()) == 0) {
            RegisterBean registerBean = JsonManager.jsonToBean(jsonResult, RegisterBean.class);
            String rongToken = registerBean.getResult().getData().getRongToken();

            // Stores the new account's id, RongIM token, push id and phone, and resets the other
            // stored values to their starting state.
            SPUtils.putString("user_id", registerBean.getResult().getData().getUser_id());
            SPUtils.putString("login_token", rongToken);
            SPUtils.putString("RegistrationID", registerBean.getResult().getData().getPush_id());
            SPUtils.putString("phone", registerBean.getResult().getData().getPhone());
            SPUtils.putString("location_bean", "");
            SPUtils.putBoolean("is_first", true);
            SPUtils.putString("binding_watch_count", "0");
            SPUtils.putInt("m_position", 0);
            // BindActivity starts before the connection attempt. This screen finishes right after,
            // without waiting for the RongIM result, which is only logged.
            startActivity(new Intent(this, BindActivity.class));

            //注册成功就连接融云
            if (!TextUtils.isEmpty(rongToken)) {
                RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {

                        NLog.e("connect", "onTokenIncorrect");
                    }

                    @Override
                    public void onSuccess(String userId) {

                        KLog.e(userId);

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                        NLog.e("connect", "onError errorcode:" + errorCode.getValue());
                    }
                });
            }
            LoadingDialog.dismiss(mContext);
            finish();
        } else {
            LoadingDialog.dismiss(mContext);
            // On failure, "result" is read as a plain string and shown.
            ToastUtils.show(jsonObject.get("result").getAsString());
        }
    }

    @Override
    public void onError() {
        // Closes the dialog and lets the watcher enable the send button again; no message is shown.
        LoadingDialog.dismiss(mContext);
        isBright = true;
    }


}
