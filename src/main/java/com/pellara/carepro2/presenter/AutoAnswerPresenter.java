/*
 * Runs two independent requests, each subscribed through the inherited mApiService and
 * addSubscription. getAnswerList returns a typed AutoAnswerBean and settingAutoanswer a
 * SendCodeBean. Replies are logged and passed on unchecked, and errors from either request are
 * logged and collapse into the view's single onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.AutoAnswerBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IAutoAnswer;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Fetches and updates auto answer for a watch, reporting to IAutoAnswer.
 */
public class AutoAnswerPresenter extends BasePresenter<IAutoAnswer> {

    public AutoAnswerPresenter(IAutoAnswer iAutoAnswer) {
        super(iAutoAnswer);
    }

    public void getAnswerList(String watch_id, String keySecret) {
        // The fetch is keyed by watch_id and keySecret; unlike settingAutoanswer, it takes no
        // user_id.
        addSubscription(mApiService.getAnswerList(watch_id, keySecret), new Subscriber<AutoAnswerBean>() {
            // onCompleted stays empty because results come through onNext and failures through
            // onError.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(AutoAnswerBean autoAnswerBean) {
                KLog.e("~~~~~~~~autoAnswerBean~~~~~~~~", autoAnswerBean.toString());
                mView.autoAnswerSuccess(autoAnswerBean);
            }
        });
    }

    /**
     * user_id_str is sent as given; success comes back through doneSuccess.
     */
    public void settingAutoanswer(String user_id, String watch_id, String user_id_str) {
        // Unlike getAnswerList, this request sends no keySecret.
        addSubscription(mApiService.settingAutoanswer(user_id, watch_id, user_id_str), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~sendCodeBean~~~~~~~~", sendCodeBean.toString());
                mView.doneSuccess(sendCodeBean);
            }
        });
    }


}
