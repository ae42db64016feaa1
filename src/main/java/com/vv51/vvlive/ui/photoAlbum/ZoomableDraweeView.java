/*
 * Displays an image that can be pinch-zoomed and panned, and crops it to a square bitmap or file.
 * setDefaultScale derives the minimum and maximum zoom from the image's aspect ratio. It also
 * computes the letterbox padding, taking into account the rotation read earlier by
 * setPictureDegree. One Matrix holds the zoom and pan; gestures update it and onDraw applies it.
 * After each pan or pinch, checkBounds shifts the matrix so the padding bands stay off screen.
 * createCroppedBitmap renders the view through that matrix and takes a square from its top-left.
 */
package com.vv51.vvlive.ui.photoAlbum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ZoomableDraweeView extends SimpleDraweeView {

    private Logger2 logger = Logger2.getLogger(getClass());

    /**
     * 当前缩放倍数
     */
    private float currentScale = 1.0f;

    /**
     * 允许放大的最大缩放倍数，默认放大2倍
     */
    private float maxScale = 2f;

    /**
     * 默认的最小缩放倍数，无变动
     */
    private float minScale = 1f;

    /**
     * 图片原始宽度
     */
    private int sourceWidth = 0;
    /**
     * 图片原始高度
     */
    private int sourceHeight = 0;

    /**
     * 默认显示的宽度依据
     */
    private int defaultShowWidth = 0;

    /**
     * 默认显示的高度依据
     */
    private int defaultShowHeight = 0;

    /**
     * Rotation in degrees read from EXIF: 0, 90, 180 or 270. updatePadding swaps the source sides
     * for 90 and 270.
     */
    private int degree = 0;

    /**
     * 裁剪时上下左右应上留余量 单位: pixel
     */
    private int paddingLeft = 0;
    /**
     * The right and bottom values mirror left and top; checkBounds reads only paddingLeft and
     * paddingTop.
     */
    private int paddingRight = 0;
    private int paddingTop = 0;
    private int paddingBottom = 0;

    /**
     * Zoom pivot. A value of 0 means unset, and applyScale then replaces it with the centre of the
     * default show area.
     */
    private float midX;
    private float midY;

    /**
     * Accumulates every scale and translation. onDraw concatenates it onto the canvas, and
     * resetScale clears it.
     */
    private Matrix matrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private TapListener tapListener;

    public ZoomableDraweeView(Context context) {
        super(context);

        initGestureDetectors();
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initGestureDetectors();
    }
    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initGestureDetectors();
    }

    /**
     * 设置展示的宽度
     */
    public void setDefaultShowWidth(int width){
        this.defaultShowWidth = width;
    }

    /**
     * 设置展示的高度
     */
    public void setDefaultShowHeight(int height){
        this.defaultShowHeight = height;
    }

    /**
     * 设置默认缩放倍数
     * @param width  图片原始宽度
     * @param height  图片原始高度
     */
    public void setDefaultScale(float width, float height){
        // The minimum zoom is the long side over the short side, so the short side fills the view.
        // For 1200x800, minScale is 1.5 and maxScale is 3.0. Call setPictureDegree beforehand so
        // updatePadding applies the rotation swap.
        sourceWidth = (int)width;
        sourceHeight = (int)height;
        minScale = Math.max(width, height)/Math.min(width, height);
        if(width == height) minScale = 1f;
        maxScale = 2 * minScale;
        updatePadding();
        resetScale(minScale);
        logger.debug("setDefaultScale: " + minScale);

    }

    /**
     * The swap is made in place on sourceWidth and sourceHeight, so each call at 90 or 270 degrees
     * swaps them again. setDefaultScale resets both sides before calling.
     */
    private void updatePadding(){
        if(degree == 90 || degree == 270){
            int tmp = sourceHeight;
            sourceHeight = sourceWidth;
            sourceWidth = tmp;
        }

        if(sourceWidth >= sourceHeight){
            // For a wide image, the bars go above and below. With a 1080x1080 show area and a
            // 1200x800 source, the scaled height is 1080/1200*800 = 720, so top and bottom padding
            // are (1080-720)/2 = 180 each.
            paddingTop = paddingBottom = (int)(defaultShowHeight - defaultShowWidth/(float)sourceWidth * sourceHeight) / 2;
            paddingLeft   = 0;
            paddingRight  = 0;

        }else {
            // A tall image is handled the same way across the width. For 800x1200 in 1080x1080,
            // the left and right padding are 180 each.
            paddingLeft = paddingRight = (int)(defaultShowWidth - defaultShowHeight/(float)sourceHeight * sourceWidth) / 2;
            paddingTop = 0;
            paddingBottom = 0;
        }

        logger.debug("paddingLeft: " + paddingLeft + " paddingRight: " + paddingRight);
        logger.debug("paddingTop: " + paddingTop + " paddingBottom: " + paddingBottom);
        logger.debug("sourceImgWidth: " + sourceWidth + " sourceImgHeight: " + sourceHeight);
    }

    /**
     * 根据绘制后的尺寸计算paddingTop
     */
    private float computeScaledPaddingTop(RectF rect){
        // Scales the padding to the drawn size. A top padding of 180 in a 1080 area becomes 270
        // when the rect is 1620 high.
        return (float)paddingTop/defaultShowHeight * rect.height();
    }

    private float computeScaledPaddingLeft(RectF rect){
        return (float)paddingLeft/defaultShowWidth * rect.width();
    }

    /**
     * 设置旋转角度，调用后注意updatePadding
     */
    public void setPictureDegree(String path){
        // Only reads the orientation into degree. Padding is not recomputed until updatePadding
        // runs through setDefaultScale.
        if (path == null || path.equals("") || TextFormat.isEmpty(path)){
            logger.warn("path null");
            return;
        }
        readOrientation(path);
    }

    private int readOrientation(String path) {
        // A null or empty path keeps the previous degree.
        if (path == null || TextFormat.isEmpty(path)) {
            return degree;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped. Any other value, a flip, or a read failure
            // gives 0.
            degree = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }catch (Exception e){
            degree = 0;
            e.printStackTrace();
        }
        logger.debug("path: "+ path + " degree: " + degree);
        return degree;
    }

    /**
     * postScale multiplies the existing matrix, so the scale is relative to the current zoom. With
     * a default show width of 1080, the pivot x becomes 540, using integer division.
     */
    private void applyScale(float scale) {
        if (midX == 0) midX = defaultShowWidth / 2;
        if (midY == 0) midY = defaultShowHeight / 2;
        matrix.postScale(scale, scale, midX, midY);
        logger.debug("mMidX: " + midX + " mMidY: " + midY);
        invalidate();
    }

    private void initGestureDetectors() {
        matrix = new Matrix();
        ScaleGestureDetector.SimpleOnScaleGestureListener sl = new ScaleGestureDetector
                .SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // The factor is applied only when the resulting zoom stays within [minScale,
                // maxScale]. Otherwise this step is dropped, but the method still returns true.
                if (!(currentScale * scaleFactor > maxScale) && !(currentScale * scaleFactor < minScale)) {
                    currentScale *= scaleFactor;
                    applyScale(scaleFactor);

                    logger.debug("width: " + getWidth() + " height: " + getHeight());
                    logger.debug("scaleFactor: " + scaleFactor + " mCurrentScale: " + currentScale);
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);

                // The zoom is clamped back into range. Reaching maxScale exactly also resets,
                // which clears the matrix and discards any pan. checkBounds then re-aligns the
                // edges.
                if(currentScale < minScale || currentScale>=maxScale){
                    if(currentScale < minScale)
                        resetScale(minScale);
                    else resetScale(maxScale);
                }
                checkBounds();
                logger.debug("onScaleEnd");
            }

        };
        scaleDetector = new ScaleGestureDetector(getContext(), sl);
        GestureDetector.SimpleOnGestureListener l = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null)
                    tapListener.onTap();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is enabled only above 1.0. Because minScale is 1 only for square images,
                // non-square images can be panned at their default zoom.
                if (currentScale > 1.0f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    invalidate();
                    checkBounds();
                }
                return true;
            }
        };
        gestureDetector = new GestureDetector(getContext(), l);
    }

    /**
     * Shifts the matrix so no edge of the mapped rect moves inward past its scaled padding, which
     * keeps the letterbox bands outside the view. If the left and right checks both fail, the
     * right-edge delta overwrites the left one, and likewise bottom overwrites top. Example:
     * rect.left = 50 with zero padding gives deltaX = -50. Returns false whenever a shift was
     * applied.
     */
    private boolean checkBounds() {
        boolean inBounds = true;
        boolean translated = false;
        float deltaX = 0;
        float deltaY = 0;

        RectF rect = getDisplayRect(matrix);
        int left = 0;
        if (rect.left > -computeScaledPaddingLeft(rect)) {
            deltaX = left - rect.left - computeScaledPaddingLeft(rect);
            translated = true;
            inBounds = false;
        }

        int top = 0;
        if (rect.top > -computeScaledPaddingTop(rect)) {
            deltaY = top - rect.top - computeScaledPaddingTop(rect);
            translated = true;
            inBounds = false;
        }

        int right = getWidth();
        if (rect.right < right + computeScaledPaddingLeft(rect)) {
            deltaX = right - rect.right + computeScaledPaddingLeft(rect);
            inBounds = false;
            translated = true;
        }

        if (rect.bottom < getHeight() + computeScaledPaddingTop(rect)) {
            deltaY = getHeight() - rect.bottom + computeScaledPaddingTop(rect);
            inBounds = false;
            translated = true;
        }

        if (translated) {
            matrix.postTranslate(deltaX, deltaY);
            invalidate();
            return false;
        }

        return inBounds;
    }

    /**
     * Maps the view's own bounds, not the bitmap's, through the matrix. The padding fields account
     * for the difference.
     */
    private RectF getDisplayRect(Matrix matrix) {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public void setImageURI(Uri uri) {
        // The zoom is reset to the current minScale before loading, so a later setDefaultScale
        // call is needed to match the new image.
        resetScale(minScale);
        super.setImageURI(uri);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        resetScale(minScale);
        super.setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring the canvas keeps the matrix from affecting anything drawn after
        // this view.
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scale events always go to the scale detector first. Taps and scrolls are handled only
        // when no pinch is in progress. Every event is consumed.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress())
            gestureDetector.onTouchEvent(event);
        return true;
    }

    private void resetScale(float newScale) {
        // Clearing the matrix before scaling makes newScale an absolute zoom, and it also drops
        // any pan.
        matrix.reset();
        currentScale = newScale;
        applyScale(currentScale);
        invalidate();
        logger.debug("reset, " + currentScale);
    }

    public Bitmap createCroppedBitmap(int width) {

        try {

            Matrix bitmapMatrix = new Matrix();
            // The target size is clamped to the shorter source side when either side is smaller
            // than it. A request of 640 against a 1200x500 source gives 500.
            if (sourceWidth < width || sourceHeight < width) {
                if (sourceWidth >= sourceHeight)
                    width = sourceHeight;
                else
                    width = sourceWidth;
            }

            // Maps the view width onto the target size. With a 1080-wide view and a target of 500,
            // the factor is about 0.463.
            bitmapMatrix.postScale(width/(float)getWidth(), width/(float)getWidth());

            // Renders the view, including the zoom matrix, into an ARGB bitmap of the view's size.
            // The crop is the square at its top-left whose side is the view width.
            Bitmap viewBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(viewBitmap);
            draw(c);
            Bitmap resultBitmap;
            float newWidth = getWidth();

            // The bitmap is downscaled only when the view is wider than the target. Otherwise the
            // square is copied at view size. Any exception, such as a view shorter than it is
            // wide, is caught and gives null.
            if(viewBitmap.getWidth() > width) {
                resultBitmap = Bitmap.createBitmap(viewBitmap, 0, 0, (int) newWidth, (int) newWidth, bitmapMatrix, true);
            }else{
                resultBitmap = Bitmap.createBitmap(viewBitmap, 0, 0, (int) newWidth, (int) newWidth);
            }

            return resultBitmap;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 裁剪图片并存储
     */
    public void saveClippedImage(File outputFile, String compressFormat, int width) throws IOException {
        logger.debug("clip Image");
        if(outputFile == null) {
            logger.warn("outputFile null");
            return;
        }

        // The format must be the exact name of a Bitmap.CompressFormat constant, such as "PNG".
        // null or "" defaults to "JPEG", the enum's name.
        if(compressFormat == null || compressFormat.equals(""))
            compressFormat = Bitmap.CompressFormat.JPEG.toString();

        Bitmap resultBitmap= createCroppedBitmap(width);
        if (resultBitmap == null)
            throw new IOException("cropped bitmap could not be created");

        if (!outputFile.exists())
            outputFile.createNewFile();
        FileOutputStream fOut = new FileOutputStream(outputFile);
        try {
            // Quality 85 is passed for every format; PNG ignores the quality setting. The stream
            // is closed in finally even when compress or flush fails.
            resultBitmap.compress(Bitmap.CompressFormat.valueOf(compressFormat), 85, fOut);
            fOut.flush();
        } finally {
            fOut.close();
        }
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type rather than
     * overriding it. The listener is invoked from onSingleTapConfirmed, so a double tap does not
     * trigger it.
     */
    public void setOnClickListener(final TapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * Callback for a confirmed single tap on the image. It is not fired during a pinch, because
     * gestures are skipped while scaling.
     */
    public interface TapListener {
        void onTap();
    }

}
