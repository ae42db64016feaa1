/*
 * Pairs the gallery's list view, which shows photos, with its presenter, which receives taps as a
 * flat photo index.
 */
package com.vv51.vvlive.ui.photogallery;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

public class PhotoGalleryContract {
    interface PhotoListView extends BaseView<PhotoPresenter> {
        void showPhotos(List<PhotoItem> list);
    }

    interface PhotoPresenter extends Presenter {
        void onPhotoClicked(int position);
    }
}
