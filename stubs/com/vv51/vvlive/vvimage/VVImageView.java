package com.vv51.vvlive.vvimage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the preview of the native GPU filter renderer (libvvimage), which cannot be had:
 * it shows the picture unfiltered and keeps the chosen filters and intensity. createPicture
 * reports the source picture as the created one.
 */
public class VVImageView extends ImageView {

    public interface OnPicCreatedListener {
        void onPicCreated(String picPath);
    }

    private OnPicCreatedListener listener;
    private int[] filters = new int[0];
    private int filterIntensity = 100;

    public VVImageView(Context context) {
        super(context);
    }

    public VVImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImagePath(String path) {
        setImageBitmap(BitmapFactory.decodeFile(path));
    }

    /**
     * Native filter ids, applied in order.
     */
    public void setFilters(int[] filters) {
        this.filters = filters == null ? new int[0] : filters;
    }

    public void setFilterIntensity(int intensity) {
        this.filterIntensity = intensity;
    }

    public void setOnPicCreatedLisenner(OnPicCreatedListener listener) {
        this.listener = listener;
    }

    public void createPicture(String sourcePath) {
        if (listener != null) {
            listener.onPicCreated(sourcePath);
        }
    }
}
