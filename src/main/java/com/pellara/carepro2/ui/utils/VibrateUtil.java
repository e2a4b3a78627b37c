/*
 * Thin wrappers over the system Vibrator that start a timed pattern or cancel it. Each call
 * fetches the service again, so no state is kept between them.
 */
package com.pellara.carepro2.ui.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * Description: 手机震动工具
 */
public class VibrateUtil {

    /**
     * 按节奏震动，repeat 为重复的起始下标，-1 不重复
     */
    public static void vibrate(Context context, long[] pattern, int repeat) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern alternates off and on durations in milliseconds, starting with a wait. A
        // repeat index of 0 loops the whole pattern until cancel is called.
        vib.vibrate(pattern, repeat);
    }

    /**
     * 取消震动
     */
    public static void virateCancle(Context context) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.cancel();
    }
}
