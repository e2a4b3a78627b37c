/*
 * Draws a battery icon from the view's current size on every onDraw: a stroked body, a filled cap
 * on the right taking a tenth of the width, and a fill bar whose length is proportional to the
 * level. setPower clamps the level and requests a redraw, so the icon always reflects the latest
 * value.
 */
package com.pellara.carepro2.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: 电池电量图标（0-100），20%及以下显示红色
 */
public class BatteryView extends View {

    /**
     * Shows as full until setPower is first called.
     */
    private int mPower = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置电量并重绘
     */
    public void setPower(int power) {
        // Out-of-range input is clamped rather than rejected: 150 becomes 100 and -5 becomes 0.
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // The outline stroke is a tenth of the height, but never thinner than 2 px.
        float stroke = Math.max(2f, h / 10f);
        float capW = w / 10f;
        float bodyW = w - capW;
        // 外框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#666666"));
        // Inset by half the stroke so the outline stays inside the view's bounds.
        canvas.drawRect(stroke / 2, stroke / 2, bodyW - stroke / 2, h - stroke / 2, paint);
        // 正极头
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bodyW, h / 4, w, h * 3 / 4, paint);
        // 电量
        float gap = stroke * 1.5f;
        float full = bodyW - gap * 2;
        // Levels of 20 and below use the low-battery color.
        paint.setColor(mPower <= 20 ? Color.parseColor("#F43530") : Color.parseColor("#2BB3A8"));
        canvas.drawRect(gap, gap, gap + full * mPower / 100f, h - gap, paint);
    }
}
