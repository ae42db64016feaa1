// Stand-in for Fresco (com.facebook), which needs native libraries: a ControllerListener that
// does nothing until overridden.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> implements ControllerListener<INFO> {
    @Override
    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }
}
