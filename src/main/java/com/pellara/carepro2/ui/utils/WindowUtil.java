/*
 * Makes a window full screen by setting FLAG_FULLSCREEN, which hides the status bar.
 */
package com.pellara.carepro2.ui.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Description: 窗口工具
 */
public class WindowUtil {

    /**
     * 隐藏状态栏（全屏）
     */
    public static void hideWindowStatusBar(Window window, Activity activity) {
        // The second argument is the mask, so only the fullscreen bit is changed and the window's
        // other flags stay as they are.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
