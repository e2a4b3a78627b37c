/*
 * Backs the geofence list screen: it loads the fences as a raw JsonObject, reads the watch's
 * location mode, and switches or deletes a fence. Each call logs its reply and forwards it to a
 * dedicated view callback. All four share the single onError, which carries no detail.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.LocationModeBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IGeoFenceView;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 电子围栏列表
 */
public class GeoFencePresenter extends BasePresenter<IGeoFenceView> {

    public GeoFencePresenter(IGeoFenceView iGeoFenceView) {
        super(iGeoFenceView);
    }

    //电子围栏列表
    public void getGeoList(String watch_id, String keySecret) {
        addSubscription(mApiService.getGeoList(watch_id, keySecret), new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                KLog.e("~~~~~~~~getGeoList~~~~~~~~", jsonObject.toString());
                mView.getGeoListSuccess(jsonObject);
            }
        });
    }

    //定位模式
    public void getMode(String watch_id) {
        // Makes the same locationMode call with the same getSuccess callback as LocationPresenter
        // and LocationModePresenter, so the view gets the same LocationModeBean shape; no
        // keySecret is sent for this call.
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

    //电子围栏开关
    public void fenceSwitch(String fence_id, String fence_switch, String user_id, String keySecret) {
        // fence_switch is forwarded unchanged. The view learns the outcome from the SendCodeBean
        // code rather than from onNext arriving, since onNext fires for any parsed reply.
        addSubscription(mApiService.fenceSwitch(fence_id, fence_switch, user_id, keySecret), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~fenceSwitch~~~~~~~~", sendCodeBean.toString());
                mView.fenceSwitchSuccess(sendCodeBean);
            }
        });
    }

    //电子围栏删除
    public void delFence(String fence_id, String watch_id, String user_id, String keySecret) {
        // Deletion sends watch_id as well as fence_id, while the switch needs only fence_id and
        // the user.
        addSubscription(mApiService.del_fence(fence_id, watch_id, user_id, keySecret), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~delFence~~~~~~~~", sendCodeBean.toString());
                mView.delFenceSuccess(sendCodeBean);
            }
        });
    }

}
