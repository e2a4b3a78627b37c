/*
 * AlarmPresenter's callbacks: the alarm list arrives as raw JSON, switch and delete replies as
 * SendCodeBean, and every failure goes to onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;
import com.google.gson.JsonObject;

/**
 * Description: 闹钟监听器
 */
public interface IAlarm {

    void getSuccess(JsonObject jsonObject);

    void switchSuccess(SendCodeBean sendCodeBean);

    void delSuccess(SendCodeBean sendCodeBean);

    void onError();

}
