/*
 * Grid adapter over ImageRepository's image list for the current category, optionally preceded by
 * a camera tile at position 0. When the tile is shown, each grid position maps to a repository
 * index by subtracting one. getView inflates the camera or image layout, and re-inflates when a
 * recycled view carries the other type tag. Image cells bind through ViewHolder, which shows
 * selection state and shows the thumbnail, falling back to a background job that asks MediaStore
 * for the thumbnail file. Check taps toggle selection in the repository and report through
 * OnSelectionChangedListener.
 */
package com.vv51.vvlive.ui.photo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;
import com.vv51.vvlive.ui.photo.helper.PhotoItem;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;

import java.io.File;

public class ImageSelectorAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ShowThreadManager executor;
    private Context context;

    /**
     * When true, position 0 is the camera tile and every image position is shifted by one.
     */
    boolean showCameraItem;
    boolean selectable = true;
    /**
     * Stays 0 until setItemSize runs; until then cells use MATCH_PARENT layout params.
     */
    int itemSize;
    private android.widget.AbsListView.LayoutParams itemLayoutParams;
    String categoryName = null;
    private Handler handler = new Handler();
    /**
     * Selection clause for queryThumbnail; the placeholder is bound to the photo's media id.
     */
    private String selection = MediaStore.Images.Thumbnails.IMAGE_ID + "= ?";
    private OnSelectionChangedListener callback;


    interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public void setSelectable(boolean bln) {
        selectable = bln;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener callback) {
        this.callback = callback;
    }

    public Object getItem(int i) {
        return getPhoto(i);
    }


    public ImageSelectorAdapter(Context context, boolean showCameraItem) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemSize = 0;
        itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        this.showCameraItem = showCameraItem;
        executor = AppCore.getInstance().getAppComponent().getShowThreadManager();
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int getCount() {
        // Example: a folder with 20 images plus the camera tile gives 21.
        return (showCameraItem ? 1 : 0) + getManager().getFolderImages(categoryName).size();
    }

    public PhotoItem getPhoto(int i) {
        if (!showCameraItem) {
            return getManager().getFolderImages(categoryName).get(i);
        } else {
            // The camera tile has no photo, so position 0 yields null.
            return i == 0 ? null : getManager().getFolderImages(categoryName).get(i - 1);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!showCameraItem) {
            return getImageView(position, convertView, parent);
        } else {
            if (position == 0) {
                return getCameraView(convertView, parent);
            } else {
                return getImageView(position - 1, convertView, parent);
            }
        }
    }

    private View getCameraView(View convertView, ViewGroup parent) {
        View view = convertView;
        // Type tag 0 marks camera cells and 1 marks image cells. Both kinds share the grid's
        // recycled views, so a view of the wrong kind is replaced rather than reused.
        if (view == null || (Integer) view.getTag(R.id.im_image_selector_type) != 0) {
            view = inflater.inflate(R.layout.item_image_selector_camera, parent, false);
            view.setTag(R.id.im_image_selector_type, 0);
        }
        // Cells created before setItemSize ran are given the current square params here.
        if (view.getLayoutParams().height != itemSize) {
            view.setLayoutParams(itemLayoutParams);
        }
        return view;
    }

    private View getImageView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null || (Integer) view.getTag(R.id.im_image_selector_type) != 1) {
            view = inflater.inflate(R.layout.item_image_selector_image, parent, false);
            // The item passed here is replaced by setItem below before binding.
            holder = new ViewHolder(view, getManager().getFolderImages(categoryName).get(position));

            view.setTag(R.id.im_image_selector_type , 1);
            view.setTag(R.id.im_image_selector_holder , holder);
        }

        holder = (ViewHolder) view.getTag( R.id.im_image_selector_holder);
        // Binding happens only when the position is inside the current folder list; otherwise the
        // recycled holder keeps its previous contents.
        if (position < getCount() && position >= 0 && position < getManager().getFolderImages(categoryName).size()) {
            holder.setItem(getManager().getFolderImages(categoryName).get(position));
            holder.bind();
        }
        if (view.getLayoutParams().height != itemSize) {
            view.setLayoutParams(itemLayoutParams);
        }

        return view;
    }


    /**
     * Setting the same size again is a no-op. A new size builds square params and redraws every
     * cell.
     */
    public void setItemSize(int size) {
        if (itemSize != size) {
            itemSize = size;
            itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
            notifyDataSetChanged();
        }
    }

    /**
     * This does not refresh the grid; the fragment calls notifyDataSetChanged after changing it.
     */
    public void setShowCameraItem(boolean showCameraItem) {
        this.showCameraItem = showCameraItem;
    }

    private void loadThumbnail(final PhotoItem photo, final SimpleDraweeView image) {
        final int mediaId = photo.mediaId;

        // The job waits one second on the ShowThreadManager executor, then works only if the view
        // still shows this media id. It asks MediaStore to create a MINI_KIND thumbnail, discards
        // the returned bitmap, and reads the thumbnail's file path through queryThumbnail. Locking
        // on the photo makes concurrent jobs for the same item run one after another, so a later
        // job sees thumbFile already set. The image is set through handler, created with the
        // adapter, and the tag is checked again there because the cell may be rebound in the
        // meantime.
        executor.post(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                synchronized (photo) {
                    // the view may have been recycled for another photo meanwhile
                    if ((Integer)image.getTag() == mediaId) {
                        if (photo.thumbFile == null) {
                            MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), photo.mediaId, MediaStore.Images.Thumbnails.MINI_KIND, null);
                            queryThumbnail(photo);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (image != null && (Integer)image.getTag() == mediaId && photo.thumbFile != null) {
                                    Uri mUri = Uri.fromFile(photo.thumbFile);
                                    image.setImageURI(mUri);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Only the first matching row is read. thumbFile is set only when the path is non-null and the
     * file exists; otherwise it stays null and loadThumbnail leaves the cell empty. The cursor is
     * closed in every case.
     */
    private void queryThumbnail(PhotoItem photo) {
        String[] projection = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails.IMAGE_ID};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, selection, new String[]{String.valueOf(photo.mediaId)}, null);

        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                    File file = path != null ? new File(path) : null;
                    if (file != null && file.exists()) {
                        photo.thumbFile = file;
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    public boolean isShowCameraItem() {
        return showCameraItem;
    }


    /**
     * One holder per image cell, stored under the holder tag. item is replaced on each bind, and
     * checkListener reads it at click time, so a tap always acts on the photo currently shown.
     */
    class ViewHolder {
        SimpleDraweeView image;
        PhotoItem item;
        View checkView;
        ImageView checkImage;
        View maskView;

        ViewHolder(View view, PhotoItem item) {
            this.item = item;
            image = (SimpleDraweeView) view.findViewById(R.id.im_image_selector_item_image);
            checkView = view.findViewById(R.id.im_image_selector_item_check);
            checkView.setOnClickListener(checkListener);
            checkImage = (ImageView) view.findViewById(R.id.im_image_selector_item_check_image);
            maskView = view.findViewById(R.id.im_image_selector_item_mask);
            view.setTag(this);
        }

        public void setItem(PhotoItem item) {
            this.item = item;
        }

        void bind() {
            if (item != null) {
                // A missing file is handed to the repository's scanFile, and binding continues
                // with the stale item.
                if (!item.file.exists()) {
                    ImageSelectorAdapter.this.getManager().scanFile(item.file);
                }
                if (!selectable) {
                    checkView.setVisibility(View.GONE);
                } else if (getManager().isSelected(item)) {
                    checkView.setVisibility(View.VISIBLE);
                    checkImage.setImageResource(R.drawable.im_image_selector_selected);
                    maskView.setVisibility(View.GONE);
                } else {
                    checkView.setVisibility(View.VISIBLE);
                    checkImage.setImageResource(R.drawable.im_image_selector_unselected);
                    maskView.setVisibility(View.GONE);
                }

                // The media id tag is what loadThumbnail compares against to detect that the cell
                // was rebound.
                image.setTag(item.mediaId);
                if (item.thumbFile != null) {
                    Uri mUri = Uri.fromFile(item.thumbFile);
                    image.setImageURI(mUri);
                } else {
                    // Uri.EMPTY clears the picture left from a recycled cell while the thumbnail
                    // loads.
                    image.setImageURI(Uri.EMPTY);
                    loadThumbnail(this.item, image);
                }
            }
        }

        View.OnClickListener checkListener = new View.OnClickListener() {
            public void onClick(View view) {
                // When toggleSelect returns false, a limit toast is shown. The icon is then set
                // from isSelected rather than assumed flipped, so a refused toggle leaves it
                // unchanged.
                if (!getManager().toggleSelect(item)) {
                    ToastHelper.getInstance().showToastRes(R.string.im_image_selector_amount_limited);
                }
                if (getManager().isSelected(item)) {
                    checkImage.setImageResource(R.drawable.im_image_selector_selected);
                } else {
                    checkImage.setImageResource(R.drawable.im_image_selector_unselected);
                }
                if (callback != null) {
                    callback.onSelectionChanged();
                }
            }
        };
    }


    private ImageRepository getManager() {
        return ImageRepository.getInstance();
    }
}
