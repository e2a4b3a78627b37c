/*
 * Offers two actions. One asks for the camera permission and opens ScanActivity; the other logs
 * out through LogoutPresenter. The presenter reports back through IDoneView.doneSuccess. On code 0
 * that clears the stored login token, logs out of RongIM, closes every activity tracked by
 * AppManager and opens LoginActivity; any other code shows the server's result text.
 */
package com.pellara.carepro2.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IDoneView;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.presenter.LogoutPresenter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.rong.imkit.RongIM;

/**
 * 绑定activity
 */
public class BindActivity extends BaseActivity<LogoutPresenter> implements IDoneView {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind;
    }

    @Override
    protected LogoutPresenter createPresenter() {
        return new LogoutPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registering with AppManager lets killAllActivity in doneSuccess close this screen too.
        AppManager.getInstance().addActivity(this);
    }

    @OnClick({R.id.button3, R.id.textView14})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button3:
                // ScanActivity opens only if the camera permission is granted; a denial just shows
                // a toast.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                startActivity(new Intent(mContext, ScanActivity.class));
                            } else {
                                ToastUtils.show("请开启相机权限");
                            }
                        });
                break;
            case R.id.textView14:
                // The loading dialog stays up until doneSuccess dismisses it.
                LoadingDialog.show(mContext);
                mPresenter.logout(SPUtils.getString("user_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
                break;
        }
    }

    @Override
    public void doneSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(mContext);
        if (sendCodeBean.getCode() == 0) {
            // With the token cleared, BillActivity's reconnect check finds it empty and does not
            // connect again.
            SPUtils.putString("login_token", "");
            RongIM.getInstance().logout();
            // All tracked activities are closed before LoginActivity starts, so the login screen
            // is left as the only one.
            AppManager.getInstance().killAllActivity();
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.show(sendCodeBean.getResult());
        }
    }

    @Override
    public void onError() {

    }
}
