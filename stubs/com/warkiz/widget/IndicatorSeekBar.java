// Stand-in for IndicatorSeekBar 2.x: an android.widget.SeekBar (range from android:min / android:max /
// android:progress in layouts) with float progress setters, OnSeekChangeListener and an indicator text
// format. Its text ("${PROGRESS}" replaced by the progress) is drawn above the thumb, in room added over the
// bar, and follows the bar as it moves; it is also the bar's state description.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private String mFormat;
    private String mIndicator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener mListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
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
        // Rounds to a whole step, so 2.6 becomes 3, and getProgressFloat gives only whole values;
        // the library keeps decimal progress when set up for it.
        setProgress(Math.round(progress));
    }

    /** 指示文字格式，如 "${PROGRESS} %" */
    public void setIndicatorTextFormat(String format) {
        if (mFormat == null) {
            // 文字在进度条上方：顶部留出一行文字的高度
            setPadding(getPaddingLeft(), getPaddingTop() + Math.round(mPaint.getFontSpacing() * 1.5f), getPaddingRight(), getPaddingBottom());
        }
        mFormat = format;
        updateIndicator();
    }

    private void updateIndicator() {
        if (mFormat != null) {
            // Only ${PROGRESS} is replaced; the library also fills ${TICK_TEXT}.
            mIndicator = mFormat.replace("${PROGRESS}", String.valueOf(getProgress()));
            setStateDescription(mIndicator);
            invalidate();
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicator == null) return;
        // 文字居中在滑块上方，不超出控件左右边
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + track * (getProgress() - getMin()) / (float) Math.max(1, getMax() - getMin());
        float half = mPaint.measureText(mIndicator) / 2;
        x = Math.max(half, Math.min(getWidth() - half, x));
        canvas.drawText(mIndicator, x, getPaddingTop() - mPaint.getFontSpacing() * 0.5f, mPaint);
    }
}
