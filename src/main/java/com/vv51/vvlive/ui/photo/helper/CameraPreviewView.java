/*
 * Zooms and pans a photo page. ImageGestureHandler turns touches into onScale and onDrag calls,
 * and these change the shared scale and the view's own scale and translation. A GestureDetector
 * maps taps to the click and long-click listeners.
 */
package com.vv51.vvlive.ui.photo.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.vv51.vvlive.ui.photo.frescoShowImage.ImageGestureHandler;
import com.vv51.vvlive.ui.photo.frescoShowImage.TransformCallback;

/**
 * A photo page that can be pinched up to three times its size and dragged while enlarged. Taps
 * and long presses reach the click and long-click listeners; reset returns to the fitted size.
 */
public class CameraPreviewView extends ImageView implements TransformCallback {

    /**
     * onScale keeps scale between 1 and this value.
     */
    private static final float MAX_SCALE = 3.0f;

    private final ImageGestureHandler gestureHandler;
    private final GestureDetector tapDetector;
    /**
     * Kept alongside the view's scaleX and scaleY. onDrag and onTouchEvent only act while it is
     * above 1.
     */
    private float scale = 1.0f;

    public CameraPreviewView(Context context) {
        super(context);
        gestureHandler = new ImageGestureHandler(context, this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // performClick returns true only when a click listener ran, and that becomes the
                // detector's result.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /**
     * Fits the photo into the page.
     */
    public void init() {
        setScaleType(ScaleType.FIT_CENTER);
        // After the scale type changes, any earlier zoom or pan is cleared so the photo starts
        // fitted.
        reset();
    }

    public void initPreview() {
        init();
    }

    public void reset() {
        scale = 1.0f;
        setScaleX(1.0f);
        setScaleY(1.0f);
        setTranslationX(0);
        setTranslationY(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to both detectors. Returning true keeps the whole gesture stream,
        // starting from ACTION_DOWN, coming to this view.
        tapDetector.onTouchEvent(event);
        gestureHandler.onTouchEvent(event);
        if (scale > 1.0f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (scale > 1.0f) {
            setTranslationX(getTranslationX() + dx);
            setTranslationY(getTranslationY() + dy);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // With scale 2.5 and factor 1.5 the product is 3.75, which is clamped to 3. With scale 1
        // and factor 0.8 it is 0.8, which is held at 1.
        scale = Math.max(1.0f, Math.min(MAX_SCALE, scale * scaleFactor));
        setPivotX(focusX);
        setPivotY(focusY);
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onScaleEnd() {
        // When a pinch ends at full size, reset also clears any pan left over from dragging.
        if (scale <= 1.0f) {
            reset();
        }
    }
}
