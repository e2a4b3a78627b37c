/*
 * Device list and unbinding results arrive on separate success methods, and both failures share
 * onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;

public interface IDevice {
    void getDeviceSuccess(DeviceListBean deviceListBean);

    void onUnbindingSuccess(SendCodeBean sendCodeBean);

    void onError();
}
