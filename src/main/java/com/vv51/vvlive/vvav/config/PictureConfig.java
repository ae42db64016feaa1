package com.vv51.vvlive.vvav.config;

/**
 * Size of the pictures taken from the preview (small video cover, photo); AspectRatioHelper sets
 * it from the texture size.
 */
public class PictureConfig {
    private int picWidth;
    private int picHeight;

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }
}
