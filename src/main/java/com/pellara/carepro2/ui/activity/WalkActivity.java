/*
 * Shows today's step count and the step target for the watch whose id is stored under "watch_id",
 * and lets the user change the target. load() shows a loading dialog and asks WalkPresenter for
 * the data, which comes back through getSuccess. A new target entered in the dialog is kept in
 * newTarget and sent through setWalk. It is shown only when setSuccess reports code 0. Every
 * presenter callback, including onError, dismisses the loading dialog.
 */
package com.pellara.carepro2.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.entity.WalkBean;
import com.pellara.carepro2.listener.IWalk;
import com.pellara.carepro2.presenter.WalkPresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.CustomEditTextDialog;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.hjq.toast.ToastUtils;

/**
 * 计步：今天的步数和目标步数（/pace_taking），可修改目标（/setting_target_steps）
 */
public class WalkActivity extends BaseActivity<WalkPresenter> implements IWalk {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_steps)
    TextView tvSteps;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    /**
     * 下发中的目标，成功后显示
     */
    private int newTarget;

    @Override
    protected WalkPresenter createPresenter() {
        return new WalkPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_walk;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("计步");
        tvRight.setText("刷新");
        // Data is fetched once on open; the right-hand text button calls load again for a refresh.
        load();
    }

    private void load() {
        LoadingDialog.show(this);
        // The loading dialog shown here stays until one of getSuccess, setSuccess or onError
        // dismisses it.
        mPresenter.getWalk(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""));
    }

    @OnClick({R.id.back, R.id.tv_right, R.id.ll_target})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                load();
                break;
            case R.id.ll_target:
                final CustomEditTextDialog customEditTextDialog = new CustomEditTextDialog(this);
                customEditTextDialog.setTitle("目标步数");
                // The dialog is prefilled with the target currently on screen, so confirming
                // without edits resends that same value.
                customEditTextDialog.setEditText(tvTarget.getText().toString());
                // The number input type limits the keyboard to digits, so the text normally parses
                // as a non-negative integer.
                customEditTextDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                customEditTextDialog.setFilters(5);
                customEditTextDialog.setHint("请输入目标步数");
                customEditTextDialog.setYesOnclickListener(getString(R.string.confirm), new CustomEditTextDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        EditText editText = customEditTextDialog.getEditText();
                        AMUtils.onInactive(mContext, editText);
                        String text = editText.getText().toString().trim();
                        // Empty input is rejected before parsing, and zero such as "0" or "000"
                        // fails the check. In both cases the dialog stays open so the user can
                        // correct the value.
                        if (TextUtils.isEmpty(text) || Integer.parseInt(text) <= 0) {
                            ToastUtils.show("请输入目标步数");
                            return;
                        }
                        customEditTextDialog.dismiss();
                        // Stored in a field because setSuccess needs it later to update the label.
                        // For example, entering 8000 shows 8000 only after a code-0 reply.
                        newTarget = Integer.parseInt(text);
                        LoadingDialog.show(mContext);
                        mPresenter.setWalk(SPUtils.getString("watch_id", ""), SPUtils.getString("user_id", ""), newTarget);
                    }
                });
                customEditTextDialog.setNoOnclickListener(getString(R.string.cancel), new CustomEditTextDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        AMUtils.onInactive(mContext, customEditTextDialog.getEditText());
                        customEditTextDialog.dismiss();
                    }
                });
                customEditTextDialog.show();
                break;
        }
    }

    @Override
    public void getSuccess(WalkBean walkBean) {
        LoadingDialog.dismiss(this);
        // A nonzero code or a missing result leaves the previous values on screen and only shows
        // the no-data toast.
        if (walkBean.getCode() == 0 && walkBean.getResult() != null) {
            tvSteps.setText(walkBean.getResult().getSteps());
            tvTarget.setText(walkBean.getResult().getTarget_step());
        } else {
            ToastUtils.show("暂无计步数据");
        }
    }

    @Override
    public void setSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        // The reply's result text is shown on success and on failure alike; only code 0 changes
        // the displayed target.
        ToastUtils.show(sendCodeBean.getResult());
        if (sendCodeBean.getCode() == 0) {
            tvTarget.setText(String.valueOf(newTarget));
        }
    }

    @Override
    public void onError() {
        // Only closes the loading dialog; the displayed step and target values stay as they were.
        LoadingDialog.dismiss(this);
    }
}
