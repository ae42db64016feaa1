package com.vv51.vvlive.ui.photo.frescoShowImage;

import android.view.View;

/**
 * A single tap on a PhotoView, at view coordinates x and y.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
