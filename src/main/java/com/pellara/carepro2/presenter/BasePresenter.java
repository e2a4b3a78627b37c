/*
 * Base for the screen presenters: each holds its view and shares the ApiService from the
 * ApiRetrofit singleton. Every request goes through addSubscription, which runs it on the io
 * scheduler, delivers callbacks on the Android main thread and records it so that detachView can
 * cancel it.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.api.ApiRetrofit;
import com.pellara.carepro2.api.ApiService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Description: Presenter 基类，持有 View 和 ApiService，管理订阅
 */
public abstract class BasePresenter<V> {
    protected V mView;
    /**
     * Initialised at field declaration, before any constructor body runs, so subclass constructors
     * can already use it.
     */
    protected ApiService mApiService = ApiRetrofit.getInstance().getApiService();
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * 网络请求在 io 线程，回调在主线程
     */
    protected <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        // Created on the first request, so calling detachView before any request has nothing to
        // cancel.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void detachView() {
        if (mCompositeSubscription != null) {
            // In RxJava 1 an unsubscribed CompositeSubscription also cancels anything added to it
            // later, so requests made after detachView are dropped at once.
            mCompositeSubscription.unsubscribe();
        }
    }
}
