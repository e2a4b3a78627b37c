/*
 * Generic callback that passes the response as an unparsed Gson JsonObject, or calls onError.
 */
package com.pellara.carepro2.listener;

import com.google.gson.JsonObject;

public interface IJsonObject {
    void onSuccess(JsonObject jsonObject);

    void onError();
}
