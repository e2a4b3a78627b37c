/*
 * Runs five independent contact and device requests for one IUpdateContactsDetail view: update a
 * contact, unbind, upload an image, transfer, and fetch the device list. Each method builds a
 * fresh Subscriber and registers it with the inherited addSubscription, so several requests can be
 * pending at once. Replies are logged and passed unchecked to the matching success callback. Every
 * failure is logged and turned into the same onError, so that call alone cannot tell the view
 * which request failed.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUpdateContactsDetail;
import com.socks.library.KLog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * Description: 更新联系人
 */
public class ContactsDetailPresenter extends BasePresenter<IUpdateContactsDetail> {

    public ContactsDetailPresenter(IUpdateContactsDetail iUpdateContactsDetail) {
        super(iUpdateContactsDetail);
    }

    //更新联系人
    public void updateContacts(String watch_id, String user_id, String friend_watch_id, String head_pic, String nick_name, String
            is_display, String short_horn, String short_is_display, String phone) {
        // All nine values go through as strings in this order; the display flags are strings too,
        // so their format is whatever the caller passes.
        addSubscription(mApiService.updateContactsDetail(watch_id, user_id, friend_watch_id, head_pic, nick_name,
                is_display, short_horn, short_is_display, phone), new Subscriber<SendCodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view receives no exception; only the localized message is logged, and for
                // some throwables that message is null.
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(SendCodeBean sendCodeBean) {
                KLog.e("~~~~~~~~sendCodeBean~~~~~~~~", sendCodeBean.toString());
                mView.onUpdateSuccess(sendCodeBean);
            }
        });
    }

    //删除联系人
    public void unbinding(String watch_id, String user_id, String admin_id, String friend_watch_id) {
        // The reply goes to onDeleteSuccess; only the callback chosen sets it apart from the other
        // SendCodeBean replies.
        addSubscription(mApiService.unbinding(watch_id, user_id, admin_id, friend_watch_id), new Subscriber<SendCodeBean>() {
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
                mView.onDeleteSuccess(sendCodeBean);
            }
        });
    }

    public void uploadImg(File imgFile, String keySecret) {
        final MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file",
                imgFile.getName(), RequestBody.create(MediaType.parse("image/*"), imgFile));
        // keySecret travels as its own text part beside the image.
        final RequestBody keyBody = RequestBody.create(MediaType.parse("multipart/form-data"), keySecret);
        addSubscription(mApiService.uploadImg(imgPart, keyBody), new Subscriber<SendCodeBean>() {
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
                KLog.e("~~~~~~~~SendCodeBean~~~~~~~~", sendCodeBean.toString());
                mView.onUploadSuccess(sendCodeBean);
            }
        });
    }

    public void transfer(String watch_id, String user_id, String admin_id, String untying, String keySecret) {
        // untying is sent as given alongside keySecret, and the reply goes to transferSuccess.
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
                KLog.e("~~~~~~~~sendCodeBean~~~~~~~~", sendCodeBean.toString());
                mView.transferSuccess(sendCodeBean);
            }
        });
    }

    public void getDevice(String user_id, String keySecret) {
        // Gets the device list for this user_id; a failure also goes to the shared
        // onError.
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
                KLog.e("~~~~~~~~deviceListBean~~~~~~~~", deviceListBean.toString());
                mView.getDeviceSuccess(deviceListBean);
            }
        });
    }

}
