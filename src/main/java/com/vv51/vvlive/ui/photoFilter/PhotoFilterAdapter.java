/*
 * Horizontal list adapter that shows one thumbnail per filter type, each a copy of the source
 * photo rendered with that filter. The constructor works out each thumbnail's file path in the
 * filter directory and clears Fresco's cache for it, then starts a background thread that renders
 * the thumbnails one by one. After each file is saved, a task posted to the main-thread handler
 * adds that filter to the list, so items appear as their images become ready. getView reuses row
 * holders and points each one at its position's filter and file.
 */
package com.vv51.vvlive.ui.photoFilter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.ui.show.adapter.BeautyFilterAdapter;
import com.vv51.vvlive.ui.show.player.LiveStreamer;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvimage.ThumbnailRenderer;

import java.util.ArrayList;
import java.util.List;

public class PhotoFilterAdapter extends BeautyFilterAdapter {

    private final int thumbnailSize = 100;
    private int thumbWidth;
    private int thumbHeight;
    private Logger2 logger = Logger2.getLogger(PhotoFilterAdapter.class);
    private List<String> thumbnailNames;
    /**
     * Overwritten by the constructor's filterDir argument.
     */
    private String filterDir = FilterPresenter.cacheDir;
    private String outputName;
    private String imagePath;

    /**
     * Created when the adapter is built, so it posts to the looper of the constructing thread; the
     * activity builds the adapter on the main thread, which is where list updates must run.
     */
    private Handler handler = new Handler();

    public PhotoFilterAdapter(Context context, String imagePath, String outputName, String filterDir) {
        this.context = context;
        filters = new ArrayList<>();
        this.outputName = outputName;
        this.filterDir = filterDir;
        this.imagePath = imagePath;

        thumbnailNames = new ArrayList<>();
        // One name per FilterType below Count, indexed by ordinal, so thumbnailPath can look a
        // name up by type.ordinal().
        for (int i = 0; i < BeautyFilters.FilterType.Count.ordinal(); i++) {
            thumbnailNames.add("thumbnail_" + BeautyFilters.FilterType.fromValue(i) + ".png");
            // Files at these paths are re-rendered for every new image, so stale decoded copies
            // are removed from Fresco's cache first.
            FrescoImageUtils.evictImageCache(Uri.parse(thumbnailPath(BeautyFilters.FilterType.fromValue(i))));
        }

        if (context != null) {
            // Thumbnails are square at 65 dp; if context is null both sizes stay 0.
            thumbWidth = DisplayUtil.dpToPx(context, 65.0F);
            thumbHeight = thumbWidth;
        }

        generateThumbnails();
    }

    private void generateThumbnails() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                //生成各滤镜的缩略图并存到本地
                ThumbnailRenderer thumnailRenderer = new ThumbnailRenderer(context.getApplicationContext());
                thumnailRenderer.setSourcePath(imagePath);
                for (int i = 0; i < BeautyFilters.FilterType.Count.ordinal(); i++) {
                    logger.debug("filter: " + BeautyFilters.FilterType.fromValue(i));
                    thumnailRenderer.saveThumbnail(thumbnailPath(BeautyFilters.FilterType.fromValue(i)),
                            thumbWidth, thumbHeight, LiveStreamer.createFilters(BeautyFilters.FilterType.fromValue(i)),
                            100, 75);
                    final int index = i;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Adding on the main thread keeps the list the ListView reads off the
                            // worker thread; filters grow in ordinal order, so position i holds
                            // FilterType i once its thumbnail exists.
                            filters.add(BeautyFilters.FilterType.fromValue(index));
                            notifyDataSetChanged();
                        }
                    });
                }
                // Runs after the last thumbnail is saved, even though the posted list updates may
                // still be pending.
                thumnailRenderer.release();
                logger.debug("success");
            }
        }).start();
    }

    /**
     * Builds the path as filterDir followed by "thumbnail_", the type's string form and ".png",
     * with no separator added, so filterDir must end with one.
     */
    private String thumbnailPath(BeautyFilters.FilterType type) {
        return filterDir + thumbnailNames.get(type.ordinal());
    }

    private void onFilterSelected(BeautyFilters.FilterType type) {
    }

    @Override
    public void setSelectedPosition(int position) {
        onFilterSelected(BeautyFilters.FilterType.fromValue(position));
        super.setSelectedPosition(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if(convertView != null) {
            vh = (ViewHolder)convertView.getTag();
        }
        else {
            convertView = View.inflate(context, R.layout.item_photo_filter_list_view, null);
            // The filter given here is only provisional, because setFilter below replaces it for
            // every position.
            vh = new ViewHolder(convertView, (BeautyFilters.FilterType)getItem(position));
            convertView.setTag(vh);
        }

        // Guards against the view asking for a position past the filters added so far.
        if(position < getCount()) {
            // A recycled row still holds the filter of the position it last showed, so it is reset
            // to the current item before binding.
            vh.setFilter((BeautyFilters.FilterType)getItem(position));
            vh.bind(position, context, selectedPosition);
        }

        return convertView;
    }

    class ViewHolder {
        public ViewHolder(View view, BeautyFilters.FilterType filter) {
            thumbnailView = (SimpleDraweeView)view.findViewById(R.id.photo_filter_item_image);
            nameText = (TextView)view.findViewById(R.id.photo_filter_item_name);
            selectedTip = view.findViewById(R.id.photo_filter_item_selected_tip);

            this.filter = filter;
        }

        public void setFilter(BeautyFilters.FilterType filter) {
            this.filter = filter;
        }

        /**
         * Loads the thumbnail from its local file and names it from FILTER_NAMES by ordinal; the
         * selected position gets a visible tip and highlight color, others an invisible tip and
         * gray text. A null filter leaves the row as it was.
         */
        public void bind(int position, Context context, int selectedPosition) {
            if(filter != null) {
                FrescoImageUtils.setLocalFileImage(thumbnailView, thumbnailPath(filter));
                nameText.setText(BeautyFilters.FILTER_NAMES[filter.ordinal()]);

                if(position == selectedPosition) {
                    selectedTip.setVisibility(View.VISIBLE);
                    nameText.setTextColor(context.getResources().getColor(R.color.photo_filter_type_name_color));
                }
                else {
                    selectedTip.setVisibility(View.INVISIBLE);
                    nameText.setTextColor(context.getResources().getColor(R.color.gray_3e4746));
                }
            }
        }


        SimpleDraweeView thumbnailView;
        TextView nameText;
        View selectedTip;
        BeautyFilters.FilterType filter;
    }
}
