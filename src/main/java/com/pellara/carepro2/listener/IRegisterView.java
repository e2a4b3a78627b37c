package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;

/**
 * Description: 注册界面
 */
public interface IRegisterView {

    void onSendCodeSuccess(SendCodeBean sendCodeBean);

    /**
     * Success hands over only the new user id, as a String.
     */
    void onRegisterSuccess(String userId);

    void onError();

}
