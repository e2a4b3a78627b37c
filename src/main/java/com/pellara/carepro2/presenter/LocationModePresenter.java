/*
 * Lists the watch's location modes and sets one by lm_id. It passes a LocationModeBean and then a
 * SendLocationBean reply to the view.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.LocationModeBean;
import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.listener.ILocationMode;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 定位模式
 */
public class LocationModePresenter extends BasePresenter<ILocationMode> {

    public LocationModePresenter(ILocationMode iLocationMode) {
        super(iLocationMode);
    }

    //定位模式列表
    public void getMode(String watch_id) {
        // Both requests report failure through the same onError, so the view cannot tell a failed
        // read from a failed set.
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

    //设置定位模式
    public void setMode(String watch_id, String lm_id, String user_id) {
        // The SendLocationBean result reads as null when the server sends a string result, so
        // setSuccess has to check code before reading online or res.
        addSubscription(mApiService.setLocationMode(watch_id, lm_id, user_id), new Subscriber<SendLocationBean>() {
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
                KLog.e("~~~~~~~~setMode~~~~~~~~", sendLocationBean.toString());
                mView.setSuccess(sendLocationBean);
            }
        });
    }

}
