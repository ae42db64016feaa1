// Stand-in for Fresco (com.facebook), which needs native libraries: the placeholder and scale
// type of a DraweeView. Rounding is kept but not drawn.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private ImageView view;
    private Drawable placeholderImage;
    private RoundingParams roundingParams;
    private ScalingUtils.ScaleType actualImageScaleType;

    public void attach(ImageView view) {
        this.view = view;
        if (actualImageScaleType != null) {
            view.setScaleType(actualImageScaleType.imageViewScaleType);
        }
    }

    public Drawable getPlaceholderImage() {
        return placeholderImage;
    }

    /** Shown until an image is loaded, and in place of a missing or failed one. */
    public void setPlaceholderImage(Drawable drawable) {
        placeholderImage = drawable;
        if (view != null && view.getDrawable() == null) {
            view.setImageDrawable(drawable);
        }
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
        if (view != null) {
            view.setScaleType(scaleType.imageViewScaleType);
        }
    }
}
