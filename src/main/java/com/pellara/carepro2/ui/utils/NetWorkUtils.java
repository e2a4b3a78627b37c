/*
 * Reports whether an active network exists and is connected, using ConnectivityManager.
 */
package com.pellara.carepro2.ui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Description: 网络状态工具
 */
public class NetWorkUtils {

    /**
     * 当前是否有可用（已连接）的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both lead to false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
