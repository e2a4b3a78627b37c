/*
 * Shows the watch's contacts for auto-answer and saves the ones the user ticks. init asks the
 * presenter for the list, and the reply arrives in autoAnswerSuccess, which builds the adapter.
 * The save button later reads the adapter's selection and sends it through settingAutoanswer,
 * whose reply arrives in doneSuccess. Each request shows the loading dialog, and each of the three
 * callbacks, onError included, dismisses it. The adapter field is the state that links loading to
 * saving.
 */
package com.pellara.carepro2.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.AutoAnswerBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IAutoAnswer;
import com.pellara.carepro2.presenter.AutoAnswerPresenter;
import com.pellara.carepro2.ui.adapter.AutoAnswerAdapter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.pellara.carepro2.ui.widget.LoadingDialog;
import com.hjq.toast.ToastUtils;

/**
 * 自动接听：勾选的联系人来电时手表自动接听，保存时以逗号连接的 user_id 下发
 */
public class AutoAnswerActivity extends BaseActivity<AutoAnswerPresenter> implements IAutoAnswer {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv)
    TextView textView;
    /**
     * Null until a load returns code 0 with a non-empty list; while it is null the save button
     * does nothing.
     */
    private AutoAnswerAdapter autoAnswerAdapter;

    @Override
    protected AutoAnswerPresenter createPresenter() {
        return new AutoAnswerPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_auto_answer;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("自动接听");
        tvRight.setText(R.string.save);
        rv.setLayoutManager(new LinearLayoutManager(this));
        LoadingDialog.show(this);
        // The watch id comes from shared preferences and is empty when none has been stored.
        mPresenter.getAnswerList(SPUtils.getString("watch_id", ""), "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=");
    }

    @OnClick({R.id.back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                // There is nothing to save when no list has been shown, for example after a failed
                // or empty load.
                if (autoAnswerAdapter == null) {
                    return;
                }
                LoadingDialog.show(this);
                // The selection is joined with commas, so ids 12 and 35 become "12,35", and an
                // empty selection sends an empty string.
                mPresenter.settingAutoanswer(SPUtils.getString("user_id", ""), SPUtils.getString("watch_id", ""),
                        TextUtils.join(",", autoAnswerAdapter.getSelectedItem()));
                break;
        }
    }

    @Override
    public void autoAnswerSuccess(AutoAnswerBean autoAnswerBean) {
        LoadingDialog.dismiss(this);
        // A list is shown only on code 0 with a non-null, non-empty result; any other reply shows
        // the tv text view instead and leaves the adapter null.
        boolean has = autoAnswerBean.getCode() == 0 && autoAnswerBean.getResult() != null && !autoAnswerBean.getResult().isEmpty();
        if (has) {
            autoAnswerAdapter = new AutoAnswerAdapter(this, autoAnswerBean.getResult());
            rv.setAdapter(autoAnswerAdapter);
        }
        textView.setVisibility(has ? View.GONE : View.VISIBLE);
    }

    @Override
    public void doneSuccess(SendCodeBean sendCodeBean) {
        LoadingDialog.dismiss(this);
        ToastUtils.show(sendCodeBean.getResult());
        // The server message is shown either way, but the screen closes only on code 0, so the
        // user can retry after a failure.
        if (sendCodeBean.getCode() == 0) {
            finish();
        }
    }

    @Override
    public void onError() {
        LoadingDialog.dismiss(this);
    }
}
