/*
 * Lets the user replace their head image, either with a new camera shot that is then cropped or
 * with a picture chosen from the in-app gallery, and hands the chosen file path back to the
 * caller. The launch helpers pass the current image URL, which onCreate shows full size. The click
 * listener starts the camera (request code 1) or the gallery picker (request code 3).
 * onActivityResult chains camera to crop (6709), then turns the finished result into photoPath and
 * returns it through returnResult. The cameraPath and cropPath fields carry file paths from one
 * result callback to the next.
 */
package com.vv51.vvlive.ui.editmyinfo.editheadimgpage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.photogallery.PhotoGalleryActivity;
import com.vv51.vvlive.ui.photogallery.PhotoGalleryPresenter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.StorageUtils;

import java.io.File;
import java.util.Date;

public class EditHeadImgActivity extends FragmentActivityRoot
{
    private SimpleDraweeView headImageView;
    private View backButton;
    private View dcimButton;
    private View cameraButton;
    private String cameraPath;
    private String cropPath;

    private String photoPath = "";

    /**
     * Both launch helpers put the URL under "head_img_url", the key onCreate reads, so a caller
     * must use one of them or supply that extra.
     */
    public static void startFromActivity(Activity activity,String url,int requestCode)
    {
        Intent intent = new Intent(activity, EditHeadImgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("head_img_url",url);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    public static void startFromFragment(Fragment fragment,String url,int requestCode)
    {
        Intent intent = new Intent(fragment.getContext(), EditHeadImgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("head_img_url",url);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // init view
        setContentView(R.layout.activity_edit_head_img);

        bindViews();

        // show default photo
        String url = getIntent().getExtras().getString("head_img_url");

        // The URL is rewritten by ImageUrlUtils to its big-size form before it is parsed and
        // shown.
        headImageView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(url,ImageUrlUtils.ImageSize.BIG_IMG)));
    }

    private void bindViews()
    {
        headImageView = (SimpleDraweeView) findViewById(R.id.sv_head);
        backButton = findViewById(R.id.bt_back);
        dcimButton = findViewById(R.id.tv_for_dcim);
        cameraButton = findViewById(R.id.tv_for_camera);

        headImageView.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        dcimButton.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                // Tapping the header image closes the page like the back button, and neither sets
                // a result.
                case R.id.bt_back:
                case R.id.sv_head:
                    finish();
                    break;
                case R.id.tv_for_camera:
                    openCamera();
                    break;
                case R.id.tv_for_dcim:
                    PhotoGalleryActivity.startPicker(EditHeadImgActivity.this,3);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns photoPath under "new_img_path" with RESULT_OK. photoPath starts as "", so a result
     * reached without any branch setting it carries an empty path.
     */
    private void returnResult()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("new_img_path", photoPath);
        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);

        finish();
    }

    private void openCamera()
    {
        Intent intent = new Intent();

        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // The file name carries the current time in milliseconds, so each capture gets a new file
        // in the cache folder.
        String name = "caca_" + new Date().getTime() + ".jpg";
        cameraPath = StorageUtils.getCachePathWithSuffix(this,"/Cache/") +name;

        File file = new File(cameraPath);
        // Any file left at this path is removed first, so the camera writes into an empty target.
        if(file.exists())
        {
            file.delete();
        }

        Uri imageUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // Request code 1 sends the shot to the crop step in onActivityResult, not straight back to
        // the caller.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 1)
            {
                String name = "crop_" + new Date().getTime() + ".jpg";
                cropPath = StorageUtils.getCachePathWithSuffix(this,"/Cache/") + name;
                // The crop writes to cropPath, and its result comes back under request code 6709,
                // which copies cropPath into photoPath.
                PhotoGalleryPresenter.startCrop(this,cameraPath,cropPath,6709);
            }
            else
            {
                if (requestCode == 2)
                {
                    // A result with no data URI returns early and keeps the page open.
                    Uri uri = data.getData();

                    if (null == uri)
                    {
                        return;
                    }

                    String[] proj = {MediaStore.Images.Media.DATA};
                    ContentResolver resolver = this.getContentResolver();
                    // The query has no projection, and the DATA column is read by name;
                    // getColumnIndexOrThrow throws if the provider lacks that column.
                    Cursor cursor = resolver.query(uri, null, null, null, null);

                    if (cursor != null && cursor.moveToFirst())
                    {
                        // Get the field values
                        photoPath = cursor.getString(cursor.getColumnIndexOrThrow(proj[0]));
                    }
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }
                else if (requestCode == 3)
                {
                    Bundle bundle = data.getExtras();
                    if(bundle != null)
                    {
                        // The gallery picker returns its file under "img_path"; with no extras,
                        // photoPath keeps its old value.
                        photoPath = bundle.getString("img_path");
                    }
                }
                else if(requestCode == 6709)
                {
                    photoPath = cropPath;
                }

                log.debug((Object)("photo path : " + photoPath));

                returnResult();
            }
        }
    }
}
