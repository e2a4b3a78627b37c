/*
 * Callbacks for four requests: the fence list as raw JSON, a LocationModeBean, and switch and
 * delete replies as SendCodeBean. Every failure calls the single onError, which says nothing of
 * which request failed.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.LocationModeBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.google.gson.JsonObject;

/**
 * Description: 地理围栏界面
 */
public interface IGeoFenceView {

    void getGeoListSuccess(JsonObject jsonObject);

    void getSuccess(LocationModeBean locationModeBean);

    void fenceSwitchSuccess(SendCodeBean sendCodeBean);

    void delFenceSuccess(SendCodeBean sendCodeBean);

    void onError();

}
