/*
 * Shows the login form and enables submit only for an 11-character number with a password of six
 * or more characters. It sends the login through LoginPresenter, which answers through
 * onLoginSuccess or onError. Saved logins are LitePal PhoneBean rows keyed by phone; init and the
 * number watcher use them to refill the password while remember-me is ticked. The button and the
 * keyboard Go action run the same checks and ask JPush for a registration ID when none is stored.
 * On response code zero, user data goes to SPUtils, the bound watch count picks the next screen,
 * and the chat client connects.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pellara.carepro2.MainActivity;
import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.LoginBean;
import com.pellara.carepro2.entity.PhoneBean;
import com.pellara.carepro2.listener.ILoginView;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.manager.JsonManager;
import com.pellara.carepro2.presenter.LoginPresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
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

import java.util.List;

import org.litepal.LitePal;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.c1)
    CheckBox checkBox;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;

    /**
     * Starts false, meaning hidden; only the iv_see branch of onViewClicked toggles it.
     */
    private boolean pwdIsVisible;
    /**
     * mPhone and mPassword are captured on submit and read again in onLoginSuccess to save the
     * login row; the number watcher also rewrites mPhone on every edit.
     */
    private String mPhone, mPassword, mCode, mCodeToken;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initImmersionBar() {
        // For this one manufacturer the status bar is styled through the window directly and a
        // UIUtils helper sets dark status text; every other device goes through ImmersionBar.
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {// OPPO手机特殊处理
            // The window colour setters need API 21, so older devices of that maker only get the
            // UIUtils call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.seal_bg));
                window.setNavigationBarColor(getResources().getColor(R.color.transparent));
            }
            UIUtils.setOPPOStatusTextColor(true, this);
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.seal_bg)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);
        // The phone in SPUtils is the one returned by the last successful login, so the form is
        // prefilled for that account.
        String phone = SPUtils.getString("phone", "");
        List<PhoneBean> phoneBeen = LitePal.where("phone = ?",phone).find(PhoneBean.class);
        if (phoneBeen.size() > 0){
            // If several rows exist for the phone, the last one found is used; onLoginSuccess
            // keeps one row per phone.
            PhoneBean phoneBean = phoneBeen.get(phoneBeen.size() - 1);
            KLog.e(phoneBean.isChecked());
            if (phoneBean.isChecked()){
                etNum.setText(phoneBean.getPhone());
                etPsw.setText(phoneBean.getPassword());
                // The text watchers are attached below, so these setText calls do not run them and
                // the button has to be enabled by hand here.
                btnGo.setEnabled(true);
                btnGo.setBackgroundResource(R.drawable.btn_login2);
            }else {
                // When the saved row was stored without remember-me, nothing is prefilled and the
                // box is unticked.
                checkBox.setChecked(false);
            }

        }
        // Caches the JPush registration ID once; it may still be empty here, which both submit
        // paths check again.
        if ("".equals(SPUtils.getString("RegistrationID", ""))) {
            SPUtils.putString("RegistrationID", JPushInterface.getRegistrationID(this));//储存极光id
        }
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mPhone = s.toString().trim();
                // The format check runs only at exactly 11 characters, so a 10-digit entry gets no
                // warning until the 11th digit is typed.
                if (s.length() == 11 && !AMUtils.isMobile(s.toString().trim())) {
                    ToastUtils.show(R.string.Illegal_phone_number);
                }
                if (s.length() == 0) {
                    // Clearing the number also clears the password, which through the password
                    // watcher disables the submit button.
                    etPsw.setText("");
                }
                // Runs a lookup on every edit; only an exact match of the trimmed number finds a
                // row, and the password is refilled only while remember-me is ticked.
                List<PhoneBean> phoneBeen1 = LitePal.where("phone = ?",mPhone).find(PhoneBean.class);
                if (phoneBeen1.size() > 0){
                    PhoneBean phoneBean = phoneBeen1.get(phoneBeen1.size() - 1);
                    KLog.e(checkBox.isChecked());
                    if (checkBox.isChecked())
                    etPsw.setText(phoneBean.getPassword());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Length over 5 means at least 6 characters: with an 11-character number, 123456
                // enables the button and 12345 disables it. The number length here is untrimmed,
                // unlike mPhone.
                if (s.length() > 5 && etNum.getText().toString().length() == 11) {
                    btnGo.setEnabled(true);
                    btnGo.setBackgroundResource(R.drawable.btn_login2);
                } else {
                    btnGo.setEnabled(false);
                    btnGo.setBackgroundResource(R.drawable.btn_login1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPsw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Repeats the checks of the btn_go branch of onViewClicked, so the two must be
                // kept in step.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        ToastUtils.show("请检查网络连接");
                        // A failed check returns false and leaves the action unhandled; other
                        // action ids and a started login return true.
                        return false;
                    }
                    mPhone = etNum.getText().toString().trim();
                    mPassword = etPsw.getText().toString().trim();
                    if (TextUtils.isEmpty(mPhone)) {
                        ToastUtils.show(getString(R.string.phone_number_is_null));
                        return false;
                    }
                    if (TextUtils.isEmpty(mPassword)) {
                        ToastUtils.show(getString(R.string.password_is_null));
                        return false;
                    }
                    if (mPassword.contains(" ")) {
                        ToastUtils.show(getString(R.string.password_cannot_contain_spaces));
                        return false;
                    }
                    String reg_id = SPUtils.getString("RegistrationID", "");
                    // With no stored ID, JPush is asked again. If it still has none, no login is
                    // sent; otherwise the ID is stored first so the next attempt takes the else
                    // branch.
                    if ("".equals(reg_id)) {
                        if (TextUtils.isEmpty(JPushInterface.getRegistrationID(mContext))) {
                            ToastUtils.show("获取不到极光ID");
                        } else {
                            SPUtils.putString("RegistrationID", JPushInterface.getRegistrationID(mContext));
                            // The loading dialog opens before the request and is closed in
                            // onLoginSuccess or onError.
                            LoadingDialog.show(mContext);
                            mPresenter.login(mPhone, mPassword, JPushInterface.getRegistrationID(mContext), "YOUR_LOGIN_KEY");
                        }
                    } else {
                        LoadingDialog.show(mContext);
                        mPresenter.login(mPhone, mPassword, reg_id, "YOUR_LOGIN_KEY");
                    }
                }
                return true;
            }
        });
    }


    @Override
    public void onLoginSuccess(String jsonResult) {
        JsonParser parser = new JsonParser();
        JsonObject jsonObject = (JsonObject) parser.parse(jsonResult);
        // Any nonzero code is a failure, and its message is read from the result field as a
        // string.
        if (jsonObject.get("code").getAsInt() == 0) {

            KLog.e(checkBox.isChecked());
            // 只留一条记录；不记住密码时不存密码
            LitePal.deleteAll(PhoneBean.class, "phone = ?", mPhone);
            PhoneBean phoneBean = new PhoneBean();
            phoneBean.setPhone(mPhone);
            phoneBean.setPassword(checkBox.isChecked() ? mPassword : "");
            phoneBean.setChecked(checkBox.isChecked());
            phoneBean.save();
            LoginBean loginBean = JsonManager.jsonToBean(jsonResult, LoginBean.class);
            String rongtoken = loginBean.getResult().getUsers().getRongtoken();
            KLog.e(loginBean.getResult().getUsers().getUser_id());
            // The chat token is stored under login_token and also used below to connect.
            SPUtils.putString("login_token", rongtoken);
            SPUtils.putString("user_id", loginBean.getResult().getUsers().getUser_id());
            SPUtils.putString("phone", loginBean.getResult().getUsers().getPhone());
            SPUtils.putString("head_pic", loginBean.getResult().getUsers().getHead_pic());
            SPUtils.putString("relation", loginBean.getResult().getUsers().getRelation());
            SPUtils.putString("binding_watch_count", loginBean.getResult().getBinding_watch_count());

            // The count is compared as the string "0": an account with no bound watch goes to
            // BindActivity, and any other value, null included, goes to MainActivity.
            if ("0".equals(loginBean.getResult().getBinding_watch_count())) {
                startActivity(new Intent(mContext, BindActivity.class));
            } else {
                startActivity(new Intent(mContext, MainActivity.class));
            }
            // The next screen starts before the connect call, and the connection is asynchronous,
            // so its callbacks may fire after this activity has finished.
            if (!TextUtils.isEmpty(rongtoken)) {
                RongIM.connect(rongtoken, new RongIMClient.ConnectCallback() {
                    /**
                     * Token 错误。可以从下面两点检查
                     * 1.  Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token
                     * 2.  token 对应的 appKey 和工程里设置的 appKey 是否一致
                     */
                    @Override
                    public void onTokenIncorrect() {
                        KLog.e("connect", "onTokenIncorrect");
                    }

                    /**
                     * 连接融云成功
                     * @param userid 当前 token 对应的用户 id
                     */
                    @Override
                    public void onSuccess(String userid) {

                        KLog.e(userid);
                        // The connected chat user id is saved as target_id only on success.
                        SPUtils.putString("target_id", userid);

                    }

                    /**
                     * 连接融云失败
                     * @param errorCode 错误码
                     */
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        KLog.e("connect", "onError errorcode:" + errorCode.getValue());

                    }
                });
            }
            // The dialog is dismissed before finish so it does not outlive the activity's window.
            LoadingDialog.dismiss(mContext);
            finish();
        } else {
            LoadingDialog.dismiss(mContext);
            ToastUtils.show(jsonObject.get("result").getAsString());
        }
    }

    @Override
    public void onError() {
        // Only the dialog is closed; no message is shown on this path.
        LoadingDialog.dismiss(mContext);
    }

    @OnClick({R.id.iv_see, R.id.btn_go, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv2:
                startActivity(new Intent(this, ResetActivity.class));
                break;
            case R.id.btn_go:
                if (!NetWorkUtils.isNetworkAvailable(this)) {
                    ToastUtils.show("请检查网络连接");
                    return;
                }
                mPhone = etNum.getText().toString().trim();
                mPassword = etPsw.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.show(getString(R.string.phone_number_is_null));
                    return;
                }
                if (TextUtils.isEmpty(mPassword)) {
                    ToastUtils.show(getString(R.string.password_is_null));
                    return;
                }
                if (mPassword.contains(" ")) {
                    ToastUtils.show(getString(R.string.password_cannot_contain_spaces));
                    return;
                }
                // A cached ID is used as is; JPush is only asked when none is stored.
                String reg_id = SPUtils.getString("RegistrationID", "");
                KLog.e("reg_id: ", reg_id);
                if ("".equals(reg_id)) {
                    if (TextUtils.isEmpty(JPushInterface.getRegistrationID(this))) {
                        ToastUtils.show("获取不到极光ID");
                    } else {
                        SPUtils.putString("RegistrationID", JPushInterface.getRegistrationID(this));
                        LoadingDialog.show(this);
                        mPresenter.login(mPhone, mPassword, JPushInterface.getRegistrationID(this), "YOUR_LOGIN_KEY");
                    }
                } else {
                    LoadingDialog.show(this);
                    mPresenter.login(mPhone, mPassword, reg_id, "YOUR_LOGIN_KEY");
                }
                break;
            case R.id.iv_see:
                if (!pwdIsVisible) {
                    pwdIsVisible = true;
                    // HideReturnsTransformationMethod shows the characters in plain text, and the
                    // icon switches to the see image.
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSee.setImageResource(R.mipmap.see);
                } else {
                    pwdIsVisible = false;
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSee.setImageResource(R.mipmap.no_see);
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                etPsw.setSelection(etPsw.getText().toString().length());
                break;
        }
    }

}
