package com.vv51.vvlive.ui.photo.frescoShowImage;

import android.content.Context;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A full-screen photo that can be pinched up to three times its size and dragged while enlarged.
 * A single tap is reported to the OnViewTapListener and a long press to the long-click listener.
 */
public class PhotoView extends SimpleDraweeView implements TransformCallback {

    private static final float MAX_SCALE = 3.0f;

    private final ImageGestureHandler gestureHandler;
    private final GestureDetector tapDetector;
    private OnViewTapListener viewTapListener;
    private float scale = 1.0f;

    public PhotoView(Context context) {
        super(context);
        gestureHandler = new ImageGestureHandler(context, this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setPhotoUri(Uri uri) {
        setImageURI(uri);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        gestureHandler.onTouchEvent(event);
        // While enlarged the photo keeps the touch, so the pager does not turn the page.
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
        scale = Math.max(1.0f, Math.min(MAX_SCALE, scale * scaleFactor));
        setPivotX(focusX);
        setPivotY(focusY);
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onScaleEnd() {
        // Back at full size the photo is centred again.
        if (scale <= 1.0f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }
}
