/*
 * A fetch gives a WalkBean and a set gives a SendCodeBean; failures share onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.entity.WalkBean;

public interface IWalk {

    void getSuccess(WalkBean walkBean);

    void setSuccess(SendCodeBean sendCodeBean);

    void onError();

}
