/*
 * The read result arrives as raw JSON and the set result as a SendCodeBean; failures share
 * onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;
import com.google.gson.JsonObject;

public interface IElec {

    void elecSuccess(JsonObject jsonObject);

    void setElecSuccess(SendCodeBean sendCodeBean);

    void onError();

}
