/*
 * Stateless helpers. One sets the light-status-bar flag on API 23 and above to switch the status
 * bar text between dark and light. One converts dp to pixels from the display density with
 * rounding. One asks NotificationManagerCompat whether the app's notifications are enabled.
 */
package com.pellara.carepro2.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

/**
 * Description: 界面相关工具
 */
public class UIUtils {

    /**
     * 状态栏文字颜色：dark 为 true 时深色文字（浅色状态栏），否则浅色文字
     */
    public static void setOPPOStatusTextColor(boolean dark, Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M); on older devices the call
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The current flags are read first and only the one bit is changed, so other system UI
            // flags such as fullscreen stay as they were.
            int vis = decor.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(vis);
        }
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds positive values to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 通知权限是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
