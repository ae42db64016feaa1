/*
 * Hosts the photo picker screen: it puts the gallery fragment in the content frame, builds the
 * presenter that binds itself to that fragment, and forwards every returned activity result to the
 * presenter. Callers start it for a result through one of the static helpers and read the chosen
 * file path from the returned intent.
 */
package com.vv51.vvlive.ui.photogallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;

/**
 * 相册列表
 */
public class PhotoGalleryActivity extends FragmentActivityRoot {
    private PhotoGalleryFragment photoFragment;
    private PhotoGalleryPresenter presenter;

    public static void startPicker(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotoGalleryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Both flags are read back in onCreate with false as the default, so startPicker acts like
     * passing false for each: the photo is cropped and the path is returned without a cache copy.
     */
    public static void startPickerWithOptions(Activity activity, int requestCode, boolean notCrop, boolean useCache) {
        Intent intent = new Intent(activity, PhotoGalleryActivity.class);
        intent.putExtra("not_crop", notCrop);
        intent.putExtra("cache", useCache);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPickerFromFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PhotoGalleryActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);

        photoFragment = (PhotoGalleryFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the fragment, so a new one is created and
        // added only on a fresh start.
        if (photoFragment == null) {
            photoFragment = PhotoGalleryFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, photoFragment).commit();
        }

        boolean notCrop = getIntent().getBooleanExtra("not_crop", false);
        boolean useCache = getIntent().getBooleanExtra("cache", false);
        presenter = new PhotoGalleryPresenter(this, photoFragment, notCrop, useCache);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.handleActivityResult(requestCode, resultCode, data);
    }
}
