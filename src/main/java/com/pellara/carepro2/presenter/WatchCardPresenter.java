/*
 * Reads and edits a watch's profile card for an IWatchCardView. getWatchCard fetches a
 * WatchCardBean for a user and watch and passes it to onWatchCardSuccess. updateWatchCard sends
 * the full set of card fields and passes the SendCodeBean reply to onUpdateSuccess. Failures on
 * either path are logged and reported through onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.entity.WatchCardBean;
import com.pellara.carepro2.listener.IWatchCardView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 手表卡片信息
 */
public class WatchCardPresenter extends BasePresenter<IWatchCardView> {

    public WatchCardPresenter(IWatchCardView iWatchCardView) {
        super(iWatchCardView);
    }

    //获取手表卡片信息
    public void getWatchCard(String user_id, String watch_id, String keySecret) {
        // The argument order here is user_id then watch_id, the reverse of updateWatchCard, so
        // callers switching between the two must keep the order straight.
        addSubscription(mApiService.getWatchCard(user_id, watch_id, keySecret), new Subscriber<WatchCardBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(WatchCardBean watchCardBean) {
                KLog.e("~~~~~~~~getWatchCard~~~~~~~~", watchCardBean.toString());
                mView.onWatchCardSuccess(watchCardBean);
            }
        });
    }

    //编辑手表卡片信息
    public void updateWatchCard(String watch_id, String user_id, String w_head_pic, String nick_name, String w_phone, String gender, String age, String school_address, String grade, String school_class, String home_address, String watch_short_horn) {
        // Every field, including age, is sent as a string, and each call carries all twelve values
        // even when only one of them changes.
        addSubscription(mApiService.updateWatchCard(watch_id, user_id, w_head_pic, nick_name, w_phone, gender, age, school_address, grade, school_class, home_address, watch_short_horn), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~updateWatchCard~~~~~~~~", sendCodeBean.toString());
                mView.onUpdateSuccess(sendCodeBean);
            }
        });
    }

}
