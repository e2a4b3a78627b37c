/*
 * Sends a logout request for a user id and key through the API service and reports back to an
 * IDoneView. A failure logs its message and calls onError, and each emitted SendCodeBean is logged
 * and passed to doneSuccess.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IDoneView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 退出登录
 */
public class LogoutPresenter extends BasePresenter<IDoneView> {

    public LogoutPresenter(IDoneView iDoneView) {
        super(iDoneView);
    }

    public void logout(String user_id, String keySecret) {
        // onCompleted is empty, so the view hears only through onNext or onError. A response that
        // completes without emitting a value tells the view nothing.
        addSubscription(mApiService.logout(user_id, keySecret), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~logout~~~~~~~~", sendCodeBean.toString());
                mView.doneSuccess(sendCodeBean);
            }
        });
    }

}
