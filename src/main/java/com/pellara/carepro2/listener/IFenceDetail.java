/*
 * One-request callback: a parsed FenceDetailBean on success, onError otherwise.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.FenceDetailBean;

public interface IFenceDetail {

    void getFenceDetailSuccess(FenceDetailBean fenceDetailBean);

    void onError();

}
