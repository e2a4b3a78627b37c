// Stand-in for IndicatorSeekBar 2.x: an android.widget.SeekBar (range from android:min / android:max /
// android:progress in layouts) with float progress setters, OnSeekChangeListener and an indicator text
// format, whose text ("${PROGRESS}" replaced by the progress) becomes the bar's state description.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private String mFormat;
    private OnSeekChangeListener mListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateIndicator();
                if (mListener != null) mListener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) mListener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) mListener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    public float getProgressFloat() {
        return getProgress();
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    /** 指示文字格式，如 "${PROGRESS} %" */
    public void setIndicatorTextFormat(String format) {
        mFormat = format;
        updateIndicator();
    }

    private void updateIndicator() {
        if (mFormat != null) setStateDescription(mFormat.replace("${PROGRESS}", String.valueOf(getProgress())));
    }
}
