/*
 * Callbacks for three requests: device list, logout and bind confirmation. Logout and bind
 * confirmation both return SendCodeBean, and all failures share onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;

/**
 * Description: 主页面
 */
public interface IMainView {

    void getDeviceSuccess(DeviceListBean deviceListBean);

    void onLogoutSuccess(SendCodeBean sendCodeBean);

    void onConfirmBindSuccess(SendCodeBean sendCodeBean);

    void onError();
}
