/*
 * AutoAnswerPresenter reports the fetched settings as an AutoAnswerBean, an update reply through
 * doneSuccess, and any failure through onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.AutoAnswerBean;
import com.pellara.carepro2.entity.SendCodeBean;

/**
 * Description: 自动接听监听器
 */
public interface IAutoAnswer {

    void autoAnswerSuccess(AutoAnswerBean autoAnswerBean);

    void doneSuccess(SendCodeBean sendCodeBean);

    void onError();

}
