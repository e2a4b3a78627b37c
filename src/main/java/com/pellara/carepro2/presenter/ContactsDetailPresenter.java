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
    public void updateContacts(String user_id, String imei, String uid, String contacters_phone, String contacters_name, String
            relation, String nick_name, String watch_V_not, String contacters_number) {
        // All nine arguments are Strings, so a swapped order still compiles; keep the order
        // matching the service method.
        addSubscription(mApiService.updateContactsDetail(user_id, imei, uid, contacters_phone, contacters_name,
                relation, nick_name, watch_V_not, contacters_number), new Subscriber<SendCodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                // All five requests here share this onError, so the view cannot tell which one
                // failed.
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
    public void unbinding(String user_id, String imei, String uid, String contacters_number) {
        // Success is reported as onDeleteSuccess.
        addSubscription(mApiService.unbinding(user_id, imei, uid, contacters_number), new Subscriber<SendCodeBean>() {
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

    /**
     * The file is read only when the request body is written, so a missing file surfaces through
     * onError, not here.
     */
    public void uploadImg(File imgFile, String uid) {
        final MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file",
                imgFile.getName(), RequestBody.create(MediaType.parse("image/*"), imgFile));
        // uid travels as its own text part beside the image.
        final RequestBody uidBody = RequestBody.create(MediaType.parse("multipart/form-data"), uid);
        addSubscription(mApiService.uploadImg(imgPart, uidBody), new Subscriber<SendCodeBean>() {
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

    public void transfer(String user_id, String imei, String uid, String h_iD, String h_name) {
        // Reported through transferSuccess, separate from the update result.
        addSubscription(mApiService.transfer(user_id, imei, uid, h_iD, h_name), new Subscriber<SendCodeBean>() {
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

    public void getDevice(String user_id, String imei) {
        // Gets the device list for this user_id and imei; a failure also goes to the shared
        // onError.
        addSubscription(mApiService.getDevice(user_id, imei), new Subscriber<DeviceListBean>() {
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
