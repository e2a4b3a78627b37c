/*
 * Shows the signed-in account's phone number and avatar from SharedPreferences and handles four
 * taps. Two taps open screens, one empties the cache directories, and logout asks for confirmation
 * before broadcasting an exit action. No presenter is used; both init and loadData redraw the
 * account from stored values.
 */
package com.pellara.carepro2.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.BasePresenter;
import com.pellara.carepro2.ui.activity.AboutActivity;
import com.pellara.carepro2.ui.activity.ChangePasswordActivity;
import com.pellara.carepro2.ui.utils.CleanMessageUtil;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomDialogView;
import com.hjq.toast.ToastUtils;

/**
 * 我的：账号信息、修改密码、关于、清除缓存、退出登录（"akq_exit" 由 MainActivity 处理）
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this tab only reads preferences and local state.
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        showAccount();
    }

    @Override
    protected void loadData() {
        showAccount();
    }

    private void showAccount() {
        // The phone number defaults to an empty string when none is stored, leaving the text
        // blank.
        tvPhone.setText(SPUtils.getString("phone", ""));
        String headPic = SPUtils.getString("head_pic", "");
        // An empty stored path shows the bundled default portrait; otherwise the path is appended
        // to the server base URL.
        if (TextUtils.isEmpty(headPic)) {
            GlideUtils.loadRound(mActivity, R.mipmap.default_portrait, ivHead);
        } else {
            GlideUtils.loadRound(mActivity, ApiConstant.getBaseServerUrl(mActivity) + headPic, ivHead);
        }
    }

    @OnClick({R.id.ll_change, R.id.ll_about, R.id.ll_clear, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change://修改密码
                startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                break;
            case R.id.ll_about://关于
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
            case R.id.ll_clear://清除缓存
                // Deletion runs synchronously on the UI thread, so the toast appears only after
                // the files are gone.
                CleanMessageUtil.clearAllCache(mActivity);
                ToastUtils.show("缓存已清除");
                break;
            case R.id.btn_logout://退出登录
                // A local captured by both listeners, so each button dismisses this same dialog
                // instance.
                CustomDialogView dialog = new CustomDialogView(mActivity);
                dialog.setCancel(true);
                dialog.setTitle("退出登录");
                dialog.setMessage("确定要退出当前账号吗？");
                dialog.setNoOnclickListener(getString(R.string.cancel), new CustomDialogView.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setYesOnclickListener(getString(R.string.confirm), new CustomDialogView.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        dialog.dismiss();
                        // The fragment does not log out by itself; it only sends the action, and
                        // whichever receiver listens for it does the work.
                        BroadcastManager.getInstance(mActivity).sendBroadcast("akq_exit");
                    }
                });
                dialog.show();
                break;
        }
    }
}
