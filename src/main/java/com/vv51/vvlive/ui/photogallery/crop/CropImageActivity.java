/*
 * Full-screen activity that lets the user crop one image and writes the crop to a file. onCreate
 * resolves the source from the data Uri through MediaStore or from the sourceFilePath extra,
 * decodes it and hands it to CropImageLayout with the path used for EXIF rotation. The confirm
 * button compresses the layout's cropped bitmap into the output file in the format named by the
 * outputFromat extra and finishes with RESULT_OK. Cancel, a failed save or a failed decode finish
 * without that result. The two startCrop methods build the intent these steps read.
 */
package com.vv51.vvlive.ui.photogallery.crop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片剪切
 */
public class CropImageActivity extends FragmentActivityRoot {
    private Logger2 logger = Logger2.getLogger(getClass().getName());

    private TextView sureTextView, cancelTextView;
    private CropImageLayout cropLayout;
    private File sourceFile;
    private File outputFile;
    private String outputFormat;
    private boolean forHeadIcon;


    /**
     * Cancel finishes without setting a result, so the caller receives RESULT_CANCELED, as it does
     * after a save that throws.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_sure_crop:
                    try {
                        saveCroppedImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                        setResult(RESULT_CANCELED);
                        CropImageActivity.this.finish();
                    }
                    break;
                case R.id.tv_cancel_crop:
                    CropImageActivity.this.finish();

                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance, after a configuration change or process restart, closes at once
        // rather than rebuilding the crop state, and the caller sees a cancelled result.
        if(savedInstanceState != null){
            finish();
            return;
        }

        setContentView(R.layout.activity_crop_image);

        sureTextView = (TextView) findViewById(R.id.tv_sure_crop);
        cancelTextView = (TextView) findViewById(R.id.tv_cancel_crop);
        sureTextView.setOnClickListener(clickListener);
        cancelTextView.setOnClickListener(clickListener);

        cropLayout = (CropImageLayout) findViewById(R.id.crop_img_layout);
        forHeadIcon = getIntent().getBooleanExtra("isForHeadIcon",false);
        // Only without isForHeadIcon does the crop rectangle height come from the
        // space_bg_default_height dimension; both startCrop methods set the flag to true.
        if(!forHeadIcon){
            cropLayout.setRectRegionHeight((int) getResources().getDimension(R
                    .dimen.space_bg_default_height));
        }
        cropLayout.setHorizontalPadding(0);
        convertFileFromUri();
        if(sourceFile != null){
            // The file path goes along so CropImageLayout can read the file's EXIF orientation.
            Bitmap scaledBitmap = BitmapLoader.downloadBitmap(Uri.fromFile(sourceFile)
                    .toString(), this, 1.0F);
            cropLayout.loadBitmap(scaledBitmap, sourceFile.getAbsolutePath());
        }
        else{
            // With no file path the image is read straight from the content Uri, and no file path
            // is passed for EXIF rotation.
            ContentResolver resolver = getContentResolver();
            Uri uri = getIntent().getData();
            if (uri != null) {
                // 获取原始图片
                try {
                    // Any decode failure here is logged and the screen closes as cancelled.
                    Bitmap originalBmp = MediaStore.Images.Media.getBitmap(resolver, uri);
                    cropLayout.loadBitmap(originalBmp,"");
                } catch (Exception e) {
                    logger.warn("decode image failed: " + e);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        }

        // outputFile and outputFormat are set only when the output extra is non-empty; without
        // them a confirm click throws inside saveCroppedImage and the listener closes the activity
        // as cancelled.
        String outputPath = getIntent().getStringExtra("output");
        if(outputPath != null && !TextFormat.isEmpty(outputPath)){
            outputFile = new File(outputPath);
            outputFormat = getIntent().getStringExtra("outputFromat");
        }
    }

    /**
     * Takes the path from the MediaStore DATA column of the data Uri, or from the sourceFilePath
     * extra when there is no Uri or the query returns no cursor. A file Uri, as startCrop builds,
     * is not a content Uri, so the query gives null and the extra is used. A cursor with no rows
     * leaves sourceFile null.
     */
    private void convertFileFromUri(){
        logger.info("convertFileFromUri");
        String img_path = null;
        Uri uri = getIntent().getData();
        if (uri != null) {
            Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            logger.warn("cursor == null ----->> "+(cursor == null));
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    img_path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }

                // managedQuery ties the cursor to the activity; it is closed here only below API
                // 14.
                if (Build.VERSION.SDK_INT < 14) {
                    cursor.close();
                }
            }
            else{
                img_path = getIntent().getStringExtra("sourceFilePath");
                logger.warn("img_path  == null ------>> :"+(img_path == null));
            }
        }else{
            img_path = getIntent().getStringExtra("sourceFilePath");
        }

        if (img_path != null && !TextFormat.isEmpty(img_path)) {
            sourceFile = new File(img_path);
        }
    }

    /**
     * Throws IOException if the file cannot be created or written, and the listener turns any
     * exception into a cancelled result. The result intent carries no data, so the caller reads
     * the image from the output path it supplied.
     */
    private void saveCroppedImage() throws IOException {
        Intent intent = new Intent();
        Bitmap bitmap = cropLayout.getCroppedBitmap();

        if(!outputFile.exists()){
            outputFile.createNewFile();
        }
        FileOutputStream fos = new FileOutputStream(outputFile);
        // outputFormat must be a CompressFormat constant name such as "JPEG", as startCrop passes.
        // valueOf throws on null or an unknown name, and the click listener then closes the
        // activity as cancelled.
        try {
            bitmap.compress(Bitmap.CompressFormat.valueOf(outputFormat), 85, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The same path goes in as a file Uri and as the sourceFilePath extra, with the head-icon flag
     * set and JPEG output to outPutPath; the result reaches the activity's onActivityResult with
     * reqCode.
     */
    public static void startCrop(Activity activity, String sourcePath, String outPutPath, int reqCode){
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.setDataAndType(Uri.fromFile(new File(sourcePath)),"image/*");
        intent.putExtra("isForHeadIcon",true);
        intent.putExtra("outputFromat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("output", outPutPath);
        intent.putExtra("sourceFilePath", sourcePath);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Same intent as the Activity variant, but started through the fragment, so the result is
     * delivered to the fragment's onActivityResult.
     */
    public static void startCrop(Fragment fragment, String sourcePath, String outPutPath, int reqCode){
        Intent intent = new Intent(fragment.getContext(), CropImageActivity.class);
        intent.setDataAndType(Uri.fromFile(new File(sourcePath)),"image/*");
        intent.putExtra("isForHeadIcon",true);
        intent.putExtra("outputFromat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("output", outPutPath);
        intent.putExtra("sourceFilePath", sourcePath);
        fragment.startActivityForResult(intent,reqCode);
    }
}
