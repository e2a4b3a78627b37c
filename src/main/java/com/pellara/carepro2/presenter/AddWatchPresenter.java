/*
 * Runs the two requests of watch binding for an IAddWatchView. sendBind sends the IMEI and user,
 * and its reply reaches the view as raw Gson JSON. confirmBind then sends watch, user, admin,
 * relation and flag and returns a SendCodeBean. Both requests report failure through the same
 * onError.
 */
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

    public void sendBind(String imei_number, String user_id, String keySecret) {
        // onCompleted is left empty because success is reported from onNext and failure from
        // onError, so a stream that ends without any item tells the view nothing.
        addSubscription(mApiService.sendBind(imei_number, user_id, keySecret), new Subscriber<JsonObject>() {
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
                KLog.e("~~~~~~~~sendBind~~~~~~~~", jsonObject.toString());
                mView.onSendBindSuccess(jsonObject);
            }
        });
    }

    /**
     * watch_id is an int here but a String in most other requests, so callers may need to convert it.
     */
    public void confirmBind(int watch_id, String user_id, String admin_id, String relation, int flag, String keySecret) {
        addSubscription(mApiService.confirmBind(watch_id, user_id, admin_id, relation, flag, keySecret), new Subscriber<SendCodeBean>() {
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
