/*
 * Shows a live camera preview inside a frame, with two clickable text views wired to one shared
 * CameraImageClickListener that is given this activity. The image path arrives in the "IMAGEPATH"
 * extra, and finish() deletes that file unless accepted has been set to true. The back key reopens
 * IMTakeImageActivity and then finishes, so the current photo is discarded and a new capture
 * starts.
 */
package com.vv51.vvlive.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.photo.helper.CameraPreviewView;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;

import java.io.File;

public class IMCameraImageActivity extends FragmentActivity {
    CameraPreviewView cameraPreview;
    FrameLayout previewFrame;
    TextView giveUpView;
    TextView acceptView;
    String imagePath;
    boolean accepted = false;
    ImageRepository photoManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_fragment_camera_image);
        previewFrame = (FrameLayout)findViewById(R.id.im_image_preview_frame);
        // The preview view is created in code and added to the frame at run time, because the
        // layout only provides the container.
        cameraPreview = new CameraPreviewView(getApplicationContext());
        cameraPreview.init();
        previewFrame.addView(cameraPreview);
        giveUpView = (TextView)findViewById(R.id.im_image_preview_giveup);
        giveUpView.setOnClickListener(clickListener);
        acceptView = (TextView)findViewById(R.id.im_image_preview_accept);
        acceptView.setOnClickListener(clickListener);

        photoManager = ImageRepository.getInstance();
        imagePath = getIntent().getStringExtra("IMAGEPATH");
    }

    @Override
    public void finish() {
        super.finish();
        // the photo is discarded unless it was accepted
        if (!accepted) {
            File f = new File(imagePath);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * Field initializers run while the activity is constructed, before onCreate, so this listener
     * already exists when onCreate attaches it to both views.
     */
    View.OnClickListener clickListener = new CameraImageClickListener(this);

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startTakeImage();
            finish();
        }
        // Returns false for every key, including back, after the back-key work is done.
        return false;
    }

    void startTakeImage() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), IMTakeImageActivity.class);
        startActivity(intent);
    }
}
