/*
 * Turns a stream of touch events into drag, fling and pinch-scale callbacks on a
 * TransformCallback. onTouchEvent passes each event to a ScaleGestureDetector first, which calls
 * back onScale and onScaleEnd. It then re-tracks the active pointer and handles down, move, up and
 * cancel. A drag begins only once the finger has moved at least the system touch slop from the
 * last recorded point, and each later move reports its delta. On lift after a drag, a
 * VelocityTracker decides whether to report a fling; the tracker is obtained on down and recycled
 * on up or cancel.
 */
package com.vv51.vvlive.ui.photo.frescoShowImage;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class ImageGestureHandler implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Exists only between ACTION_DOWN and ACTION_UP/ACTION_CANCEL and is null otherwise, which is
     * why every use checks for null first.
     */
    private VelocityTracker velocityTracker;
    private boolean dragging;
    /**
     * Reference point for the next move delta, updated on down, on each dragging move, on pointer
     * hand-off and on up.
     */
    float lastX;
    float lastY;
    /**
     * -1 means no finger is down; activePointerIndex is recomputed from this id after every event
     * because pointer indices shift as fingers lift.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    private final float touchSlop;
    private final float minFlingVelocity;
    private final ScaleGestureDetector scaleDetector;
    private final TransformCallback listener;

    public ImageGestureHandler(Context context, TransformCallback listener) {
        this.scaleDetector = new ScaleGestureDetector(context, this);
        this.listener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both thresholds come from ViewConfiguration already scaled for screen density, so they
        // are in pixels and pixels per second.
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleDetector) {
        float scaleFactor = scaleDetector.getScaleFactor();
        boolean handled = true;
        // A NaN or infinite factor is not forwarded, and returning false tells the detector not to
        // treat this event as consumed for scaling.
        if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
            this.listener.onScale(scaleFactor, scaleDetector.getFocusX(), scaleDetector.getFocusY());
        }else{
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
        // Returning true lets the detector go ahead with every pinch it recognises.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleDetector) {
        this.listener.onScaleEnd();
    }

    public boolean isScaling() {
        return this.scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return this.dragging;
    }

    /**
     * If the lookup throws, for example when activePointerIndex is -1 because the pointer id was
     * not found, the first pointer's X is used instead.
     */
    private float getEventX(MotionEvent event) {
        try {
            return MotionEventCompat.getX(event, this.activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    private float getEventY(MotionEvent event) {
        try {
            return MotionEventCompat.getY(event, this.activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event before drag handling, so pinch and drag can both
        // report during one gesture; returning true keeps the rest of the event stream coming.
        this.scaleDetector.onTouchEvent(event);
        int action = MotionEventCompat.getActionMasked(event);
        // The pointer index is refreshed before the action is handled so that move and up read
        // coordinates from the current finger.
        updatePointer(action, event);
        handleTouchAction(action, event);
        return true;
    }

    private void updatePointer(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
                break;
            // When the active finger lifts while others stay, tracking moves to index 1 if index 0
            // lifted, otherwise to index 0, and lastX/lastY jump to that finger so the next delta
            // does not leap across the screen.
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = MotionEventCompat.getActionIndex(event);
                if (MotionEventCompat.getPointerId(event, pointerIndex) == this.activePointerId) {
                    int newPointerIndex;
                    if (0 == pointerIndex) {
                        newPointerIndex = 1;
                    } else {
                        newPointerIndex = 0;
                    }
                    this.activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
                    this.lastX = MotionEventCompat.getX(event, newPointerIndex);
                    this.lastY = MotionEventCompat.getY(event, newPointerIndex);
                }
                break;
        }
        // With no active pointer, id 0 is looked up; findPointerIndex gives -1 if that id is
        // absent, which the getEventX/getEventY fallback handles.
        this.activePointerIndex = MotionEventCompat.findPointerIndex(event, this.activePointerId != -1 ? this.activePointerId : 0);
    }

    private void handleTouchAction(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.velocityTracker = VelocityTracker.obtain();
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                }
                this.lastX = getEventX(event);
                this.lastY = getEventY(event);
                // Each new gesture must travel past the slop again before it can drag.
                this.dragging = false;
                return;
            case MotionEvent.ACTION_UP:
                if (this.dragging && this.velocityTracker != null) {
                    this.lastX = getEventX(event);
                    this.lastY = getEventY(event);
                    this.velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, matching minFlingVelocity.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float vX = this.velocityTracker.getXVelocity();
                    float vY = this.velocityTracker.getYVelocity();
                    // The faster axis decides: with vX = -50 and vY = 900 px/s and a minimum of
                    // 150, 900 passes and a fling is reported.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= this.minFlingVelocity) {
                        // Velocities are passed with their signs reversed.
                        this.listener.onFling(this.lastX, this.lastY, -vX, -vY);
                    }
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    return;
                }
                return;
            case MotionEvent.ACTION_MOVE:
                float x = getEventX(event);
                float y = getEventY(event);
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                if (!this.dragging) {
                    // Until dragging starts lastX/lastY stay at the down point, so distance
                    // accumulates: dx = 6, dy = 8 gives 10, which starts a drag if the slop is 10
                    // or less.
                    this.dragging = Math.sqrt((dx * dx) + (dy * dy)) >= this.touchSlop;
                }
                if (this.dragging) {
                    this.listener.onDrag(dx, dy);
                    this.lastX = x;
                    this.lastY = y;
                    // Movements go into the velocity tracker only while dragging, so the fling
                    // velocity reflects the drag alone.
                    if (this.velocityTracker != null) {
                        this.velocityTracker.addMovement(event);
                        return;
                    }
                    return;
                }
                return;
            case MotionEvent.ACTION_CANCEL:
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
