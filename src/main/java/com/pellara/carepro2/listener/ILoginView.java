package com.pellara.carepro2.listener;

/**
 * Description: 登陆界面
 */
public interface ILoginView {

    /**
     * Only the user id is passed on success, as a String.
     */
    void onLoginSuccess(String userId);

    void onError();
}
