/*
 * Turns two-finger touch moves into rotation steps. Each move compares the angle of the line
 * between the first two pointers with its angle at the previous event, and passes the difference
 * and the midpoint, as pivot, to the RotateListener.
 */
package com.vv51.vvlive.ui.photo.helper;

import android.view.MotionEvent;

public class RotateGestureDetector {

    private RotateListener listener;
    private float slope, lastSlope;

    private float x0, y0;
    private float x1, y1;

    public RotateGestureDetector(RotateListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastSlope = computeSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int pts = event.getPointerCount();
                if (pts > 1) {
                    slope = computeSlope(event);
                    // For example, going from slope 1 (45°) to slope 1.732 (60°) reports 15°. atan
                    // spans only −90° to 90°, so crossing vertical jumps by about 180°; the 120°
                    // check drops that step, but lastSlope still advances.
                    double degree = Math.toDegrees(Math.atan(slope)) - Math.toDegrees(Math.atan(lastSlope));

                    // 忽略过大的角度跳变
                    if(Math.abs(degree) <= 120){
                        if (listener != null) {
                            listener.onRotate((float)degree, (x1 + x0) /2, (y1 + y0) / 2);
                        }
                    }

                    lastSlope = slope;
                }
                break;
        }
    }

    private float computeSlope(MotionEvent event) {
        x0 = event.getX(0);
        y0 = event.getY(0);
        x1 = event.getX(1);
        y1 = event.getY(1);
        return (y1 - y0) / (x1 - x0);
    }
}
