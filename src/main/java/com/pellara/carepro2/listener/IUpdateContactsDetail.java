/*
 * ContactsDetailPresenter reports each of its five requests to its own success method here. Four
 * of them carry a SendCodeBean and the device list a DeviceListBean, and every failure lands on
 * the one onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;

/**
 * Description: 更新联系人信息界面
 */
public interface IUpdateContactsDetail {

    void onUpdateSuccess(SendCodeBean sendCodeBean);

    void onDeleteSuccess(SendCodeBean sendCodeBean);

    void onUploadSuccess(SendCodeBean sendCodeBean);

    void transferSuccess(SendCodeBean sendCodeBean);

    void getDeviceSuccess(DeviceListBean deviceListBean);

    void onError();

}
