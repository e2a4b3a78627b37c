/*
 * Uploads one image file with a key as a multipart request. The SendCodeBean reply goes to an
 * IUploadView through onUploadSuccess; on failure the error is logged and onError is called.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.listener.IUploadView;
import com.socks.library.KLog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * Description: 上传图片
 */
public class UploadPresenter extends BasePresenter<IUploadView> {

    public UploadPresenter(IUploadView iUploadView) {
        super(iUploadView);
    }

    public void uploadImg(File imgFile, String keySecret) {
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file",
                imgFile.getName(), RequestBody.create(MediaType.parse("image/*"), imgFile));
        // The key is wrapped in its own RequestBody so that it travels as a separate part beside
        // the file.
        RequestBody keyBody = RequestBody.create(MediaType.parse("multipart/form-data"), keySecret);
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
                KLog.e("~~~~~~~~uploadImg~~~~~~~~", sendCodeBean.toString());
                mView.onUploadSuccess(sendCodeBean);
            }
        });
    }

}
