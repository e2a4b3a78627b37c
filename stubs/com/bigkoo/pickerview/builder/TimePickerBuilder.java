// Stand-in for Android-PickerView 4.x's TimePickerBuilder: collects the settings the code passes and builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final PickerOptions mOptions = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions.context = context;
        mOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        mOptions.type = type;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        mOptions.textColorCancel = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        mOptions.textColorConfirm = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        mOptions.bgColorTitle = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        mOptions.textColorTitle = color;
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        mOptions.textSizeTitle = size;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        mOptions.textContentTitle = text;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        mOptions.textSizeContent = size;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int size) {
        mOptions.textSizeSubmitCancel = size;
        return this;
    }

    /**
     * As in the options builder, the stub stores the divider colour, content text size and decor
     * view without using them, while the library applies them to its wheels and parent view.
     */
    public TimePickerBuilder setDividerColor(int color) {
        mOptions.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        mOptions.decorView = decorView;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mOptions);
    }
}
