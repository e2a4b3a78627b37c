/*
 * Has the same shapes as ILocation, but the second success is named setSuccess; failures share
 * onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.LocationModeBean;
import com.pellara.carepro2.entity.SendLocationBean;

public interface ILocationMode {

    void getSuccess(LocationModeBean locationModeBean);

    void setSuccess(SendLocationBean sendLocationBean);

    void onError();

}
