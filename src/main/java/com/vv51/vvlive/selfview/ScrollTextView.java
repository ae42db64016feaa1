/*
 * A TextView that reports itself clickable only after a touch that was not a vertical drag, so a
 * scroll is told apart from a tap. The flag starts false and is recomputed on each touch event
 * before the superclass handles it.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 可滚动的textView
 */
public class ScrollTextView extends TextView {

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * isClickable returns this flag instead of the view's own clickable attribute.
     */
    private boolean clickable = false;

    @Override
    public boolean isClickable() {
        return clickable;
    }

    public void setIsClickable(boolean b) {
        this.clickable = b;
    }

    float downX = 0;
    float downY = 0;
    float moveX = 0;
    float moveY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                setIsClickable(false);
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                setIsClickable(false);
            case MotionEvent.ACTION_UP:
                float x = Math.abs(moveX - downX);
                float y = Math.abs(moveY - downY);
                //上下滚动
                if (y > x && y > 50) {
                    setIsClickable(false);
                } else {
                    setIsClickable(true);
                }
                break;

            default:
                break;
        }

        return super.onTouchEvent(event);
    }

}
