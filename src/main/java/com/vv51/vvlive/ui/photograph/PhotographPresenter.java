/*
 * Drives the camera through a SnapshotController, created as a PictureStreamer in start, and keeps
 * a flashOn flag that decides which flash icon the view shows. Every command other than start
 * dereferences recorder, so start must run first. The captured file path comes back through
 * takePictureCallback and is handed to the view.
 */
package com.vv51.vvlive.ui.photograph;

import android.app.Activity;
import android.content.Context;

import com.vv51.vvlive.R;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.player.EmptyLiveListener;
import com.vv51.vvlive.ui.show.player.PictureStreamer;
import com.vv51.vvlive.ui.show.player.SnapshotController;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvbase.log.Logger2;

public class PhotographPresenter implements PhotographContract.Presenter
{
    private Logger2 log = Logger2.getLogger(getClass());
    private boolean flashOn = false;
    private Context context;
    private PhotographContract.View2 view;
    private SnapshotController recorder;

    public PhotographPresenter(Context context, PhotographContract.View2 view)
    {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start()
    {
        // The context is cast to Activity here, so the constructor must receive an Activity; if
        // the streamer invokes initialize on this listener, the user sees a no-permission toast
        // and the view is closed.
        recorder = new PictureStreamer(new EmptyLiveListener()
        {
            @Override
            public void initialize()
            {
                ToastHelper.getInstance().showToastRes(R.string.no_authority_for_recording);
                view.closeView();
            }
        }, (Activity) context);

        recorder.takePicture(takePictureCallback, (Activity) context);
    }

    @Override
    public void takePhoto()
    {
        log.debug("takePhoto");
        recorder.openCamera();
    }

    @Override
    public void toggleFlash()
    {
        // Acts only while isCameraOpen reports false: if flashOn is false the view gets
        // showFlashOff and flashOn becomes true, otherwise resetFlash shows showFlashOn and clears
        // it; either way startPreview follows.
        if (!recorder.isCameraOpen())
        {
            if (!flashOn)
            {
                view.showFlashOff();
                flashOn = true;
            }
            else
            {
                resetFlash();
            }
            recorder.startPreview();
        }
    }

    private void resetFlash()
    {
        view.showFlashOn();
        flashOn = false;
    }

    @Override
    public void switchCamera()
    {
        recorder.switchCamera();
        // After the switch, a true isCameraOpen disables the flash button and clears flashOn,
        // while false restores the showFlashOn icon through resetFlash.
        if (recorder.isCameraOpen())
        {
            view.showFlashDisabled();
            flashOn = false;
        }
        else
        {
            resetFlash();
        }
    }

    @Override
    public void release(){
        recorder.closeCamera();
    }

    private AVTools.AVTakePictureCallback takePictureCallback = new AVTools.AVTakePictureCallback()
    {
        @Override
        public void onPictureToken(String filePath)
        {
            log.info("onPictureToken : filepath : " + filePath);
            if (view != null)
            {
                view.showPhoto(filePath);
            }
        }
    };
}
