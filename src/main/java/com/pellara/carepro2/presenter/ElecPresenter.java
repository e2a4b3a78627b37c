/*
 * Reads the watch settings and updates the low-battery reminder threshold and switch. It passes
 * the raw settings JsonObject and the SendCodeBean reply to the view. Failures from both requests
 * become the view's detail-free onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IElec;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 电量提醒
 */
public class ElecPresenter extends BasePresenter<IElec> {

    public ElecPresenter(IElec iElec) {
        super(iElec);
    }

    //手表设置信息，界面读 reserved_switch / reserved_electricity
    public void getElec(String watch_id) {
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
                KLog.e("~~~~~~~~getElec~~~~~~~~", jsonObject.toString());
                mView.elecSuccess(jsonObject);
            }
        });
    }

    //修改电量提醒
    public void setElec(String watch_id, String user_id, String reserved_electricity, String reserved_switch) {
        // Argument order matters: reserved_electricity comes before reserved_switch, and both
        // strings are passed to the API unchanged.
        addSubscription(mApiService.setElec(watch_id, user_id, reserved_electricity, reserved_switch), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~setElec~~~~~~~~", sendCodeBean.toString());
                mView.setElecSuccess(sendCodeBean);
            }
        });
    }

}
