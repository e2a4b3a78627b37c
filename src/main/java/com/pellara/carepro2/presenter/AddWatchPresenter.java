package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IAddWatchView;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 绑定新设备
 */
public class AddWatchPresenter extends BasePresenter<IAddWatchView> {

    public AddWatchPresenter(IAddWatchView iAddWatchView) {
        super(iAddWatchView);
    }

    public void sendBind(String user_id, String imei, String phone) {
        // The response is passed on unparsed; the view reads its fields.
        addSubscription(mApiService.sendBind(user_id, imei, phone), new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                // Failures of sendBind and confirmBind both end in the same onError.
                mView.onError();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                KLog.e("~~~~~~~~sendBind~~~~~~~~", jsonObject.toString());
                mView.onSendBindSuccess(jsonObject);
            }
        });
    }

    /**
     * user_id is an int here but a String in sendBind, so callers must convert it.
     */
    public void confirmBind(int user_id, String imei, String phone, String code, int time_interval, String nick_name) {
        addSubscription(mApiService.confirmBind(user_id, imei, phone, code, time_interval, nick_name), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~confirmBind~~~~~~~~", sendCodeBean.toString());
                mView.onConfirmBindSuccess(sendCodeBean);
            }
        });
    }

}
