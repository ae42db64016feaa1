/*
 * Hosts the photo gallery screen. onCreate reuses the fragment the manager restored into
 * contentFrame, or commits a new one, then builds a PhotoGalleryPresenter around this activity and
 * that fragment. Results of activities started from this screen are handed to the presenter, so
 * the presenter has to exist before any result arrives, which creating it in onCreate provides.
 */
package com.vv51.vvlive.ui.editmyinfo.photogallery;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.photogallery.PhotoGalleryFragment;
import com.vv51.vvlive.ui.photogallery.PhotoGalleryPresenter;

public class PhotoGalleryActivity extends FragmentActivityRoot {

    private PhotoGalleryPresenter presenter;
    private PhotoGalleryFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);

        fragment = (PhotoGalleryFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = PhotoGalleryFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).commit();
        }

        presenter = new PhotoGalleryPresenter(this, fragment, false, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.handleActivityResult(requestCode, resultCode, data);
    }
}
