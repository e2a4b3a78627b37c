/*
 * The list fetch gives raw JSON, while switch and delete give SendCodeBean replies; failures of
 * all three requests share onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;
import com.google.gson.JsonObject;

public interface IForbid {

    void getforbidListSuccess(JsonObject jsonObject);

    void forbidSwitchSuccess(SendCodeBean sendCodeBean);

    void delforbidSuccess(SendCodeBean sendCodeBean);

    void onError();

}
