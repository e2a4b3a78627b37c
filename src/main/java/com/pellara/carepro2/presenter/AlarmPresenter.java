/*
 * Issues three alarm requests for an IAlarm view (list fetch, switch and delete), each as its own
 * subscription through the inherited mApiService and addSubscription. Every reply is logged and
 * then passed to the matching callback: the list as raw JSON to getSuccess, and switch and delete
 * replies as SendCodeBean. Any error is logged by its localized message and turned into onError,
 * so the view cannot tell which request failed.
 */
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
     * Fetches by watch_id only, while switch and delete also need user_id and clock_id.
     */
    public void getAlarm(String watch_id) {
        // The list is not parsed here; the view receives the Gson JsonObject exactly as the server
        // sent it.
        addSubscription(mApiService.getAlarmList(watch_id), new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the localized message is logged; the view's onError receives no exception,
                // so any detail stays in the log.
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(JsonObject bean) {
                KLog.e("~~~~~~~~bean~~~~~~~~", bean.toString());
                mView.getSuccess(bean);
            }
        });
    }

    public void alarmSwitch(String clock_switch, String user_id, String clock_id) {
        // clock_switch goes through unchanged as one string.
        addSubscription(mApiService.alarmSwitch(clock_switch, user_id, clock_id), new Subscriber<SendCodeBean>() {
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
                // A reply counts as success whatever its content, because this class never
                // inspects the SendCodeBean.
                mView.switchSuccess(sendCodeBean);
            }
        });
    }

    /**
     * Like alarmSwitch, but takes the watch_id where alarmSwitch takes the switch value.
     */
    public void delAlarm(String watch_id, String user_id, String clock_id) {
        addSubscription(mApiService.delAlarm(watch_id, user_id, clock_id), new Subscriber<SendCodeBean>() {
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
