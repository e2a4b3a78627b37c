/*
 * A fetch gives a LocationModeBean and a send gives a SendLocationBean; both failures go to
 * onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.LocationModeBean;
import com.pellara.carepro2.entity.SendLocationBean;

public interface ILocation {

    void getSuccess(LocationModeBean locationModeBean);

    void sendSuccess(SendLocationBean sendLocationBean);

    void onError();

}
