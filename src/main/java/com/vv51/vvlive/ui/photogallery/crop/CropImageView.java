package com.vv51.vvlive.ui.photogallery.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.vv51.vvlive.vvbase.log.Logger2;

/**
 *
 * Control for taking an image and cropping it.
 *
 */
public class CropImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    private Logger2 log = Logger2.getLogger(getClass().getName());

    /** Indicate whether user is allowed to drag the image */
    private boolean dragEnabled = false;

    /** Horizontal padding of the cropping region. */
    private int horizontalPadding = 0; // default to 0

    /** Vertical padding of the cropping region. */
    private int verticalPadding = 0;

    /** Height of the cropping region. */
    private int selectRegionHeight = -1;

    /** Width of the cropping region. */
    private int regionWidth = -1;

    /** Detector class for scale events. */
    private ScaleGestureDetector scaleDetector = null;

    /** Matrix used to transform original image. */
    private final Matrix matrix = new Matrix();

    /** Min scale for original image. */
    private float minScale = 1.0f; // default 1.0f

    /** Max scale for original image. */
    private float maxScale = 4.0f;

    /** Double tap scale ratio. */
    private float doubleTapScale = 2.0f;

    /** Last used pointer count. */
    private int lastPointerCount;

    /** Last used focus x value. */
    private float lastFocusX;

    /** Last used focus y value. */
    private float lastFocusY;

    /** Track when a drag event occurs. */
    private boolean isDragging;

    /** Detector class for double tap gestures. */
    private GestureDetector gestureDetector;

    /** Buffer for reading the values of the transform matrix. */
    private final float[] matrixValues = new float[9];

    /** Need a layout call. */
    private boolean needsLayout = true;

    /** Track when a zoom event occurs. */
    private boolean isZooming;

    /** Final target crop width. */
    private int targetWidth;

    /** Final target crop height. */
    private int targetHeight;

    /**
     * Constructor used if this control is inflated via XML.
     *
     * @param context        context used to build the View
     * @param attrs          XML attributes used to configure the View
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type makes the view draw with the matrix passed to setImageMatrix,
        // and all pan and zoom here goes through that matrix.
        setScaleType(ImageView.ScaleType.MATRIX);

        // Attach a new double tap gesture detector that will trigger for this view.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // While a ZoomAnimator is running, further double taps are consumed and ignored,
                // so two animators never scale the same matrix at once.
                if (isZooming)
                    return true;

                float x = e.getX();
                float y = e.getY();

                // Double tap toggles. Below doubleTapScale it zooms in to that scale; at or above
                // it, it zooms back out to minScale. 1000 / 60 is 16 ms in integer math, about one
                // frame.
                if (getScale() < doubleTapScale) {
                    postDelayed(new ZoomAnimator(doubleTapScale, x, y), 1000 / 60);
                    isZooming = true;
                } else {
                    postDelayed(new ZoomAnimator(minScale, x, y), 1000 / 60);
                    isZooming = true;
                }

                return true;
            }
        });

        scaleDetector = new ScaleGestureDetector(context, this);
        this.setOnTouchListener(this);
    }


    /**
     * Constructor used if this control is inflated via code.
     *
     * @param context        context used to build the View
     */
    public CropImageView(Context context) {
        this(context, null);
    }


    /**
     * Called when layout change are complete, handles laying the image out initially.
     */
    @Override
    public void onGlobalLayout() {
        log.info("onGlobalLayout");

        // A zero width or height means the view has not been measured yet, so the fit waits for
        // a later layout pass. needsLayout makes the fit run only once, because each run adds to
        // the existing matrix.
        if (getWidth() == 0 || getHeight() == 0 || !needsLayout)
            return;

        // Retrieve the current drawable, if null, then just leave.
        Drawable d = getDrawable();
        if (d == null)
            return;

        regionWidth = getWidth() - horizontalPadding * 2;

        // Allow for square dimensions by using regionWidth if no
        // selection height is specified.
        if(selectRegionHeight <= 0) {
            selectRegionHeight = regionWidth;
        }

        // Centers the region vertically. With a height of 1920 and a region of 1080, the padding
        // is 420.
        verticalPadding = (getHeight() - selectRegionHeight) / 2;

        int dwidth = getWidth();
        int dheight = getHeight();

        // Intrinsic size of the image.
        int iwidth = d.getIntrinsicWidth();
        int iheight = d.getIntrinsicHeight();

        float scale = 1.0f;

        // Picks the scale from how the image compares with the region, and exactly one case can
        // match. Narrow and tall: a 500x2000 image in a 1080 region gets 1080/500 = 2.16, which
        // fills the width. If one side equals the region and the other is larger, scale stays 1.0.
        if (iwidth < dwidth - horizontalPadding * 2 && iheight > dheight - verticalPadding * 2) {
            scale = (1.0f * getWidth() - horizontalPadding * 2) / iwidth;
        }

        if (iheight < dheight - verticalPadding * 2 && iwidth > dwidth - horizontalPadding * 2) {
            scale = (dheight * 1.0f - verticalPadding * 2) / iheight;
        }

        // Image fits inside the region: scale it up so that it fills the region.
        if (iwidth <= dwidth - horizontalPadding * 2 && iheight <= dheight - verticalPadding * 2) {
            // Taking the larger ratio makes the image cover the region on both axes. A 400x300
            // image in a 1080 square gets max(2.7, 3.6) = 3.6, which gives 1440x1080.
            scale = Math.max((dwidth * 1.0f - horizontalPadding * 2) / iwidth,
                    (dheight * 1.0f - verticalPadding * 2) / iheight);
        }

        // Both sides are larger, and the larger ratio shrinks the image until its shorter relative
        // side fits exactly. 2000x3000 gets max(0.54, 0.36) = 0.54, which gives 1080x1620.
        if (iwidth > dwidth - horizontalPadding * 2 && iheight > dheight - verticalPadding * 2) {
            scale = Math.max((dwidth * 1.0f - horizontalPadding * 2) / iwidth,
                    (1.0f * dheight - verticalPadding * 2) / iheight);
        }

        // minScale is the covering scale, so pinching and double tap never leave the image smaller
        // than the region. The pinch limit is 4x that scale and the double tap target is 2x.
        minScale = scale;
        maxScale = minScale * 4;
        doubleTapScale = minScale * 2;

        // Position the image in the center of the screen.
        matrix.postTranslate((dwidth - iwidth) / 2, (dheight - iheight) / 2);
        // The image is centered first and then scaled about the view center, so it stays centered.
        // Integer division can shift an odd difference by half a pixel.
        matrix.postScale(scale, scale, dwidth / 2, dheight / 2);

        setImageMatrix(matrix);

        // Trigger an invalidation of the current view to get it to redraw itself
        // with the newly laid out view.
        postInvalidate();

        needsLayout = false;
    }


    /**
     * Handle scale events.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        log.info("onScale");

        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();

        // If the current image drawable is null, don't bother
        // trying to scale anything.
        if (getDrawable() == null)
            return true;

        // A pinch is applied only if it moves the scale toward the allowed range. The factor is
        // then clamped so the result lands exactly on the bound. At scale 3.8 with max 4 and
        // factor 1.1, the factor becomes 4/3.8 ≈ 1.053.
        if ((scale < maxScale && scaleFactor > 1.0f) || (scale > minScale && scaleFactor < 1.0f)) {
            if (scaleFactor * scale < minScale) {
                scaleFactor = minScale / scale;
            }

            if (scaleFactor * scale > maxScale) {
                scaleFactor = maxScale / scale;
            }

            // Set the scale and center appropriately.
            matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

            // Zooming about the finger focus can pull an edge into the region, so the image is
            // shifted back before it is shown.
            keepInBounds();
            setImageMatrix(matrix);
        }

        return true;
    }

    /**
     * Returns true to signal that the scale gesture is valid.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) { return true; }

    /**
     * No implementation
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) { }

    /**
     * Handle touch UI events not directly handled by GestureDetector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        log.info("onTouch");

        // A double tap consumes the event before the scale detector and the drag code see it.
        if (gestureDetector.onTouchEvent(ev))
            return true;

        scaleDetector.onTouchEvent(ev);

        // The focus is the mean of all pointers, so a two-finger pinch also pans by the midpoint.
        float x = 0, y = 0;
        int len = ev.getPointerCount();
        for (int i = 0; i < len; i++) {
            x += ev.getX(i);
            y += ev.getY(i);
        }

        float focusX = x / len;
        float focusY = y / len;

        // When a finger is added or lifted the mean jumps, so the reference point is reset instead
        // of turning that jump into a drag.
        if (len != lastPointerCount) {
            isDragging = false;
            lastFocusX = focusX;
            lastFocusY = focusY;
        }

        lastPointerCount = len;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting the count makes the next gesture start from its own first touch.
                lastPointerCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = focusX - lastFocusX;
                float dy = focusY - lastFocusY;

                if (!isDragging) {
                    isDragging = exceedsDragSlop(dx, dy);
                }

                if (isDragging) {
                    log.info("bCanDrag");

                    // If the current image drawable is null, don't bother
                    // trying to drag anything.
                    if (getDrawable() != null) {
                        // Adjust dx & dy so that the dragged image stops at the region boundaries.
                        RectF rectF = getImageMatrixRectF();

                        // If scaled image's width does not exceed the cropping region's width,
                        // set dx to 0 to prevent dragging.
                        if (rectF.width() <= getWidth() - horizontalPadding * 2) {
                            dx = 0;
                        }

                        // If scaled image's height does not exceed the cropping region's height,
                        // set dy to 0 to prevent dragging.
                        if (rectF.height() <= getHeight() - verticalPadding * 2) {
                            dy = 0;
                        }

                        log.info("drag x: ----->> " + dx);
                        log.info("drag y: ----->> " + dy);
                        matrix.postTranslate(dx, dy);
                        keepInBounds();
                        setImageMatrix(matrix);
                    }
                }

                // The reference moves on every MOVE, so each step translates only by the delta
                // since the last event.
                lastFocusX = focusX;
                lastFocusY = focusY;
                break;
        }

        return true;
    }

    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
    }

    public void setSelectRegionHeight(int height) {
        this.selectRegionHeight = height;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered only while attached and removed on detach.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    /**
     * Calculate and return the RectF that represents the current scaled and/or transformed
     * image.
     *
     * @return rect representing current image
     */
    private RectF getImageMatrixRectF() {
        Matrix copyMatrix = matrix;
        RectF rectF = new RectF();

        Drawable d = getDrawable();
        if (d != null) {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            copyMatrix.mapRect(rectF); // this'll give you an RectF of the image being cropped
        }

        return rectF;
    }

    /**
     * Keeps the image covering the cropping region.
     */
    private void keepInBounds() {
        float dx = 0;
        float dy = 0;

        RectF rectF = getImageMatrixRectF();
        int dwidth = getWidth();
        int dheight = getHeight();

        log.info("rectF.left: ----->> " + rectF.left);
        log.info("rectF.right: ----->> " + rectF.right);
        log.info("rectF.top: ----->> " + rectF.top);
        log.info("rectF.bottom: ----->> " + rectF.bottom);
        log.info("rectF.width(): ----->> " + rectF.width());
        log.info("rectF.height(): ----->> " + rectF.height());
        log.info("mHorizPadding: ----->> " + horizontalPadding);
        log.info("mVertPadding: ----->> " + verticalPadding);
        log.info("Region width: ----->> " + (dwidth - horizontalPadding * 2));
        log.info("Region height: ----->> " + (dheight - verticalPadding * 2));



        // The 0.01 tolerance absorbs float rounding, so an image scaled to exactly the region
        // width still snaps to its edges. For example, left 50 with padding 40 gives dx = -10.
        if (rectF.width() + 0.01 >= dwidth - horizontalPadding * 2) {
            if (rectF.left > horizontalPadding)
                dx = -rectF.left + horizontalPadding;

            if (rectF.right < dwidth - horizontalPadding)
                dx = dwidth - horizontalPadding - rectF.right;
        }

        log.info("rectF.height(): ----->> " + rectF.height());

        if (rectF.height() + 0.01 >= dheight - verticalPadding * 2) {
            if (rectF.top > verticalPadding)
                dy = -rectF.top + verticalPadding;

            if (rectF.bottom < dheight - verticalPadding)
                dy = dheight - verticalPadding - rectF.bottom;
        }

        log.info("translateX x: ----->> " + dx);
        log.info("translateY y: ----->> " + dy);

        matrix.postTranslate(dx, dy);
    }

    /**
     * Compare dx/dy values with distance needed to trigger a drag gesture.
     */
    private boolean exceedsDragSlop(float dx, float dy) {
        double distance = Math.sqrt(dx * dx + dy * dy);
        return distance >= 0;
    }

    /**
     * Get the current scale from the current scaling matrix.
     */
    private final float getScale() {
        // MSCALE_X is the zoom because the matrix only ever receives uniform scales and
        // translations.
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }


    /**
     * Set target crop dimensions.
     */
    public void setOutputSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    /**
     * Used to setup an Animation object that will smoothly zoom the current
     * image.
     */
    private class ZoomAnimator implements Runnable {

        private float mTargetScale;
        private float mFocusX;
        private float mFocusY;
        private float scaleBy; // scale step applied per frame

        public ZoomAnimator(float targetScale, float focusX, float focusY) {
            mTargetScale = targetScale;
            mFocusX = focusX;
            mFocusY = focusY;

            // The zoom steps 7% per frame toward the target.
            if (getScale() < mTargetScale) {
                scaleBy = 1.07f;
            } else {
                scaleBy = 0.93f;
            }
        }

        @Override
        public void run() {
            matrix.postScale(scaleBy, scaleBy, mFocusX, mFocusY);

            keepInBounds();
            setImageMatrix(matrix);

            // Stepping stops once the scale reaches or crosses the target, and the overshoot is
            // corrected exactly. From 1.0 toward 2.0, 1.07^10 ≈ 1.967 and 1.07^11 ≈ 2.105, so the
            // final correction factor is ≈ 0.95.
            float currentScale = getScale();
            if ((scaleBy > 1f && currentScale < mTargetScale)
                    || (scaleBy < 1f && mTargetScale < currentScale)) {
                postDelayed(this, 1000 / 60);
            } else {
                float deltaScale = mTargetScale / currentScale;
                matrix.postScale(deltaScale, deltaScale, mFocusX, mFocusY);
                keepInBounds();
                setImageMatrix(matrix);
                // Clearing this lets the next double tap start a new animation.
                isZooming = false;
            }
        }
    }

    public Bitmap cropBitmap() {
        Bitmap croppedImage = null;
        try {
            Matrix tempMatrix = new Matrix();

            int neededTargetWidth = 0;

            // Determine appropriate cropping width.
            if (targetWidth >= 864 && targetHeight >= 864) {
                tempMatrix.postScale((float) 864 / (float) getWidth(), (float) 864 / (float) getWidth());
                neededTargetWidth = 864;
            } else {
                if (targetWidth >= targetHeight) {
                    neededTargetWidth = targetHeight;
                    tempMatrix.postScale((float) targetHeight / (float) getWidth(), (float) targetHeight / (float) getWidth());
                } else {
                    neededTargetWidth = targetWidth;
                    tempMatrix.postScale((float) targetWidth / (float) getWidth(), (float) targetWidth / (float) getWidth());
                }
            }

            // First draw the whole view into a bitmap and then crop the selection region
            // out of it.
            Bitmap fullImage = Bitmap.createBitmap(getWidth(), getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(fullImage);
            draw(tempCanvas);

            int tempCropWidth = getWidth() - horizontalPadding * 2;
            int tempCropHeight = getHeight() - verticalPadding * 2;

            // Scaling applies only when the view is wider than the needed edge; otherwise the
            // region is taken at view resolution without upscaling.
            if (fullImage.getWidth() > neededTargetWidth) {
                croppedImage = Bitmap.createBitmap(fullImage, horizontalPadding, verticalPadding, tempCropWidth, tempCropHeight, tempMatrix, true);
            } else {
                croppedImage = Bitmap.createBitmap(fullImage, horizontalPadding, verticalPadding, tempCropWidth, tempCropHeight);
            }
        } catch (Exception e) {
            // On any exception the result is null, so callers must handle null.
            e.printStackTrace();
            return null;
        }

        return croppedImage;
    }


    /**
     * This is the top of the visible display frame, which is the status bar height. The context
     * must be an Activity.
     */
    public int getFrameTop() {
        Rect frame = new Rect();
        ((Activity)getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        return statusBarHeight;
    }
}
