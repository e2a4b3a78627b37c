/*
 * Validates 11-digit mobile numbers with a regular expression, and shows or hides the soft
 * keyboard for a given EditText through InputMethodManager.
 */
package com.pellara.carepro2.ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Description: 手机号校验与软键盘工具
 */
public class AMUtils {

    /**
     * 是否为11位手机号（1开头，第二位3-9）
     */
    public static boolean isMobile(String mobiles) {
        // Null or empty input returns false before matching. For example, "13900000000" passes,
        // "12900000000" fails on the second digit, and any 10-digit string fails on length.
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 弹出软键盘
     */
    public static void onActive(Context context, EditText editText) {
        // Focus is requested first because the implicit show request applies to the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     */
    public static void onInactive(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The EditText is used only for its window token, so it does not need focus.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
