/*
 * Reads and sets a watch's step data for an IWalk view. getWalk fetches a WalkBean for a watch and
 * user and passes it to getSuccess. setWalk sends a new target and passes the SendCodeBean reply
 * to setSuccess. Both paths log errors and report them through the single onError, so the view
 * cannot tell a failed read from a failed write.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.entity.WalkBean;
import com.pellara.carepro2.listener.IWalk;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 计步
 */
public class WalkPresenter extends BasePresenter<IWalk> {

    public WalkPresenter(IWalk iWalk) {
        super(iWalk);
    }

    //步数
    public void getWalk(String watch_id, String user_id) {
        addSubscription(mApiService.getWalk(watch_id, user_id), new Subscriber<WalkBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(WalkBean walkBean) {
                KLog.e("~~~~~~~~getWalk~~~~~~~~", walkBean.toString());
                mView.getSuccess(walkBean);
            }
        });
    }

    //设置目标步数
    public void setWalk(String watch_id, String user_id, int target_step) {
        // target_step is sent as an int with no range check, so zero or negative values reach the
        // service unchanged.
        addSubscription(mApiService.setWalk(watch_id, user_id, target_step), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~setWalk~~~~~~~~", sendCodeBean.toString());
                mView.setSuccess(sendCodeBean);
            }
        });
    }

}
