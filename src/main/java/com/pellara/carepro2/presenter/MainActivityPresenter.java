/*
 * Backs the main screen with two API calls, the device list for a user and logout, and reports
 * both to the same IMainView. Results go to getDeviceSuccess or onLogoutSuccess. Errors from
 * either call are logged and end in the view's single onError, so the view cannot tell which
 * request failed.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IMainView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 主页面
 */
public class MainActivityPresenter extends BasePresenter<IMainView> {

    public MainActivityPresenter(IMainView iMainView) {
        super(iMainView);
    }

    //获取设备列表
    public void getDevice(String user_id, String keySecret) {
        // The whole DeviceListBean reaches the view unchanged, so any filtering or empty-list
        // handling is left to the view.
        addSubscription(mApiService.getDevice(user_id, keySecret), new Subscriber<DeviceListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(DeviceListBean deviceListBean) {
                KLog.e("~~~~~~~~getDevice~~~~~~~~", deviceListBean.toString());
                mView.getDeviceSuccess(deviceListBean);
            }
        });
    }

    //退出登录
    public void logout(String user_id, String keySecret) {
        // Follows the same flow as LogoutPresenter.logout, but success goes to onLogoutSuccess on
        // the main view instead of doneSuccess.
        addSubscription(mApiService.logout(user_id, keySecret), new Subscriber<SendCodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(SendCodeBean sendCodeBean) {
                KLog.e("~~~~~~~~logout~~~~~~~~", sendCodeBean.toString());
                mView.onLogoutSuccess(sendCodeBean);
            }
        });
    }

}
