/*
 * Camera operations for taking a still picture: open, preview, switch and close the camera, check
 * whether it is open, and capture a photo through a callback.
 */
package com.vv51.vvlive.ui.show.player;

import android.app.Activity;

import com.vv51.vvlive.vvav.AVTools;

public interface SnapshotController {

    void takePicture(AVTools.AVTakePictureCallback listener, Activity activity);

    void startPreview();

    void closeCamera();

    void switchCamera();

    boolean isCameraOpen();

    void openCamera();
}
