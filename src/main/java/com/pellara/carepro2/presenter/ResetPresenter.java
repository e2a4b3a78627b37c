/*
 * Drives password reset for an IResetView. sendCode requests a verification code for a phone
 * number, and reset submits the phone, the new password and that code. Both replies are
 * SendCodeBean objects passed straight to onSendCodeSuccess or onResetSuccess, and failures from
 * either are logged before onError. Nothing here requires sendCode to run before reset.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IResetView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 重置密码
 */
public class ResetPresenter extends BasePresenter<IResetView> {

    public ResetPresenter(IResetView iResetView) {
        super(iResetView);
    }

    //发送验证码
    public void sendCode(String phone, int act, String keySecret) {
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

    //重置密码
    public void reset(String phone, String password, String verify_code, String keySecret) {
        // No local check ties verify_code to an earlier sendCode reply; the value is forwarded as
        // given.
        addSubscription(mApiService.reset(phone, password, verify_code, keySecret), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~reset~~~~~~~~", sendCodeBean.toString());
                mView.onResetSuccess(sendCodeBean);
            }
        });
    }

}
