/*
 * Sets up every screen in a fixed order in onCreate and tears the same pieces down in onDestroy;
 * subclasses supply the layout id, the presenter and an init step.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pellara.carepro2.R;
import com.pellara.carepro2.manager.AppManager;
import com.pellara.carepro2.presenter.BasePresenter;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Description: Activity 基类：布局、ButterKnife 绑定、Presenter、沉浸式状态栏
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected Context mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the annotated views
        // up in it.
        setContentView(provideContentViewId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        mPresenter = createPresenter();
        initImmersionBar();
        // init runs last, so subclasses can already use the bound views, mContext and mPresenter.
        init(savedInstanceState);
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    protected abstract P createPresenter();

    protected abstract int provideContentViewId();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclasses such as ContactsActivity register with AppManager in their init; the removal
        // here runs for every activity.
        AppManager.getInstance().removeActivity(this);
        // The presenter may be null, as it is for ConversationActivity, which creates none.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
