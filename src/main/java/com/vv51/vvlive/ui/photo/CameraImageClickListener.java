package com.vv51.vvlive.ui.photo;

import android.content.Intent;
import android.view.View;

import com.vv51.vvlive.R;

/**
 * Accept and give-up buttons of IMCameraImageActivity: accepting queues the photo and opens the
 * selection preview; giving up reopens the camera.
 */
public class CameraImageClickListener implements View.OnClickListener {
    private final IMCameraImageActivity activity;

    public CameraImageClickListener(IMCameraImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_image_preview_accept:
                activity.photoManager.addCapturedImage(activity.imagePath);
                Intent intent = new Intent();
                intent.setClass(activity, IMImageSelectPreviewActivity.class);
                intent.putExtra("TYPE", 2);
                intent.putExtra("IMAGEPATH", activity.imagePath);
                activity.startActivity(intent);
                // set before finish(), which deletes the photo while it is not accepted
                activity.accepted = true;
                activity.finish();
                break;
            case R.id.im_image_preview_giveup:
                activity.startTakeImage();
                activity.finish();
                break;
        }
    }
}
