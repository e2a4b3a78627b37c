/*
 * A bottom menu dialog built in code with three full-width buttons: two action rows and a cancel
 * row. It uses CustomDialogView's package helpers for sizes and buttons. The window sits at the
 * bottom of the screen at full width with a transparent background, so the root's gray shows only
 * in the gaps between the white buttons. Cancel dismisses the dialog. The two upper buttons do
 * nothing until setConfirmListener or setMiddleListener is called, and they do not dismiss the
 * dialog themselves.
 */
package com.pellara.carepro2.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import static com.pellara.carepro2.ui.widget.CustomDialogView.button;
import static com.pellara.carepro2.ui.widget.CustomDialogView.dp;

/**
 * Description: 底部菜单（拍照 / 从相册选择 / 取消）
 */
public class BottomMenuDialog extends Dialog {

    private final Button btnConfirm;
    private final Button btnMiddle;

    public BottomMenuDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView; the framework throws if it is
        // called after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F5F5F5"));
        btnConfirm = button(context, "拍照", "#333333");
        btnMiddle = button(context, "从相册选择", "#333333");
        Button btnCancel = button(context, "取消", "#999999");
        // The helper makes buttons transparent; here they are made white so the gray root shows
        // through the margins as separators.
        btnConfirm.setBackgroundColor(Color.WHITE);
        btnMiddle.setBackgroundColor(Color.WHITE);
        btnCancel.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        root.addView(btnConfirm, lp);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        // A 1-pixel gap (raw pixels, not dp) forms a thin divider. The 8 dp gap below sets the
        // cancel row apart.
        lp2.topMargin = 1;
        root.addView(btnMiddle, lp2);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        lp3.topMargin = dp(context, 8);
        root.addView(btnCancel, lp3);
        btnCancel.setOnClickListener(v -> dismiss());
        setContentView(root);
        // 贴底部、全宽
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Setting the layout after setContentView overrides the default dialog width, so the sheet
        // spans the whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 第一项（拍照）点击
     */
    public void setConfirmListener(View.OnClickListener listener) {
        btnConfirm.setOnClickListener(listener);
    }

    /**
     * 第二项（相册）点击
     */
    public void setMiddleListener(View.OnClickListener listener) {
        btnMiddle.setOnClickListener(listener);
    }
}
