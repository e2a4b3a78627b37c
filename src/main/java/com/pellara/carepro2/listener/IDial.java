/*
 * A fetch result arrives as raw Gson JSON and a send result as a SendLocationBean; failures share
 * onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendLocationBean;
import com.google.gson.JsonObject;

public interface IDial {

    void getSuccess(JsonObject jsonObject);

    void sendSuccess(SendLocationBean sendLocationBean);

    void onError();

}
