/*
 * Lays out the photos in rows of four, with a camera tile in the first slot, and loads missing
 * thumbnails in the background. Slot k of the grid shows photo k-1, so the camera tile is index
 * -1. Each tile's view tag holds that index: the click listener passes it to the presenter, and
 * the thumbnail loader compares it to tell whether a recycled view still shows the same photo.
 */
package com.vv51.vvlive.ui.photogallery;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;

import java.io.File;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    private ShowThreadManager dataManager;
    /**
     * Bound to the thread that builds the adapter, so posted image updates run there and not on
     * the thread that did the lookup.
     */
    private Handler handler = new Handler();
    private Object lock = new Object();

    private Activity activity;
    private List<PhotoItem> photos;
    private PhotoGalleryContract.PhotoPresenter presenter;

    public PhotoGridAdapter(Activity activity, PhotoGalleryContract.PhotoPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        this.dataManager = AppCore.getInstance().getAppComponent().getShowThreadManager();
    }

    /**
     * Keeps the caller's list itself, so changes the fragment makes to it show after
     * notifyDataSetChanged.
     */
    public void setPhotos(List<PhotoItem> photos) {
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // One row per four slots, counting the camera slot: rows = size / 4 + 1. For example, 3
        // photos fit one row with the camera, 4 photos need two rows, and an empty list still
        // shows one row holding the camera.
        if (this.photos == null) return 0;
        else if (this.photos.size() == 0) return 1;
        else return this.photos.size() / 4 + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_photo_gallery_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Row r covers photo indexes 4r-1 to 4r+2: row 0 is the camera (-1) and photos 0 to 2, and
        // row 1 is photos 3 to 6.
        final int pos1 = position * 4 + -1;
        final int pos2 = position * 4 + 0;
        final int pos3 = position * 4 + 1;
        final int pos4 = position * 4 + 2;

        // Item 1
        holder.photo1.getHierarchy().setPlaceholderImage(activity.getResources().getDrawable(R.drawable.default_pic));
        // The placeholder was just reset to the default picture, so a view recycled from row 0
        // drops the camera icon; only row 0 reaches the -1 branch.
        if (pos1 < this.photos.size() && pos1 >= 0) {
            Uri uri = this.photos.get(pos1).getUri();
            holder.photo1.setTag(pos1);
            // Without a known thumbnail, a background lookup starts and the view gets a null URI
            // until that lookup posts its result.
            if (uri == null) {
                loadThumbnail(pos1, holder.photo1);
            }
            holder.photo1.setImageURI(uri);
            holder.photo1.setOnClickListener(this.itemClickListener);
            holder.photo1.setVisibility(View.VISIBLE);
        } else if (pos1 == -1){
            holder.photo1.setTag(pos1);
            holder.photo1.getHierarchy().setPlaceholderImage(activity.getResources().getDrawable(R.drawable.global_photo_camera));
            holder.photo1.setImageURI(Uri.EMPTY);
            holder.photo1.setOnClickListener(this.itemClickListener);
            holder.photo1.setVisibility(View.VISIBLE);
        } else {
            holder.photo1.setOnClickListener(null);
            holder.photo1.setVisibility(View.INVISIBLE);
        }

        // Item 2
        if (pos2 < this.photos.size()) {
            Uri uri = this.photos.get(pos2).getUri();
            holder.photo2.setTag(pos2);
            if (uri == null) {
                loadThumbnail(pos2, holder.photo2);
            }
            holder.photo2.setImageURI(uri);
            holder.photo2.setOnClickListener(this.itemClickListener);
            holder.photo2.setVisibility(View.VISIBLE);
        } else {
            holder.photo2.setOnClickListener(null);
            holder.photo2.setVisibility(View.INVISIBLE);
        }

        // Item 3
        if (pos3 < this.photos.size()) {
            Uri uri = this.photos.get(pos3).getUri();
            holder.photo3.setTag(pos3);
            if (uri == null) {
                loadThumbnail(pos3, holder.photo3);
            }
            holder.photo3.setImageURI(uri);
            holder.photo3.setOnClickListener(this.itemClickListener);
            holder.photo3.setVisibility(View.VISIBLE);
        } else {
            holder.photo3.setOnClickListener(null);
            holder.photo3.setVisibility(View.INVISIBLE);
        }

        // Item 4
        if (pos4 < this.photos.size()) {
            Uri uri = this.photos.get(pos4).getUri();
            holder.photo4.setTag(pos4);
            if (uri == null) {
                loadThumbnail(pos4, holder.photo4);
            }
            holder.photo4.setImageURI(uri);
            holder.photo4.setOnClickListener(this.itemClickListener);
            holder.photo4.setVisibility(View.VISIBLE);
        } else {
            holder.photo4.setOnClickListener(null);
            holder.photo4.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private class ViewHolder {
        SimpleDraweeView photo1;
        SimpleDraweeView photo2;
        SimpleDraweeView photo3;
        SimpleDraweeView photo4;

        ViewHolder(View view) {
            this.photo1 = (SimpleDraweeView) view.findViewById(R.id.sv_photo_item_1);
            this.photo2 = (SimpleDraweeView) view.findViewById(R.id.sv_photo_item_2);
            this.photo3 = (SimpleDraweeView) view.findViewById(R.id.sv_photo_item_3);
            this.photo4 = (SimpleDraweeView) view.findViewById(R.id.sv_photo_item_4);
        }
    }

    /**
     * Runs the lookup through dataManager, then posts the display back through handler. The tag
     * check before the lookup skips the work if the view was rebound while queued, and the check
     * on the handler thread keeps a late result off the wrong tile. Lookups share lock, so they
     * run one at a time.
     */
    private void loadThumbnail(final int position, final SimpleDraweeView photoView) {
        final PhotoItem item = this.photos.get(position);
        this.dataManager.post(new Runnable() {
            @Override
            public void run() {
                synchronized(lock) {
                    // skip if the view has been recycled for another position
                    if (photoView == null || (Integer) photoView.getTag() != position) return;
                    if (item.getUri() == null) {
                        try {
                            // Called so the media store generates the mini thumbnail; the returned
                            // bitmap is dropped, and queryThumbnail then records the thumbnail's
                            // file path on the item.
                            MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(), Long.parseLong(item.getImageId()), MediaStore.Images.Thumbnails.MINI_KIND, null);
                            queryThumbnail(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (photoView != null && (Integer) photoView.getTag() == position) {
                            Uri uri = item.getUri();
                            photoView.setImageURI(uri);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the first thumbnail row for the item's image ID and sets the item's URI only when that
     * row's file exists.
     */
    private void queryThumbnail(PhotoItem item) {
        final String[] projection = {
                MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.DATA,
                MediaStore.Images.Thumbnails.KIND,
                MediaStore.Images.Thumbnails.IMAGE_ID
        };
        final String thumbnailSelection = MediaStore.Images.Thumbnails.IMAGE_ID + "= ?";
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, thumbnailSelection, new String[]{item.getImageId()}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                    File f = data != null ? new File(data) : null;
                    if (f != null && f.exists()) {
                        item.setUri(Uri.fromFile(f));
                    }
                }
            } finally {
                cursor.close();
            }
        }

    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the flat photo index set in getView, or -1 for the camera tile.
            int position = (Integer)view.getTag();
            presenter.onPhotoClicked(position);
       }
    };
}
