/*
 * Loads the user's bound device list and sends an unbind request, forwarding each parsed reply to
 * the view. Both kinds of failure reach the same detail-free onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IDevice;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 设备列表与解绑
 */
public class DevicePresenter extends BasePresenter<IDevice> {

    public DevicePresenter(IDevice iDevice) {
        super(iDevice);
    }

    //获取设备列表
    public void getDevice(String user_id, String keySecret) {
        // getDevice sends keySecret, while unbinding sends no such argument; both replies are
        // delivered on the main thread.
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

    //解绑
    public void unbinding(String watch_id, String user_id, String admin_id, String friend_watch_id) {
        // onNext firing only means a reply was parsed; the view reads the SendCodeBean code to
        // decide whether the unbind happened.
        addSubscription(mApiService.unbinding(watch_id, user_id, admin_id, friend_watch_id), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~unbinding~~~~~~~~", sendCodeBean.toString());
                mView.onUnbindingSuccess(sendCodeBean);
            }
        });
    }

}
