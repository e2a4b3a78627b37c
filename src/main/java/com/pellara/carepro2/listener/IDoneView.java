/*
 * AddContactsPresenter calls doneSuccess with the server reply, or onError on failure.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.SendCodeBean;

/**
 * Description: 更新和添加联系人界面
 */
public interface IDoneView {

    void doneSuccess(SendCodeBean sendCodeBean);

    void onError();

}
