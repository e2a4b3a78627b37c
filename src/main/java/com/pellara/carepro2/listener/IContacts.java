/*
 * Callbacks for three separate requests (contacts, device list and transfer), each with its own
 * success method; all three share one onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.ContactsBean;
import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.SendCodeBean;

public interface IContacts {

    void contactsSuccess(ContactsBean successBean);

    void getDeviceSuccess(DeviceListBean deviceListBean);

    void transferSuccess(SendCodeBean sendCodeBean);

    void onError();

}
