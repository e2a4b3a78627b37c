/*
 * The detail fetch returns a ForbidDetailBean and the update a SendCodeBean; both failures call
 * onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.ForbidDetailBean;
import com.pellara.carepro2.entity.SendCodeBean;

/**
 * Description: 更新和添加地理围栏界面
 */
public interface IUpdateFenceView {

    void getForbidDetailSuccess(ForbidDetailBean forbidDetailBean);

    void onUpdateSuccess(SendCodeBean sendCodeBean);

    void onError();

}
