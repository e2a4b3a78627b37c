/*
 * Lets the user change the account password. On submit, the three password fields (old, new,
 * confirm) are checked in order, and only when all checks pass is ChangePresenter asked to send
 * the change for the phone number kept in SPUtils. A TextWatcher on the confirm field enables or
 * disables the submit button. Three eye icons each switch one field between masked and plain text,
 * each tracked by its own pwdIsVisible flag. The loading dialog shown after the request is closed
 * by onUploadSuccess or onError, and the screen finishes only when the reply code is 0.
 */
package com.pellara.carepro2.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUploadView;
import com.pellara.carepro2.presenter.ChangePresenter;
import com.pellara.carepro2.ui.utils.NetWorkUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.hjq.toast.ToastUtils;

/**
 * @Description:    修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity<ChangePresenter> implements IUploadView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.et3)
    EditText et3;
    @BindView(R.id.iv_see1)
    ImageView ivSee1;
    @BindView(R.id.iv_see2)
    ImageView ivSee2;
    @BindView(R.id.iv_see3)
    ImageView ivSee3;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Each flag starts false, so the first tap on the matching eye icon reveals the field and the
     * next tap masks it again.
     */
    private boolean pwdIsVisible1;
    private boolean pwdIsVisible2;
    private boolean pwdIsVisible3;
    /**
     * These are refilled from the three fields on each submit click, after trimming: mOldPassword
     * from et1, mNewPassword from et2 and mPassword from et3.
     */
    private String mOldPassword;
    private String mNewPassword;
    private String mPassword;

    @Override
    protected ChangePresenter createPresenter() {
        // The presenter gets this activity as its IUploadView, so its replies arrive in
        // onUploadSuccess and onError.
        return new ChangePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText(R.string.modify_password);
        // The right-hand title view is hidden on this screen, and only the confirm field is wired
        // to the submit button's state.
        tvRight.setVisibility(View.GONE);
        addEditTextListener();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void addEditTextListener() {
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts only the raw, untrimmed text of the confirm field: "12345" disables the
                // button and "123456" enables it. Spaces count, so "12345 " also enables it even
                // though its trimmed value has five characters. The old and new fields never
                // affect the button.
                if (s.length() > 5) {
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
    }

    @Override
    public void onUploadSuccess(SendCodeBean bean) {
        // Dismisses the loading dialog opened after mPresenter.change, then shows the server's
        // result text whatever the code. Only code 0 closes the screen, so on any other code the
        // user can edit the fields and submit again.
        LoadingDialog.dismiss(this);
        ToastUtils.show(bean.getResult());
        if (bean.getCode() == 0) {
            finish();
        }
    }

    @Override
    public void onError() {
        // Only the loading dialog is closed; no message is shown and the typed passwords stay in
        // place.
        LoadingDialog.dismiss(mContext);
    }

    @OnClick({R.id.back, R.id.btn_go, R.id.iv_see1, R.id.iv_see2, R.id.iv_see3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_go:
                // Without a network the click ends here, before the fields are read, so the three
                // password strings keep the values from the previous submit.
                if (!NetWorkUtils.isNetworkAvailable(this)) {    //判断网络是否可用
                    ToastUtils.show(R.string.wrong_net);
                    break;
                }
                mOldPassword = et1.getText().toString().trim();
                mNewPassword = et2.getText().toString().trim();
                mPassword = et3.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure with a single toast:
                // old empty, new empty, space inside new, confirm empty, then new and confirm
                // differing.
                if (TextUtils.isEmpty(mOldPassword)) {
                    ToastUtils.show("旧密码不能为空");
                } else {
                    if (TextUtils.isEmpty(mNewPassword)) {
                        ToastUtils.show("新密码不能为空");
                    } else {
                        // Trim has already removed outer spaces, so this rejects only inner ones.
                        // " ab12 " passes as "ab12" and "ab 12" is rejected. et3 needs no space
                        // check because it must equal mNewPassword.
                        if (mNewPassword.contains(" ")) {
                            ToastUtils.show(getString(R.string.password_cannot_contain_spaces));
                        } else {
                            if (TextUtils.isEmpty(mPassword)) {
                                ToastUtils.show("确认密码不能为空");
                            } else {
                                if (!mNewPassword.equals(mPassword)) {
                                    ToastUtils.show("两次输入密码不一致");
                                } else {

                                    // mPassword is sent as the new password and equals
                                    // mNewPassword at this point. The account is identified by the
                                    // phone value stored in SPUtils, or an empty string if none
                                    // was saved. The loading dialog is shown after the call is
                                    // made.
                                    mPresenter.change(SPUtils.getString("phone", ""), mOldPassword, mPassword, "YOUR_API_KEY");//发送修改请求
                                    LoadingDialog.show(mContext);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.iv_see1:
                // HideReturnsTransformationMethod shows the characters as plain text and
                // PasswordTransformationMethod masks them; the icon is switched to match the new
                // state.
                if (!pwdIsVisible1) {
                    pwdIsVisible1 = true;
                    et1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSee1.setImageResource(R.mipmap.see);
                } else {
                    pwdIsVisible1 = false;
                    et1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSee1.setImageResource(R.mipmap.no_see);
                }
                // Moves the cursor to the end of the text after the display mode changes, so
                // further typing is appended to what is already there.
                et1.setSelection(et1.getText().toString().length());
                break;
            case R.id.iv_see2:
                if (!pwdIsVisible2) {
                    pwdIsVisible2 = true;
                    et2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSee2.setImageResource(R.mipmap.see);
                } else {
                    pwdIsVisible2 = false;
                    et2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSee2.setImageResource(R.mipmap.no_see);
                }
                et2.setSelection(et2.getText().toString().length());
                break;
            case R.id.iv_see3:
                if (!pwdIsVisible3) {
                    pwdIsVisible3 = true;
                    et3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSee3.setImageResource(R.mipmap.see);
                } else {
                    pwdIsVisible3 = false;
                    et3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSee3.setImageResource(R.mipmap.no_see);
                }
                et3.setSelection(et3.getText().toString().length());
                break;
            default:
                break;
        }
    }







}
