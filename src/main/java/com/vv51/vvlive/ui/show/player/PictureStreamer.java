/*
 * Takes a still picture with AV tools. takePicture creates and configures them with the given
 * callback, and openCamera then triggers the shot; openCamera does nothing while avTools is null,
 * as it is before takePicture has run.
 */
package com.vv51.vvlive.ui.show.player;

import android.app.Activity;

import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.vvav.AVTools;

public class PictureStreamer extends LiveStreamer implements SnapshotController {

    public PictureStreamer(ShowController controller, Activity activity) {
        super(controller, activity);
    }

    @Override
    public void takePicture(AVTools.AVTakePictureCallback callback, Activity activity) {
        avTools = getLiveConfig().createAvTools();
        avTools.setTakePictureCallback(callback);

        avTools.setGPUBeautyFace(false);
        avTools.setType(2);
        avTools.setFullScreen(false);
        // The camera callback is attached here, before setActivity hands over the activity.
        avTools.setCallback(cameraCallback);
        avTools.setEnableBeautyFace(ConfigManager.getInstance().isBeautyFaceLowMemory());
        avTools.setTakePictureParam(1280, 720, 25);
        avTools.setActivity(activity);
    }

    @Override
    public void openCamera() {
        if (avTools != null) {
            avTools.takePicture();
        }
    }

    private EmptyAVCallback cameraCallback = new EmptyAVCallback() {
        @Override
        public void onError(int error) {
            switch (error) {
                // Error codes 300 and 301 both make liveListener reinitialize; any other code is
                // ignored.
                case 300:
                case 301:
                    liveListener.initialize();
                    break;
            }
        }
    };
}
