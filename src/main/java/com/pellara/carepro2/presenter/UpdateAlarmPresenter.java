/*
 * Sends one request to add or edit an alarm for an IUpdateAlarm view and reports the SendCodeBean
 * reply to onUpdateSuccess, or logs the failure and calls onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUpdateAlarm;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 添加或修改闹钟
 */
public class UpdateAlarmPresenter extends BasePresenter<IUpdateAlarm> {

    public UpdateAlarmPresenter(IUpdateAlarm iUpdateAlarm) {
        super(iUpdateAlarm);
    }

    /**
     * One method covers both adding and editing, with act and clock_id sent alongside the alarm
     * fields. AlarmActivity opens the edit screen with an act extra of "add" or "update".
     */
    public void updateAlarm(String watch_id, String user_id, String clock_name, String clock_time, String duplicate_date, String act, String clock_id) {
        addSubscription(mApiService.updateAlarm(watch_id, user_id, clock_name, clock_time, duplicate_date, act, clock_id), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~updateAlarm~~~~~~~~", sendCodeBean.toString());
                mView.onUpdateSuccess(sendCodeBean);
            }
        });
    }

}
