/*
 * Crop view that stacks a CropImageView and a CropOverlayView, both filling the layout, and
 * forwards region and padding settings to both. loadBitmap records the decoded bitmap's size as
 * the image view's output size, rotates it by the file's EXIF orientation and shrinks it toward
 * the screen size before display. getCroppedBitmap returns what the image view crops.
 */
package com.vv51.vvlive.ui.photogallery.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class CropImageLayout extends RelativeLayout {

    private CropImageView imageView;
    private CropOverlayView overlayView;

    public CropImageLayout(Context context) {
        this(context, null);
    }

    /**
     * The overlay is added after the image view, so RelativeLayout draws it on top.
     */
    public CropImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new CropImageView(context);
        overlayView = new CropOverlayView(context);
        setBackgroundColor(getResources().getColor(R.color.black));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, params);
        addView(overlayView, params);

    }

    public void setRectRegionHeight(int rectRegionHeight){
        overlayView.setRectHeight(rectRegionHeight);
        imageView.setSelectRegionHeight(rectRegionHeight);
    }


    public void setHorizontalPadding(int padding){
        overlayView.setHorizontalPadding(padding);
        imageView.setHorizontalPadding(padding);
    }

    public void setImageDrawable(Drawable drawable){
        imageView.setImageDrawable(drawable);
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Normal, mirrored or missing tags,
     * an empty path and any read error all give 0.
     */
    public int getExifRotation(String path){
        int rotation = 0;
        if(path != null && ! TextFormat.isEmpty(path)){
            try {
                ExifInterface exifInterface = new ExifInterface(path);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rotation;
    }

    //path 为BitMap对应的文件路径，用来计算图片的旋转角度，如拍照时的照片，在便签中心点顺时针旋转了90度
    public void loadBitmap(Bitmap originalBitMap, String path){
        // The caller must not use originalBitMap afterwards, because it may be recycled below. The
        // layout must also sit in an Activity context, because getContext is cast to Activity.
        if(originalBitMap != null){
            Bitmap scaledBitmap = null;
            int originalBitmapWidth = originalBitMap.getWidth();
            int originalBitmapHeight = originalBitMap.getHeight();
            // The output size is the size before rotation; at 90 or 270 degrees the displayed
            // bitmap has width and height swapped.
            imageView.setOutputSize(originalBitmapWidth,originalBitmapHeight);
            int rotation = getExifRotation(path);
            Bitmap rotatedBitmap = originalBitMap;

            if(rotation != 0){
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation,originalBitmapWidth/2,originalBitmapHeight/2);
                rotatedBitmap = Bitmap.createBitmap(originalBitMap,0,0,originalBitmapWidth,originalBitmapHeight,matrix,true);
            }

            int width = rotatedBitmap.getWidth();
            int height = rotatedBitmap.getHeight();
            DisplayMetrics dm = new DisplayMetrics();
            Activity activity  = (Activity) getContext();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;

            // Scaling happens only when both sides exceed the screen. A landscape bitmap fits its
            // height to the screen height; any other fits its width to the screen width. On
            // 1080x1920, 4000x3000 scales by 0.64 to 2560x1920 and 3000x4000 by 0.36 to 1080x1440.
            if((width > screenWidth) && (height > screenHeight)){
                float scaleWidth = 1;
                float scaleHeight = 1;
                if(width > height){
                    scaleWidth = screenHeight / (float)height;
                    scaleHeight = scaleWidth;
                }else{
                    scaleWidth = screenWidth / (float)width;
                    scaleHeight = scaleWidth;
                }
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.postScale(scaleWidth, scaleHeight);

                try{
                    scaledBitmap = Bitmap.createBitmap(rotatedBitmap,0,0,width,height,scaleMatrix,true);
                }catch (OutOfMemoryError ex){
                    while(scaledBitmap == null){
                        System.gc();
                        System.runFinalization();
                        try{
                            scaledBitmap = Bitmap.createBitmap(rotatedBitmap,0,0,width,height,scaleMatrix,true);
                        }catch (OutOfMemoryError e){
                            scaledBitmap = rotatedBitmap;
                        }
                    }
                }

                imageView.setImageBitmap(scaledBitmap);
                // The original is freed only when a different bitmap is displayed; if neither
                // rotation nor scaling made a new one, the original is what is shown and is kept.
                if(scaledBitmap != originalBitMap){
                    originalBitMap.recycle();
                }
            }else{
                imageView.setImageBitmap(rotatedBitmap);
            }
        }

    }

    public Bitmap getCroppedBitmap(){
        return imageView.cropBitmap();
    }
}
