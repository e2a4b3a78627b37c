/*
 * Keeps at most one loading dialog per Context in a static map. A second show on the same Context
 * while one is showing does nothing, and dismiss closes and forgets that Context's dialog. Each
 * dialog is built in code as a progress spinner with a text below it on a dark, translucent
 * rounded box, over a transparent window.
 */
package com.pellara.carepro2.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import static com.pellara.carepro2.ui.widget.CustomDialogView.dp;

/**
 * Description: 加载中对话框，每个Context最多一个
 */
public class LoadingDialog {

    /**
     * Keys are weak, so the map does not itself keep a Context's key alive.
     */
    private static final Map<Context, Dialog> dialogs = new WeakHashMap<>();

    /**
     * 显示加载框（该Context已在显示则不重复弹出）
     */
    public static void show(Context context) {
        Dialog dialog = dialogs.get(context);
        // A dialog closed some other way, for example with the back key, no longer reports
        // showing, so a new one is built and replaces the old entry.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int p = dp(context, 20);
        root.setPadding(p, p, p, p);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText("加载中...");
        tv.setTextColor(Color.WHITE);
        tv.setPadding(0, dp(context, 8), 0, 0);
        root.addView(tv);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside do not close it; this line leaves the back key as it is.
        dialog.setCanceledOnTouchOutside(false);
        dialogs.put(context, dialog);
        dialog.show();
    }

    /**
     * 关闭该Context的加载框，没有则忽略
     */
    public static void dismiss(Context context) {
        // The entry is removed even when its dialog is not showing, so the next show always builds
        // a new one.
        Dialog dialog = dialogs.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
