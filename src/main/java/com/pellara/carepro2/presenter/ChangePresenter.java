/*
 * Sends a password change request and reports to an IUploadView. The reply goes to
 * onUploadSuccess, so the view's upload callback also serves this change; any error is logged and
 * reported as onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUploadView;
import com.socks.library.KLog;

import rx.Subscriber;

public class ChangePresenter extends BasePresenter<IUploadView> {

    public ChangePresenter(IUploadView iUploadView) {
        super(iUploadView);
    }

    public void change(String phone, String old_password, String new_password, String keySecret) {
        // The phone, both passwords and keySecret are handed on unchanged, in the order given.
        addSubscription(mApiService.change(phone, old_password, new_password, keySecret), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~change~~~~~~~~", sendCodeBean.toString());
                mView.onUploadSuccess(sendCodeBean);
            }
        });
    }
}
