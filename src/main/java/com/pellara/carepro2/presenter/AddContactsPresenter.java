/*
 * Sends one add-contact request through the inherited mApiService and addSubscription and reports
 * to an IDoneView. The reply goes to doneSuccess; any error is logged by its message and turned
 * into onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IDoneView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 添加联系人
 */
public class AddContactsPresenter extends BasePresenter<IDoneView> {

    public AddContactsPresenter(IDoneView iDoneView) {
        super(iDoneView);
    }

    public void addContacts(String watch_id, String admin_id, String relation, String phone, String short_horn) {
        // The five arguments are passed in the same order to addContacts; nothing is checked here,
        // so empty values reach the request as given.
        addSubscription(mApiService.addContacts(watch_id, admin_id, relation, phone, short_horn), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~doneSuccess~~~~~~~~", sendCodeBean.toString());
                mView.doneSuccess(sendCodeBean);
            }
        });
    }
}
