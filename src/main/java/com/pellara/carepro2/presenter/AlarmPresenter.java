package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IAlarm;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 闹钟逻辑处理类
 */
public class AlarmPresenter extends BasePresenter<IAlarm> {

    public AlarmPresenter(IAlarm iAlarm) {
        super(iAlarm);
    }

    /**
     * Fetches by user_id only, while switch and delete also need imei.
     */
    public void getAlarm(String user_id) {
        addSubscription(mApiService.getAlarmList(user_id), new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(JsonObject bean) {
                KLog.e("~~~~~~~~bean~~~~~~~~", bean.toString());
                // The raw JsonObject goes to the view without parsing.
                mView.getSuccess(bean);
            }
        });
    }

    public void alarmSwitch(String user_id, String imei, String alarm_types) {
        // alarm_types goes through unchanged as one string.
        addSubscription(mApiService.alarmSwitch(user_id, imei, alarm_types), new Subscriber<SendCodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                // Switch, delete and list failures all reach the same onError, so the view cannot
                // tell them apart.
                mView.onError();
            }

            @Override
            public void onNext(SendCodeBean sendCodeBean) {
                KLog.e("~~~~~~~~sendCodeBean~~~~~~~~", sendCodeBean.toString());
                mView.switchSuccess(sendCodeBean);
            }
        });
    }

    /**
     * Same arguments as alarmSwitch; only the endpoint and the callback differ.
     */
    public void delAlarm(String user_id, String imei, String alarm_types) {
        addSubscription(mApiService.delAlarm(user_id, imei, alarm_types), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~sendCodeBean~~~~~~~~", sendCodeBean.toString());
                mView.delSuccess(sendCodeBean);
            }
        });
    }

}
