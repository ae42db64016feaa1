/*
 * Callback from RotateGestureDetector giving a rotation step in degrees and its pivot.
 */
package com.vv51.vvlive.ui.photo.helper;

interface RotateListener {
    public void onRotate(float degree, float px, float py);
}
