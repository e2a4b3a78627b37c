/*
 * A round badge TextView that follows the finger while dragged and snaps back when released. If
 * the finger lifts far enough from where it went down, the listener's onDragOut is called once.
 * Dragging moves only the translation, so the badge's layout position and its parent's layout
 * never change.
 */
package com.pellara.carepro2.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Description: 未读消息红点，拖出一定距离后松手即回调 onDragOut（清除未读）
 */
public class DragPointView extends TextView {

    private OnDragListencer dragListencer;
    /**
     * Raw screen coordinates of the touch-down, used as the origin for the translation on each
     * move.
     */
    private float downX, downY;

    public DragPointView(Context context) {
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The oval background and white text are applied only when the layout gave no background.
        // A badge styled in XML keeps its own look.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(Color.parseColor("#F43530"));
            setBackground(bg);
            setTextColor(Color.WHITE);
        }
    }

    public void setDragListencer(OnDragListencer listener) {
        this.dragListencer = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // Stops parents such as lists or pagers from taking over the gesture partway
                // through a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on DOWN is what makes this view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the translation moves the view itself, so
                // view-relative coordinates would shift under the finger.
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // The translation is reset on both UP and CANCEL, so the badge always returns to
                // its place.
                setTranslationX(0);
                setTranslationY(0);
                // 拖出超过自身宽度的3倍算拖走
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dragListencer != null
                        && Math.hypot(dx, dy) > Math.max(getWidth(), 1) * 3) {
                    // Only UP can fire the callback; a CANCEL never does. With a width of 20 px,
                    // the distance has to exceed 60 px. Math.max keeps the threshold at 3 px or
                    // more when the width is still 0.
                    dragListencer.onDragOut();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 拖走回调
     */
    public interface OnDragListencer {
        void onDragOut();
    }
}
