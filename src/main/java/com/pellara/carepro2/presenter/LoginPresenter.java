/*
 * Sends the phone, password, push id and keySecret to the login endpoint and hands the reply to
 * the view.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.listener.ILoginView;
import com.google.gson.JsonObject;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 登录
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(ILoginView iLoginView) {
        super(iLoginView);
    }

    //整个返回以字符串交给界面，界面自己解析
    public void login(String phone, String password, String push_id, String keySecret) {
        addSubscription(mApiService.login(phone, password, push_id, keySecret), new Subscriber<JsonObject>() {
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
                KLog.e("~~~~~~~~login~~~~~~~~", jsonObject.toString());
                // toString yields Gson's compact JSON text of the already parsed object, so the
                // view re-parses that text rather than the raw network body.
                mView.onLoginSuccess(jsonObject.toString());
            }
        });
    }

}
