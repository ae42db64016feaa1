/*
 * Declares the two halves of the photo album screen as nested interfaces. The presenter supplies
 * grid items by position and count, and it handles folder and item selection, clipping, the camera
 * and the video picker. The view shows progress, the empty state, folder info and a zoomable
 * preview.
 */
package com.vv51.vvlive.ui.photoAlbum;

import android.view.View;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class AlbumContract {
    public interface AlbumView extends BaseView<AlbumPresenter> {
        View getBottomBar();

        String getTitleText();

        void refreshGrid();

        void showEmptyState();

        void hideProgress();

        void showProgress();

        void showPreviewInfo(int sourceWidth, int sourceHeight, String path);

        void setImageSize(int sourceWidth, int sourceHeight);

        void showFolderInfo(int id, String coverPath, int count);

        void showPreviewAt(int pos);

        ZoomableDraweeView getPreviewView();

    }

    public interface AlbumPresenter extends Presenter {
        void notifyAlbumChanged();

        void clipSelectedImage();

        void openVideoPicker();

        void openCamera();

        /**
         * ImageGridAdapter casts the result to AlbumItem at every position it binds, including 0,
         * so this must return an AlbumItem or null.
         */
        Object getItemAt(int position);

        int getItemCount();

        void selectFolder(int position);

        void selectItem(int id);

        void destroy();
    }
}
