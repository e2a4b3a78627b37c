// Stand-in for Android-PickerView 4.x's PickerOptions: the settings the builders collect for a picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /** 年月日时分秒哪些可选 */
    public boolean[] type = {true, true, true, false, false, false};
    public String textContentTitle;
    // 颜色为0表示未设置
    public int textColorCancel, textColorConfirm, bgColorTitle, textColorTitle, dividerColor;
    public int textSizeTitle = 18, textSizeContent = 18, textSizeSubmitCancel = 17;
    public ViewGroup decorView;
}
