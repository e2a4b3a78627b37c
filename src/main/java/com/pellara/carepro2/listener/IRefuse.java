/*
 * The fetch result comes as raw JSON and the set result as a SendLocationBean; failures share
 * onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendLocationBean;
import com.google.gson.JsonObject;

public interface IRefuse {

    void getRefuseSuccess(JsonObject jsonObject);
    void setRefuseSuccess(SendLocationBean sendLocationBean);
    void onError();
}
