/*
 * Sending a code and resetting the password both return SendCodeBean on separate methods; failures
 * share onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;

/**
 * Description: 重置密码界面
 */
public interface IResetView {

    void onSendCodeSuccess(SendCodeBean sendCodeBean);

    void onResetSuccess(SendCodeBean sendCodeBean);

    void onError();

}
