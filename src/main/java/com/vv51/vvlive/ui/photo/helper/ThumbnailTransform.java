/*
 * Holds the start and end rectangles, clips, scales and scale type of a thumbnail transition. The
 * constructor copies each RectF's values, so later changes to the caller's rects do not affect it.
 */
package com.vv51.vvlive.ui.photo.helper;

import android.graphics.RectF;
import android.widget.ImageView;

public class ThumbnailTransform {
    RectF srcRect = new RectF();
    RectF dstRect = new RectF();
    RectF srcClip = new RectF();
    RectF dstClip = new RectF();
    ImageView.ScaleType scaleType;
    float startScale, endScale;

    public ThumbnailTransform(RectF srcRect, RectF dstRect, RectF srcClip, RectF dstClip, float startScale, float endScale, ImageView.ScaleType scaleType) {
        this.srcRect.set(srcRect);
        this.dstRect.set(dstRect);
        this.srcClip.set(srcClip);
        this.dstClip.set(dstClip);
        this.startScale = startScale;
        this.scaleType = scaleType;
        this.endScale = endScale;
    }
}
