package com.vv51.vvlive.ui.photo.frescoShowImage;

/**
 * Receives the gestures ImageGestureHandler recognises: drags and flings in pixels, pinch scale
 * factors around a focus point, and the end of a pinch.
 */
public interface TransformCallback {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
