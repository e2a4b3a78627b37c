/*
 * An input dialog built in code with a title, a single-line EditText, an optional button beside
 * it, and a cancel/confirm bar. It reuses CustomDialogView's helpers and window setup. Clicks only
 * forward to the listeners, without dismissing, and callers read the typed text through
 * getEditText. The length limit and input type are applied to the EditText whenever the matching
 * setter is called.
 */
package com.pellara.carepro2.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import static com.pellara.carepro2.ui.widget.CustomDialogView.button;
import static com.pellara.carepro2.ui.widget.CustomDialogView.buttonBar;
import static com.pellara.carepro2.ui.widget.CustomDialogView.dp;

/**
 * Description: 带输入框的对话框（标题、输入框、可选的右侧按钮、取消/确定按钮）
 */
public class CustomEditTextDialog extends Dialog {

    private final TextView tvTitle;
    private final EditText editText;
    private final Button ivBtn;
    private final Button btnNo;
    private final Button btnYes;
    /**
     * All three listener fields start null, and a click with no listener set does nothing.
     */
    private ivBtnclickListener ivBtnListener;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public CustomEditTextDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        // Unlike CustomDialogView, the title here is always visible, with padding below it.
        tvTitle.setPadding(0, dp(context, 16), 0, dp(context, 8));
        root.addView(tvTitle);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(context, 20), dp(context, 8), dp(context, 20), dp(context, 16));
        editText = new EditText(context);
        editText.setTextSize(15);
        editText.setSingleLine(true);
        // Width 0 with weight 1 gives the EditText whatever row width the side button leaves.
        row.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // 右侧按钮（选择通讯录联系人），默认隐藏
        ivBtn = button(context, "通讯录", "#2BB3A8");
        // Hidden until setBtnVisibility(true). While it is GONE, the EditText takes the whole row.
        ivBtn.setVisibility(View.GONE);
        ivBtn.setOnClickListener(v -> {
            if (ivBtnListener != null) {
                ivBtnListener.onIvBtnClick();
            }
        });
        row.addView(ivBtn);
        root.addView(row);
        btnNo = button(context, "取消", "#999999");
        btnYes = button(context, "确定", "#2BB3A8");
        root.addView(buttonBar(context, btnNo, btnYes));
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
        // The same white, rounded window at 80% of the screen width as CustomDialogView.
        CustomDialogView.setupWindow(this);
        // 弹出时显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 是否显示输入框右侧按钮
     */
    public void setBtnVisibility(boolean visible) {
        ivBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置最大输入个数
     */
    public void setMaxEms(int maxEms) {
        // Despite the parameter name, this sets a character-count limit through setFilters, not an
        // ems width.
        setFilters(maxEms);
    }

    /**
     * 设置输入框内容，光标移到末尾
     */
    public void setEditText(String text) {
        editText.setText(text);
        // The cursor position comes from the EditText's own content rather than the argument, so
        // it stays in range even if a length filter shortened the text. For "abc" the cursor lands
        // at 3.
        editText.setSelection(editText.getText().length());
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * 限制最大输入长度
     */
    public void setFilters(int maxLength) {
        // Replaces any filters already on the EditText with a single LengthFilter. With 11, input
        // stops at 11 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnIvBtnclickListener(ivBtnclickListener listener) {
        ivBtnListener = listener;
    }

    /**
     * A null text keeps the current button label but still replaces the listener.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        if (str != null) {
            btnYes.setText(str);
        }
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        if (str != null) {
            btnNo.setText(str);
        }
        noOnclickListener = listener;
    }

    public interface ivBtnclickListener {
        void onIvBtnClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
