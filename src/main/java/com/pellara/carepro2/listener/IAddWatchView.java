/*
 * Receives AddWatchPresenter's results: raw JSON after sendBind, a SendCodeBean after confirmBind,
 * and onError when either fails.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;
import com.google.gson.JsonObject;

/**
 * Description: 绑定手表界面
 */
public interface IAddWatchView {

    void onSendBindSuccess(JsonObject jsonObject);

    void onConfirmBindSuccess(SendCodeBean sendCodeBean);

    void onError();

}
