package com.pellara.carepro2.api;

import android.content.Context;

public class ApiConstant {
    private static final String CHINA_BASE_SERVER_URL = "http://api.example:8080";

    public static String getBaseServerUrl(Context context){
        return CHINA_BASE_SERVER_URL;
    }

}
