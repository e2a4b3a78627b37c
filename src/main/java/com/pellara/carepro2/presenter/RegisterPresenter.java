/*
 * Drives account registration for an IRegisterView in two steps. sendCode asks the service for a
 * verification code, then register submits the phone, password, push id, system type and that
 * code. The code reply arrives as a SendCodeBean at onSendCodeSuccess, while the register reply is
 * turned into a JSON string for onRegisterSuccess. Any failure is logged and reported through
 * onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IRegisterView;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 注册
 */
public class RegisterPresenter extends BasePresenter<IRegisterView> {

    public RegisterPresenter(IRegisterView iRegisterView) {
        super(iRegisterView);
    }

    //发送验证码
    public void sendCode(String phone, int act, String keySecret) {
        // Makes the same call as ResetPresenter.sendCode, apart from the view type, and forwards
        // act unchanged.
        addSubscription(mApiService.sendCode(phone, act, keySecret), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~sendCode~~~~~~~~", sendCodeBean.toString());
                mView.onSendCodeSuccess(sendCodeBean);
            }
        });
    }

    //注册，整个返回以字符串交给界面
    public void register(String phone, String password, String push_id, String system_type, String verify_code, String keySecret) {
        addSubscription(mApiService.register(phone, password, push_id, system_type, verify_code, keySecret), new Subscriber<JsonObject>() {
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
                KLog.e("~~~~~~~~register~~~~~~~~", jsonObject.toString());
                // The view receives jsonObject.toString() rather than the object, so it must parse
                // the text again to read fields such as a result code.
                mView.onRegisterSuccess(jsonObject.toString());
            }
        });
    }

}
