package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;

/**
 * Description: 注册界面
 */
public interface IRegisterView {

    void onSendCodeSuccess(SendCodeBean sendCodeBean);

    /**
     * Success hands over the whole register response, as a JSON string.
     */
    void onRegisterSuccess(String jsonResult);

    void onError();

}
