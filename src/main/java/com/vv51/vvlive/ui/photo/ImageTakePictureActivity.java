/*
 * Takes one photo with the system camera app into a file whose path ImageRepository provides.
 * onCreate first checks that external storage is mounted writable and that the device has a
 * camera, and closes with a toast if either check fails. On a fresh start it launches the capture.
 * On success onActivityResult records the path in ImageRepository and, unless the PREVIEW extra is
 * false, opens ImageSelectPreviewActivity before finishing. Path, file and preview flag are kept
 * in the instance state, so a result that arrives after re-creation still has them.
 */
package com.vv51.vvlive.ui.photo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.R;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;

public class ImageTakePictureActivity extends FragmentActivity {

    private static final Logger2 LOG = Logger2.getLogger(ImageTakePictureActivity.class);

    String imagePath;
    File imageFile;
    boolean showPreview = true;	//是否显示预览

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 外部存储判断
        String state = Environment.getExternalStorageState();
        // 仅拥有外部只读权限，不可访问
        if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            ToastHelper.getInstance().showToastRes(R.string.external_storage_readonly);
            finish();
            return;
        } else if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastHelper.getInstance().showToastRes(R.string.no_external_storage);
            finish();
            return;
        }
        // camera
        if (!this.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            ToastHelper.getInstance().showToastRes(R.string.disable_camera);
            finish();
            return;
        }

        // Only a fresh start launches the camera; a re-created activity restores its fields
        // instead and waits for the result.
        if (savedInstanceState == null) {
            getSessionManager().init(getApplicationContext());
            try {
                // 启动拍照
                launchCamera();
            } catch (Exception e) {
                LOG.warn(getString(R.string.disable_camera));
                ToastHelper.getInstance().showToastRes(R.string.disable_camera);
                finish();
            }
        } else {
            imagePath = savedInstanceState.getString("IMAGEPATH");
            imageFile = (File) savedInstanceState.getSerializable("FILE");
            showPreview = savedInstanceState.getBoolean("PREVIEW");
        }

        setContentView(R.layout.fragment_take_image);
    }

    private ImageRepository getSessionManager() {
        return ImageRepository.getInstance();
    }

    /* 启动照相的Activity */
    void launchCamera() {
        imagePath = getSessionManager().newCapturePath();
        imageFile = new File(imagePath);
        // The preview flag defaults to true when the caller sets no PREVIEW extra.
        showPreview = this.getIntent().getBooleanExtra("PREVIEW", true);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app is asked to write the image to this file URI, so the result handler reads
        // nothing from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 0 is the request code passed in launchCamera.
        if (requestCode == 0) {
            if (resultCode != RESULT_OK) {
                // 此处resultCode的值，正常情况下是 -1(RESULT_OK)，RESULT_CANCEL。失败时是0
                finish();
            } else {
                // Init is repeated here because a re-created activity skipped it in onCreate.
                getSessionManager().init(getApplicationContext());
                getSessionManager().addCapturedImage(imagePath);

                if (showPreview) {
                    Intent newIntent = new Intent();
                    newIntent.setClass(this, ImageSelectPreviewActivity.class);
                    newIntent.putExtra("TYPE", 2);
                    newIntent.putExtra("IMAGEPATH", imagePath);
                    startActivity(newIntent);
                }

                // The activity closes after a successful capture too, whether or not a preview
                // screen was started.
                finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("IMAGEPATH", imagePath);
        outState.putBoolean("PREVIEW", showPreview);
        outState.putSerializable("FILE", imageFile);
    }

}
