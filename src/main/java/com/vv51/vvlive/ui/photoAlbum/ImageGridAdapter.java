package com.vv51.vvlive.ui.photoAlbum;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

/**
 * Feeds the photo grid from the presenter and turns grid taps into selections. Position 0 is a
 * camera cell and every other position binds an AlbumItem. Selection is remembered both as a
 * position and as the item's path. On each getView, the row's R.id.tag_gift_select tag records
 * whether that cell is selected. When no path is set, position 1 is treated as selected.
 */
public class ImageGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private static Logger2 logger = Logger2.getLogger(ImageGridAdapter.class);

    private AlbumContract.AlbumPresenter presenter;
    private Context context;

    private String selectedPath;
    /**
     * Starts at 1 because, with an empty selectedPath, getView flags position 1 as the default
     * selection.
     */
    private int selectedPosition = 1;

    public ImageGridAdapter(Activity context, AlbumContract.AlbumPresenter presenter) {
        this.context = context;
        this.presenter = presenter;

    }

    /**
     * 单击照片后回调
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The presenter is told about the new position before the adapter records the path.
        // Tapping 0, the camera cell, clears selectedPath, which makes position 1 show as selected
        // again through the fallback in getView.
        selectedPosition = position;
        presenter.selectItem(selectedPosition);
        if (selectedPosition == 0) {
            selectedPath = "";
        } else {
            selectedPath = ((AlbumItem) getItem(selectedPosition)).path;
        }
        notifyDataSetChanged();
        logger.debug("onItemClick, selectedId: " + selectedPosition);
    }

    @Override
    public int getCount() {
        // Without a presenter the grid is empty and getItem returns null.
        return presenter != null ? presenter.getItemCount() : 0;
    }

    @Override
    public Object getItem(int i) {
        return presenter != null ? presenter.getItemAt(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View recycle, ViewGroup parent) {
        GridHolder holder;

        logger.debug("getView, pos: " + position);
        if(recycle != null) {
            holder = (GridHolder)recycle.getTag();
        } else {
            recycle = View.inflate(context, R.layout.item_photo_album_image, null);
            holder = new GridHolder(recycle);
            recycle.setTag(holder);
        }

        // Position 0 is never flagged. Any other position is flagged when its path matches
        // selectedPath, or when it is position 1 and no path is set. For example, after tapping
        // cell 3 only cell 3 carries true; after tapping the camera cell, cell 1 does.
        if(position != 0 && (isSelected(position) ||
                (1 == position && TextFormat.isEmpty(selectedPath)))) {
            recycle.setTag(R.id.tag_gift_select, true);
            logger.debug("imageBg VISIBLE, selectedId: " + selectedPosition);
        } else {
            recycle.setTag(R.id.tag_gift_select, false);
        }

        // Positions outside the presenter's count are logged and left unbound, so the recycled
        // view keeps its earlier content.
        if(position < 0 || position >= getCount()) {
            logger.warn(" position: " +position + " getHelper size: " + getCount());
        } else {
            holder.bind(context, position, (AlbumItem) getItem(position));
        }

        return recycle;
    }

    /**
     * Matching is by path, not position, so every position whose item shares the selected path is
     * reported as selected.
     */
    private boolean isSelected(int position) {
        return !TextFormat.isEmpty(selectedPath) &&
                selectedPath.equals(((AlbumItem)getItem(position)).path);
    }

    static class GridHolder {
        VVDraweeView thumbnail;
        TextView durationText;
        View cameraIcon;
        View durationLayout;

        GridHolder(View view) {
            thumbnail = (VVDraweeView) view.findViewById(R.id.photo_album_item_image);
            cameraIcon = view.findViewById(R.id.photo_album_item_camera);
            durationLayout = view.findViewById(R.id.photo_album_item_video_duration_layout);
            durationText = (TextView) view.findViewById(R.id.photo_album_item_video_duration_tv);
        }

        private void hideDuration() {
            durationLayout.setVisibility(View.GONE);
        }

        private void showDuration(long duration) {
            durationLayout.setVisibility(View.VISIBLE);
            durationText.setText(TextFormat.formatDuration((int)duration));
        }

        /**
         * Both branches set the visibility of the camera icon and the thumbnail, because a
         * recycled cell may have been used for the other kind.
         */
        void bind(Context context, int position, AlbumItem item) {
            if(position == 0) {
                cameraIcon.setVisibility(View.VISIBLE);
                thumbnail.setVisibility(View.GONE);
                durationLayout.setVisibility(View.GONE);
            } else {
                thumbnail.setVisibility(View.VISIBLE);
                cameraIcon.setVisibility(View.GONE);
                if(item == null) {
                    logger.warn("item null!!");
                } else {
                    if(item instanceof ImageItem) {
                        hideDuration();
                    } else if (item instanceof VideoItem) {
                        // The duration is divided by 1000 before formatting, so 65000 becomes 65.
                        showDuration(((VideoItem)item).duration / 1000L);
                    }
                    // Runs the missing-file hook, which for images asks ImageRepository to scan
                    // the file.
                    item.ensureFile();
                    // The item id tag lets ImageItem.loadThumbnail drop results that arrive after
                    // this view has been rebound to another item.
                    thumbnail.setTag(Integer.valueOf(item.id));
                    if (item.thumbnailFile != null) {

                        logger.debug("thumbnailFile path: " + item.thumbnailFile.getAbsolutePath());
                        Uri uri = Uri.fromFile(item.thumbnailFile);
                        thumbnail.setImageURI(uri);
                    } else {
                        // The image is cleared first so a recycled cell does not show the previous
                        // item's picture while the async load runs.
                        thumbnail.setImageURI(Uri.EMPTY);
                        item.loadThumbnail(context, thumbnail);

                        logger.verbose("thumbnailFile null, pos: " + position);
                    }
                }
            }
        }
    }
}
