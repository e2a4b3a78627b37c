/*
 * Reads and writes a watch's power-saving settings for an IDial view. getMode fetches the watch's
 * whole settings object as a raw JsonObject and hands it to getSuccess, and the view picks its
 * fields from it. setMode sends the switch value and the time window and forwards the
 * SendLocationBean reply to sendSuccess. Both paths log errors and call onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.listener.IDial;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 省电模式
 */
public class ModePresenter extends BasePresenter<IDial> {

    public ModePresenter(IDial iDial) {
        super(iDial);
    }

    //手表设置信息，界面读 power_saving_switch 和时间段
    public void getMode(String watch_id) {
        // The settings are not parsed here, so a missing power_saving_switch or time field shows
        // up only when the view reads the object.
        addSubscription(mApiService.getWatchSetInfo(watch_id), new Subscriber<JsonObject>() {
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
                KLog.e("~~~~~~~~getMode~~~~~~~~", jsonObject.toString());
                mView.getSuccess(jsonObject);
            }
        });
    }

    //设置省电模式
    public void setMode(String watch_id, String user_id, String power_saving_switch, String start_time, String end_time) {
        // All five values go to the service as the strings given, with no format check on
        // start_time or end_time here.
        addSubscription(mApiService.setPowerSaving(watch_id, user_id, power_saving_switch, start_time, end_time), new Subscriber<SendLocationBean>() {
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
                mView.sendSuccess(sendLocationBean);
            }
        });
    }

}
