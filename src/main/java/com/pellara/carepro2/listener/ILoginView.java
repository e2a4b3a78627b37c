package com.pellara.carepro2.listener;

/**
 * Description: 登陆界面
 */
public interface ILoginView {

    /**
     * The whole login response is passed on success, as a JSON string.
     */
    void onLoginSuccess(String jsonResult);

    void onError();
}
