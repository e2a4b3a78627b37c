/*
 * The card settings fetch returns a WatchCardBean and the update a SendCodeBean; both failures
 * share onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.entity.WatchCardBean;

/**
 * Description: 设置手表卡片显示项界面
 */
public interface IWatchCardView {

    void onWatchCardSuccess(WatchCardBean watchCardBean);

    void onUpdateSuccess(SendCodeBean sendCodeBean);

    void onError();

}
