/*
 * Forwards error-level messages to android.util.Log under the given tag.
 */
package com.pellara.carepro2.ui.utils;

import android.util.Log;

/**
 * Description: 日志工具
 */
public class NLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
