/*
 * Formats a millisecond timestamp as text using the device's default time zone and locale.
 */
package com.pellara.carepro2.ui.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 定位相关时间格式化
 */
public class LocationUtils {

    /**
     * 毫秒时间戳按本地时区格式化；pattern为空时用 yyyy-MM-dd HH:mm:ss
     */
    public static String formatUTC(long time, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe; an
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
