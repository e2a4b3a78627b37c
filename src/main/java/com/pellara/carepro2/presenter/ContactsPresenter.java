/*
 * Backs the contacts screen with three independent requests: the contact list, handing admin
 * rights to another user, and the user's device list. Each one logs its reply's toString on
 * success and passes the parsed bean to its own view callback. Every failure collapses into the
 * same onError without detail, so the view cannot tell which request failed.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.ContactsBean;
import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IContacts;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 通讯录
 */
public class ContactsPresenter extends BasePresenter<IContacts> {

    public ContactsPresenter(IContacts iContacts) {
        super(iContacts);
    }

    //获取通讯录
    public void getContacts(String is_display, String watch_id, String user_id, String keySecret) {
        addSubscription(mApiService.getContacts(is_display, watch_id, user_id, keySecret), new Subscriber<ContactsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(ContactsBean contactsBean) {
                KLog.e("~~~~~~~~getContacts~~~~~~~~", contactsBean.toString());
                mView.contactsSuccess(contactsBean);
            }
        });
    }

    //转让管理员
    public void transfer(String watch_id, String user_id, String admin_id, String untying, String keySecret) {
        // The reply is a SendCodeBean, so the view reads its code to know whether the transfer
        // took effect; a string result is kept as message text.
        addSubscription(mApiService.transfer(watch_id, user_id, admin_id, untying, keySecret), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~transfer~~~~~~~~", sendCodeBean.toString());
                mView.transferSuccess(sendCodeBean);
            }
        });
    }

    //获取设备列表
    public void getDevice(String user_id, String keySecret) {
        // Uses the same endpoint and callback name as DevicePresenter.getDevice, so both screens
        // receive the same DeviceListBean shape.
        addSubscription(mApiService.getDevice(user_id, keySecret), new Subscriber<DeviceListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(DeviceListBean deviceListBean) {
                KLog.e("~~~~~~~~getDevice~~~~~~~~", deviceListBean.toString());
                mView.getDeviceSuccess(deviceListBean);
            }
        });
    }

}
