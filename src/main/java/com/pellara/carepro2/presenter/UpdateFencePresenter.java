/*
 * Submits one geofence add-or-edit request with a name, centre coordinates, radius, active time
 * window and repeat days. The SendCodeBean reply goes to an IUpdateFenceView through
 * onUpdateSuccess. Failures are logged and end in onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUpdateFenceView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 电子围栏 编辑和添加
 */
public class UpdateFencePresenter extends BasePresenter<IUpdateFenceView> {

    public UpdateFencePresenter(IUpdateFenceView iUpdateFenceView) {
        super(iUpdateFenceView);
    }

    /**
     * The twelve arguments go to the service in the same order, with longitude before latitude, so
     * swapping the two moves the fence and raises no error. Because radius is an int, the caller
     * can only pass a whole number.
     */
    public void updateFence(String watch_id, String user_id, String fence_name, double longitude, double latitude, int radius, String start_time, String end_time, String duplicate_date, String act, String fence_id, String keySecret) {
        addSubscription(mApiService.updateFence(watch_id, user_id, fence_name, longitude, latitude, radius, start_time, end_time, duplicate_date, act, fence_id, keySecret), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~updateFence~~~~~~~~", sendCodeBean.toString());
                mView.onUpdateSuccess(sendCodeBean);
            }
        });
    }

}
