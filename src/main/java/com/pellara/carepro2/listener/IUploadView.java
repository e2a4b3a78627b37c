/*
 * ChangePresenter reports a password change reply through onUploadSuccess, or calls onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;

/**
 * Description: 个人信息界面
 */
public interface IUploadView {

    void onUploadSuccess(SendCodeBean sendCodeBean);

    void onError();
}
