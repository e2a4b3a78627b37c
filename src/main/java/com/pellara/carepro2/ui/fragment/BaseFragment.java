/*
 * Base for fragments: onCreateView inflates setLayoutId(), binds views, creates the presenter and
 * calls init(), in that order, so init() can use both views and presenter. Visibility hints from
 * setUserVisibleHint reach onFragmentVisibleChange only after the view exists and only when the
 * value changes. Because of that, loadData() runs once per switch to visible. onDestroyView
 * detaches the presenter and unbinds views.
 */
package com.pellara.carepro2.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellara.carepro2.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Description: Fragment 基类：布局、ButterKnife 绑定、Presenter，页面可见时加载数据
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected Activity mActivity;
    protected P mPresenter;
    private View mRootView;
    private Unbinder mUnbinder;
    /**
     * The last visibility passed on; used to drop repeated hints that carry the same value.
     */
    private boolean mIsVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        mPresenter = createPresenter();
        init();
        // A hint that arrives before the view exists is ignored by setUserVisibleHint, so this
        // check makes a fragment that is visible at creation still load its data.
        if (getUserVisibleHint()) {
            mIsVisible = true;
            onFragmentVisibleChange(true);
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null root view means onCreateView has not run yet. For example, a true hint before
        // creation is skipped here and picked up by the check in onCreateView.
        if (mRootView != null && isVisibleToUser != mIsVisible) {
            mIsVisible = isVisibleToUser;
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    /**
     * 页面可见性变化；可见时加载数据
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            loadData();
        }
    }

    protected abstract P createPresenter();

    protected abstract int setLayoutId();

    protected abstract void init();

    protected abstract void loadData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are checked because subclasses may return null from createPresenter, and the
        // unbinder is set only once onCreateView has run.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
