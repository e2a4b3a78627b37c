/*
 * Supplies the server base URL; a system property overrides the built-in default, which is
 * returned whenever that property is unset.
 */
package com.pellara.carepro2.api;

import android.content.Context;

public class ApiConstant {
    private static final String CHINA_BASE_SERVER_URL = "https://api.example:8080";

    public static String getBaseServerUrl(Context context){
        // 系统属性 carepro2.server 可指向本机的服务器
        return System.getProperty("carepro2.server", CHINA_BASE_SERVER_URL);
    }

}
