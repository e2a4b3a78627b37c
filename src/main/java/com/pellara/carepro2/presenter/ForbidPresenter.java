/*
 * Manages class-time disable modes for a watch: listing them, turning one on or off, and deleting
 * one. The list comes back as a raw JsonObject for the view to read. The two changes return
 * SendCodeBean replies whose code the view checks, and every failure funnels into the same onError
 * without detail.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IForbid;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 上课禁用
 */
public class ForbidPresenter extends BasePresenter<IForbid> {

    public ForbidPresenter(IForbid iForbid) {
        super(iForbid);
    }

    //禁用模式列表
    public void getForbidList(String watch_id, String keySecret) {
        addSubscription(mApiService.getForbidList(watch_id, keySecret), new Subscriber<JsonObject>() {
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
                KLog.e("~~~~~~~~getForbidList~~~~~~~~", jsonObject.toString());
                mView.getforbidListSuccess(jsonObject);
            }
        });
    }

    //禁用模式开关
    public void forbidSwitch(String b_id, String ban_switch, String user_id, String keySecret) {
        // b_id selects the mode, and ban_switch is sent exactly as given as the new state string.
        addSubscription(mApiService.forbidSwitch(b_id, ban_switch, user_id, keySecret), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~forbidSwitch~~~~~~~~", sendCodeBean.toString());
                mView.forbidSwitchSuccess(sendCodeBean);
            }
        });
    }

    //禁用模式移除
    public void delForbid(String b_id, String watch_id, String user_id, String keySecret) {
        // Deleting needs both b_id and watch_id, while forbidSwitch takes b_id with the user
        // alone.
        addSubscription(mApiService.del_forbid(b_id, watch_id, user_id, keySecret), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~delForbid~~~~~~~~", sendCodeBean.toString());
                mView.delforbidSuccess(sendCodeBean);
            }
        });
    }

}
