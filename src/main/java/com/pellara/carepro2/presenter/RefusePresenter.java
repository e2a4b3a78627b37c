/*
 * Reads and toggles a watch's setting for rejecting calls from strangers, reporting to an IRefuse
 * view. getRefuse uses the same watch-settings request as ModePresenter.getMode and hands the raw
 * JsonObject to getRefuseSuccess. setRefuse sends the new interceptor_switch value and forwards
 * the reply to setRefuseSuccess. Errors from either path are logged and end in onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.listener.IRefuse;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 拒接陌生人来电
 */
public class RefusePresenter extends BasePresenter<IRefuse> {

    public RefusePresenter(IRefuse iRefuse) {
        super(iRefuse);
    }

    //手表设置信息，界面读 interceptor_switch
    public void getRefuse(String watch_id) {
        // The same settings request serves several screens, so nothing is extracted here and the
        // view must read interceptor_switch itself.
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
                KLog.e("~~~~~~~~getRefuse~~~~~~~~", jsonObject.toString());
                mView.getRefuseSuccess(jsonObject);
            }
        });
    }

    //开关拒接
    public void setRefuse(String watch_id, String user_id, String interceptor_switch) {
        // The switch value is passed as a string without validation, so the caller decides which
        // string means on and which means off.
        addSubscription(mApiService.setRefuse(watch_id, user_id, interceptor_switch), new Subscriber<SendLocationBean>() {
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
                KLog.e("~~~~~~~~setRefuse~~~~~~~~", sendLocationBean.toString());
                mView.setRefuseSuccess(sendLocationBean);
            }
        });
    }

}
