/*
 * Reads the app's own version name from PackageManager.
 */
package com.pellara.carepro2.ui.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Description: 获取应用版本信息
 */
public class APKVersionCodeUtils {

    /**
     * 当前版本名，如 1.0.0
     */
    public static String getVerName(Context context) {
        try {
            // The catch returns an empty string instead of passing on the checked not-found
            // exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
