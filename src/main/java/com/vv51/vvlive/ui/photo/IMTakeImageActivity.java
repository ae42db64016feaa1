/*
 * Captures a photo through the system camera app. onCreate first requires writable external
 * storage and a camera feature, and otherwise shows a toast and finishes. On a first launch it
 * sets up ImageRepository, reserves a capture path and starts the camera with request code 0.
 * onActivityResult registers the file with the repository and can open
 * IMImageSelectPreviewActivity. The path, file and preview flag are kept in the saved state so
 * they survive if the activity is recreated while the camera app is in front.
 */
package com.vv51.vvlive.ui.photo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.vv51.vvlive.vvbase.ToastUtil;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;

import java.io.File;

import org.apache.log4j.Logger;

public class IMTakeImageActivity extends FragmentActivity {
    private static final Logger logger = Logger.getLogger(IMTakeImageActivity.class);
    String imagePath;
    File imageFile;
    boolean showPreview = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //首先判断SD卡状态，不能用就提示
        String state = Environment.getExternalStorageState();
        // Read-only is tested first because it also differs from MEDIA_MOUNTED. Otherwise the
        // else-if branch would catch it and show the no-storage message.
        if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.im_image_external_storage_readonly), Toast.LENGTH_SHORT);
            finish();
            return;
        } else if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.im_image_no_external_storage), Toast.LENGTH_SHORT);
            finish();
            return;
        }

        //判断是否有摄像头
        if(!getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            ToastUtil.showToast(getApplicationContext(), getString(R.string.im_image_take_no_camera), Toast.LENGTH_SHORT);
            finish();
            return;
        }

        // A null bundle means a fresh launch. A non-null bundle means the activity is returning
        // from the camera after recreation, so the camera must not be launched again and only the
        // fields are restored.
        if(savedInstanceState == null){
            getPhotoManager().init(getApplicationContext());
            try {
                launchCamera();
            }catch (Exception e){
                logger.error(getString(R.string.im_image_take_no_camera));
                ToastUtil.showToast(getApplicationContext(), getString(R.string.im_image_take_no_camera), Toast.LENGTH_SHORT);
                finish();
                return;
            }
         }else{
            //拍照后回来的处理
            imagePath = savedInstanceState.getString("IMAGEPATH");
            imageFile = (File)savedInstanceState.getSerializable("FILE");
            showPreview = savedInstanceState.getBoolean("PREVIEW");
        }
        // Only reached on paths that did not finish, so the layout is never inflated for an
        // activity that is closing.
        setContentView(R.layout.im_fragment_take_image);
    }

    private ImageRepository getPhotoManager(){
        return ImageRepository.getInstance();
    }


    void launchCamera(){
        imagePath = getPhotoManager().newCapturePath();
        imageFile = new File(imagePath);
        // Defaults to true when the caller's intent has no "PREVIEW" extra.
        showPreview = getIntent().getBooleanExtra("PREVIEW", true);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write to this file, so the result is read from
        // imagePath rather than from the returned data intent.
        Uri uri = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 matches the request code used in launchCamera.
        if(requestCode == 0){
            //摄像机是返回取消的
            if(resultCode != RESULT_OK){
                // A cancelled capture is not registered with the repository.
                finish();
            }else{
                //把拍照得到的放到队列
                getPhotoManager().init(getApplicationContext());
                getPhotoManager().addCapturedImage(imagePath);
                //拍照后要求打开预览
                if(showPreview){
                    Intent previewIntent = new Intent();
                    previewIntent.setClass(this, IMImageSelectPreviewActivity.class);
                    previewIntent.putExtra("TYPE", 2);
                    previewIntent.putExtra("IMAGEPATH", imagePath);
                    startActivity(previewIntent);
                }
                // Finishes whether or not the preview was started, so this activity never stays in
                // the back stack.
                finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("IMAGEPATH", imagePath);
        outState.putBoolean("PREVIEW", showPreview);
        outState.putSerializable("FILE", imageFile);
    }


}
