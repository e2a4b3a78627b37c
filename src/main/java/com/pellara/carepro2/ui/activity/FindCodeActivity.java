/*
 * Static screen about finding the binding code, with no presenter. It registers itself with
 * AppManager, sets a fixed Chinese title, hides the right-hand title text, and finishes when back
 * is tapped.
 */
package com.pellara.carepro2.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.presenter.BasePresenter;

/**
 * 寻找绑定码
 */
public class FindCodeActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_find_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);
        title.setText("寻找绑定码");
        tvRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }


}
