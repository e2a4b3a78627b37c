/*
 * Fetches one geofence by id and hands the parsed FenceDetailBean to the view; failures are logged
 * and reported through onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.FenceDetailBean;
import com.pellara.carepro2.listener.IFenceDetail;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 电子围栏详情
 */
public class FenceDetailPresenter extends BasePresenter<IFenceDetail> {

    public FenceDetailPresenter(IFenceDetail iFenceDetail) {
        super(iFenceDetail);
    }

    public void getFenceDetail(String fence_id, String keySecret) {
        // A reply that arrives after detachView is discarded, because the subscription is
        // cancelled there.
        addSubscription(mApiService.getFenceDetail(fence_id, keySecret), new Subscriber<FenceDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(FenceDetailBean fenceDetailBean) {
                KLog.e("~~~~~~~~getFenceDetail~~~~~~~~", fenceDetailBean.toString());
                mView.getFenceDetailSuccess(fenceDetailBean);
            }
        });
    }

}
