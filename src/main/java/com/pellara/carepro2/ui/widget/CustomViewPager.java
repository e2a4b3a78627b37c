/*
 * A ViewPager whose swipe paging can be turned off. While off, it neither intercepts nor handles
 * touches, so child views still get them. Changing pages from code through ViewPager's own methods
 * is not affected.
 */
package com.pellara.carepro2.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Description: 可禁止左右滑动的ViewPager
 */
public class CustomViewPager extends ViewPager {

    private boolean isScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许手势滑动
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while scrolling is off the superclass never sees the gesture
        // and cannot start a drag.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false hands unconsumed events back to the parent.
        return isScroll && super.onTouchEvent(ev);
    }
}
