/*
 * Declares the two sides of the photo screen's pairing: View2 receives flash-state, photo-path and
 * close requests, and Presenter receives camera, flash, capture and release commands.
 */
package com.vv51.vvlive.ui.photograph;

import com.vv51.vvlive.mvp.BaseView;

public class PhotographContract
{
    public interface View2 extends BaseView<Presenter>
    {
        public void showFlashOn();

        public void showFlashOff();

        public void showFlashDisabled();

        public void showPhoto(String path);

        public void closeView();
    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter
    {
        public void switchCamera();

        public void toggleFlash();

        public void takePhoto();

        public void release();
    }
}
