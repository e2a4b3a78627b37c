/*
 * Fetches one day of a watch's location history and hands the raw JsonObject to an IJsonObject
 * view's onSuccess, or logs the failure and calls onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.listener.IJsonObject;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 历史轨迹
 */
public class TrailPresenter extends BasePresenter<IJsonObject> {

    public TrailPresenter(IJsonObject iJsonObject) {
        super(iJsonObject);
    }

    //time: "0" 今天，"-1" 昨天，"-2" 前天
    public void getLocation(String watch_id, String time) {
        // time is not checked: "-1" asks for yesterday, and any other string also goes to the
        // service as it is.
        addSubscription(mApiService.getTrail(watch_id, time), new Subscriber<JsonObject>() {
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
                KLog.e("~~~~~~~~getLocation~~~~~~~~", jsonObject.toString());
                mView.onSuccess(jsonObject);
            }
        });
    }

}
