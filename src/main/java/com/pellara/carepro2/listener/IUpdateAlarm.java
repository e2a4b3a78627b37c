/*
 * Single-request callback: the update reply as a SendCodeBean, or onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;

/**
 * Description: 更新闹钟界面
 */
public interface IUpdateAlarm {

    void onUpdateSuccess(SendCodeBean sendCodeBean);

    void onError();
}
