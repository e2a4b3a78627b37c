/*
 * Reads the watch settings and switches the watch's dialing on or off. The settings come back as a
 * raw JsonObject that the view picks keys from. The switch reply is a SendLocationBean whose
 * result may be null.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.listener.IDial;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 拨打电话开关
 */
public class DialPresenter extends BasePresenter<IDial> {

    public DialPresenter(IDial iDial) {
        super(iDial);
    }

    //手表设置信息，界面读 dial_up_switch
    public void getDial(String watch_id) {
        // Calls the same getWatchSetInfo endpoint as ElecPresenter.getElec, and only the view
        // decides which keys matter.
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
                KLog.e("~~~~~~~~getDial~~~~~~~~", jsonObject.toString());
                mView.getSuccess(jsonObject);
            }
        });
    }

    //开关拨打电话
    public void sendDial(String watch_id, String user_id, String dial_up_switch) {
        addSubscription(mApiService.sendDial(watch_id, user_id, dial_up_switch), new Subscriber<SendLocationBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            // When the server answers with a string result, getResult() is null here, so the view
            // has to check code before touching online or res.
            @Override
            public void onNext(SendLocationBean sendLocationBean) {
                KLog.e("~~~~~~~~sendDial~~~~~~~~", sendLocationBean.toString());
                mView.sendSuccess(sendLocationBean);
            }
        });
    }

}
