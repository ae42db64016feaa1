/*
 * Draws an inline image inside text. The image comes from a drawable resource, or, when the
 * resource id is -1, from a placeholder followed by an asynchronous download through Universal
 * Image Loader. getDrawable builds the drawable lazily and sizes it to width by height. draw
 * reaches it through a weak-reference cache and shifts the canvas so the image's bottom sits on
 * the line bottom. The loader callback swaps in the downloaded bitmap through setDrawable, which
 * reapplies the bounds and refreshes the weak reference, then invalidates the anchor view so the
 * text is redrawn.
 */
package com.vv51.vvlive.ui.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.util.Pair;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.vv51.vvlive.R;
import com.vv51.vvlive.utils.ImageUtils;

import java.lang.ref.WeakReference;

public class EmoticonSpan extends DynamicDrawableSpan {

    private final Context context;

    private final int resId;

    /**
     * Strong reference to the current image. It keeps the drawable alive while drawableRef points
     * at it, and once set it stops getDrawable from rebuilding.
     */
    private Drawable drawable;

    /**
     * Read by draw. It is refilled from getDrawable whenever it is empty or has been cleared.
     */
    private WeakReference<Drawable> drawableRef;

    /**
     * Applied as the bounds of every drawable set here. In the remote path it is overwritten from
     * ImageUtils.scaleForMode, or by the placeholder's pixel size when fitToContent is set.
     */
    private int width;

    private int height;

    private String emoticonName;

    private boolean fitToContent = false;

    private View anchorView;

    private final int verticalOffset;

    public EmoticonSpan(final Context context, final int resourceId, final int width,
                        final int height, final int verticalOffset) {
        // ALIGN_BOTTOM means the baseline descent adjustment in draw is not applied to this span.
        super(DynamicDrawableSpan.ALIGN_BOTTOM);
        this.context = context;
        this.resId = resourceId;
        this.width = width;
        this.height = height;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            try {
                // A resource id of -1 selects the placeholder-plus-download path instead of a
                // packaged drawable.
                if (resId == -1) {
                    loadEmoticon();
                } else {
                    drawable = context.getResources().getDrawable(resId);
                }
                // If any step throws, including when loadEmoticon left drawable null, the
                // exception is swallowed and drawable stays null. The next call then retries, and
                // draw paints nothing in the meantime.
                drawable.setBounds(0, 0, width, height);
            } catch (Exception e) {

            }
        }

        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        if (b == null) {
            return;
        }
        canvas.save();

        // Aligns the image bottom with the line bottom. For example, bottom 100 and bounds bottom
        // 40 give transY 60, so the image covers y 60 to 100.
        int transY = bottom - b.getBounds().bottom;
        // Only taken for ALIGN_BASELINE. It lifts the image by the font descent so it rests on the
        // baseline.
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

    private Drawable getCachedDrawable() {

        if (drawableRef == null || drawableRef.get() == null) { // If first time, or image
            // not loaded
            drawableRef = new WeakReference<Drawable>(getDrawable()); // initialise
        }

        return drawableRef.get();
    }

    private void loadEmoticon() {

        if (anchorView != null) {

            if (fitToContent) {
                Pair<Float, Float> newSize = ImageUtils.scaleForMode(1, 1, context, 0);
                width = newSize.first.intValue();
                height = newSize.second.intValue();

            } else {
                Pair<Float, Float> newSize = ImageUtils.scaleForMode(1, 1, context, 2);
                width = newSize.first.intValue();
                height = newSize.second.intValue();
            }
            // The placeholder is installed at once, so the span has something to draw while the
            // download runs.
            createPlaceholder();

            // A null or empty name starts no request, and the placeholder stays.
            if (!(emoticonName == null || emoticonName.equals(""))) {
                String uri = "http://img.im.example/mobile/emo/" + emoticonName;
                // The loading, empty-URI and failure states all show the same image_send_failed
                // resource. Results are cached in memory and on disk. RGB_565 uses 2 bytes per
                // pixel instead of 4.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.image_send_failed)
                        .showImageForEmptyUri(R.drawable.image_send_failed)
                        .showImageOnFail(R.drawable.image_send_failed).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();

                ImageLoader.getInstance().loadImage(uri, options, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String url, View view) {
                        createPlaceholder();
                    }

                    @Override
                    public void onLoadingCancelled(String url, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String url, View view, FailReason failReason) {
                        createPlaceholder();
                    }

                    @Override
                    public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            // Replaces the placeholder. setDrawable resizes it to the current
                            // width and height.
                            setDrawable(new BitmapDrawable(loadedImage));
                            if (anchorView != null) {
                                // postInvalidate can be called off the UI thread, so the redraw is
                                // queued whatever thread delivers the callback.
                                anchorView.postInvalidate();
                            }
                        }
                    }
                });
            }
        }
    }

    private void createPlaceholder() {
        Bitmap defaultImage = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.image_send_failed);
        // With fitToContent set, the span takes the placeholder bitmap's pixel size, and later
        // drawables reuse those bounds.
        if (fitToContent) {
            width = defaultImage.getWidth();
            height = defaultImage.getHeight();
        }
        setDrawable(new BitmapDrawable(defaultImage));
    }

    private void setDrawable(Drawable drawable) {

        this.drawable = drawable;

        // A null argument skips the bounds and leaves the old weak reference in place.
        if (this.drawable != null) {
            this.drawable.setBounds(0, 0, width, height);
            this.drawableRef = new WeakReference<Drawable>(this.drawable);
        }
    }

}
