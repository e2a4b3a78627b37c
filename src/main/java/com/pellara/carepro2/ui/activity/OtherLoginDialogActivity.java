/*
 * Dialog-styled screen that can only be left toward LoginActivity: the confirm button and the back
 * key both run toLogin, which closes all tracked activities and opens login. The status-bar setup
 * is skipped and outside touches are ignored.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.presenter.BasePresenter;

/**
 * 账号在其他设备登录（推送1001）的提示框，确定后回到登录页
 */
public class OtherLoginDialogActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_other_login_dialog;
    }

    @Override
    protected void initImmersionBar() {
        // 对话框样式，不设置状态栏
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Touching outside the dialog window does not close it, so the screen underneath cannot be
        // reached.
        setFinishOnTouchOutside(false);
    }

    @OnClick(R.id.dialog_yes)
    public void onViewClicked(View view) {
        toLogin();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just finishes this screen.
        toLogin();
    }

    private void toLogin() {
        // Closes every activity AppManager tracks before login starts, so no earlier screen stays
        // in the back stack.
        AppManager.getInstance().killAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already at the top instead of stacking
        // a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
