/*
 * Handles class-time blocking periods for an IUpdateFenceView, the same view interface the fence
 * editor uses. updateForbid adds or edits a period by name, start and end time, repeat days, act
 * and id, and reports to onUpdateSuccess. getForbidDetail loads one period by b_id and passes the
 * ForbidDetailBean to getForbidDetailSuccess. Errors from both paths are logged and reported
 * through onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.ForbidDetailBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUpdateFenceView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 上课禁用 编辑和添加
 */
public class UpdateForbidPresenter extends BasePresenter<IUpdateFenceView> {

    public UpdateForbidPresenter(IUpdateFenceView iUpdateFenceView) {
        super(iUpdateFenceView);
    }

    //编辑和添加
    public void updateForbid(String watch_id, String user_id, String b_name, String start_time, String end_time, String duplicate_date, String act, String b_id, String keySecret) {
        // Like UpdateFencePresenter.updateFence, a single call carries both act and an id, so
        // adding and editing share this path.
        addSubscription(mApiService.updateForbid(watch_id, user_id, b_name, start_time, end_time, duplicate_date, act, b_id, keySecret), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~updateForbid~~~~~~~~", sendCodeBean.toString());
                mView.onUpdateSuccess(sendCodeBean);
            }
        });
    }

    //详情
    public void getForbidDetail(String b_id, String keySecret) {
        // Only the id and key are sent. The reply is forwarded whole, with no check here that it
        // matches b_id.
        addSubscription(mApiService.getForbidDetail(b_id, keySecret), new Subscriber<ForbidDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(ForbidDetailBean forbidDetailBean) {
                KLog.e("~~~~~~~~getForbidDetail~~~~~~~~", forbidDetailBean.toString());
                mView.getForbidDetailSuccess(forbidDetailBean);
            }
        });
    }

}
