/*
 * A prompt dialog built in code with a title that stays hidden until setTitle is called, a
 * message, and a two-button bar. Button clicks only forward to the listeners; nothing dismisses
 * the dialog, so a listener that should close it has to call dismiss. The package-private helpers
 * dp, button, buttonBar and setupWindow are also used by BottomMenuDialog, CustomEditTextDialog
 * and LoadingDialog, so those dialogs share sizes, colors and window setup.
 */
package com.pellara.carepro2.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellara.carepro2.ui.utils.UIUtils;

/**
 * Description: 自定义提示框（标题、内容、取消/确定按钮）
 */
public class CustomDialogView extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final Button btnNo;
    private final Button btnYes;
    /**
     * Both listeners are null until set, and a click on a button with no listener does nothing.
     */
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public CustomDialogView(Context context) {
        super(context);
        // Must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, dp(context, 16), 0, 0);
        // Kept GONE so a dialog without a title leaves no empty space at the top.
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle);
        tvMessage = new TextView(context);
        tvMessage.setTextSize(15);
        tvMessage.setTextColor(Color.parseColor("#666666"));
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(dp(context, 20), dp(context, 20), dp(context, 20), dp(context, 20));
        root.addView(tvMessage);
        btnNo = button(context, "取消", "#999999");
        btnYes = button(context, "确定", "#2BB3A8");
        root.addView(buttonBar(context, btnNo, btnYes));
        // The listener field is read at click time, so it can be set after construction, even
        // after show.
        btnNo.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
        btnYes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        setContentView(root);
        // Runs after setContentView so the rounded background and width apply to the window that
        // holds this content.
        setupWindow(this);
    }

    /**
     * 点击返回键或外部是否可关闭
     */
    public void setCancel(boolean cancel) {
        // The back key and touches outside the dialog are turned on or off together.
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
    }

    /**
     * This overloads Dialog.setTitle(CharSequence); a String argument resolves here and sets the
     * title inside the layout, since the window title bar is removed.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * 取消按钮文字与监听
     */
    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        // A null text keeps the current label (the default or an earlier one) but still replaces
        // the listener.
        if (str != null) {
            btnNo.setText(str);
        }
        noOnclickListener = listener;
    }

    /**
     * 确定按钮文字与监听
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        if (str != null) {
            btnYes.setText(str);
        }
        yesOnclickListener = listener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    //-------------------- 本包对话框共用的构建方法 --------------------

    static int dp(Context context, float dp) {
        // Uses UIUtils.dip2px, so values are rounded to the nearest pixel.
        return UIUtils.dip2px(context, dp);
    }

    static Button button(Context context, String text, String color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor(color));
        // Transparent by default so the container's background shows through; callers such as
        // BottomMenuDialog set their own.
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    //底部两个等宽按钮，上方一条分割线
    static View buttonBar(Context context, Button left, Button right) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is 1 raw pixel high at any density.
        box.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout bar = new LinearLayout(context);
        // A width of 0 with a weight of 1 on both buttons splits the bar into equal halves on
        // either side of the 1-pixel split.
        bar.addView(left, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        View split = new View(context);
        split.setBackgroundColor(Color.parseColor("#E5E5E5"));
        bar.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(right, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        box.addView(bar);
        return box;
    }

    //白色圆角背景，宽度为屏幕的80%
    static void setupWindow(Dialog dialog) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(dialog.getContext(), 8));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(bg);
        // The dialog takes 80% of the screen width: 1080 px gives 1080 * 4 / 5 = 864 px.
        int width = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        window.setLayout(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
