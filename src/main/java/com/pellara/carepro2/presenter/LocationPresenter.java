/*
 * Reads the watch's location mode and asks the server to push a locate command to the watch,
 * forwarding each parsed reply to the view. Failures go to onError without detail.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.LocationModeBean;
import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.listener.ILocation;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 定位
 */
public class LocationPresenter extends BasePresenter<ILocation> {

    public LocationPresenter(ILocation iLocation) {
        super(iLocation);
    }

    //定位模式
    public void getMode(String watch_id) {
        addSubscription(mApiService.locationMode(watch_id), new Subscriber<LocationModeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(LocationModeBean locationModeBean) {
                KLog.e("~~~~~~~~getMode~~~~~~~~", locationModeBean.toString());
                mView.getSuccess(locationModeBean);
            }
        });
    }

    //发送定位
    public void sendLocation(String watch_id, String push_id, int call_mode) {
        // call_mode is the only int parameter in these presenters and is sent as given. The view
        // can read the online flag of the reply once it has checked that result is not null.
        addSubscription(mApiService.sendLocation(watch_id, push_id, call_mode), new Subscriber<SendLocationBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(SendLocationBean sendLocationBean) {
                KLog.e("~~~~~~~~sendLocation~~~~~~~~", sendLocationBean.toString());
                mView.sendSuccess(sendLocationBean);
            }
        });
    }

}
