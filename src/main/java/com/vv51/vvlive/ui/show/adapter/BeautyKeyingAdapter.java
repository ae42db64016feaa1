/*
 * Shows the keying backgrounds held by the shared BeautyStateManager in a RecyclerView, with an
 * "off" item at position 0, a selection highlight and download-state overlays. The adapter's pics
 * field is the very list the manager returns, so entries the manager loads appear here after a
 * notify call. Callers track downloads with addLoading, finishLoading and removeId, which move
 * draw ids between a loading list and a done list. Clicks and long clicks go to an optional
 * listener with the holder's layout position at the time of the click.
 */
package com.vv51.vvlive.ui.show.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.show.cameramenu.BeautyStateManager;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class BeautyKeyingAdapter extends RecyclerView.Adapter {
    private static final Logger2 logger = Logger2.getLogger(BeautyKeyingAdapter.class);

    /**
     * Receives taps on items, with the item's layout position at the moment of the tap.
     */
    public interface KeyingItemListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

    protected Context context;
    protected int selectedPosition = 0;
    private KeyingItemListener itemListener;
    /**
     * loadingIds holds draw ids whose download has started; finishLoading moves an id to doneIds,
     * and removeId drops it from both.
     */
    private List<Integer> loadingIds = new ArrayList<>();
    private List<Integer> doneIds = new ArrayList<>();

    private LayoutInflater inflater;
    private BeautyStateManager stateManager = BeautyStateManager.getInstance(AppCore.getInstance().getContext());
    /**
     * Field initializers run in order, so stateManager is ready before pics is read from it.
     */
    protected List<GetLiveDrawPicRsp.LiveDrawPic> pics = stateManager.getLiveDrawPics();

    public BeautyKeyingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItemListener(KeyingItemListener listener) {
        this.itemListener = listener;
    }

    public void addLoading(Integer drawId) {
        loadingIds.add(drawId);
        notifyDataSetChanged();
    }

    public void finishLoading(Integer drawId) {
        // Ids never passed to addLoading are ignored, so a finish call without a matching start
        // changes nothing and triggers no refresh.
        if(loadingIds.contains(drawId)) {
            loadingIds.remove(drawId);
            doneIds.add(drawId);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike removeAndRefresh, this does not notify, so callers can make several removals before a
     * single refresh.
     */
    public void removeId(Integer drawId) {
        loadingIds.remove(drawId);
        doneIds.remove(drawId);
    }

    public void removeAndRefresh(Integer drawId) {
        removeId(drawId);
        notifyDataSetChanged();
    }

    public boolean isTracked(Integer drawId) {
        return loadingIds.contains(drawId) || doneIds.contains(drawId);
    }

    private boolean isLoading(int pos) {
        return loadingIds.contains(pos);
    }

    private boolean isDone(int pos) {
        return doneIds.contains(pos);
    }

    public int getDrawId(int pos) {
        // Returns 0 for an empty list or an out-of-range position, so callers cannot tell these
        // cases apart from an entry whose id is 0.
        if(pics == null || pics.size() == 0) return 0;
        if (pos < 0 || pos >= pics.size()) return 0;
        return ((GetLiveDrawPicRsp.LiveDrawPic) getPic(pos)).drawId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createKeyingHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindKeyingHolder((KeyingViewHolder) holder, position);
    }

    public KeyingViewHolder createKeyingHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_beauty_keying_list_view, parent, false);
        return new KeyingViewHolder(itemView);
    }

    public void bindKeyingHolder(final KeyingViewHolder holder, final int position) {
        // The highlight is decided once per bind, so a change to selectedPosition shows only after
        // a later notify.
        holder.bindData(position, context, selectedPosition, (GetLiveDrawPicRsp.LiveDrawPic) getPic(position));

        // Listeners are attached only if itemListener was set before binding; items bound earlier
        // get no listener until they are bound again.
        if(itemListener != null) {
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time instead of capturing position, so the value
                    // stays correct after items shift without a rebind.
                    int pos = holder.getLayoutPosition();
                    itemListener.onItemClick(holder.root, pos);
                }
            });
            holder.root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemListener.onItemLongClick(holder.root, pos);
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
    }

    public Object getPic(int position) {
        if(pics == null || pics.size() == 0) return null;
        // An out-of-range position falls back to the first entry, the "off" item, instead of
        // throwing; only a null or empty list yields null.
        if (position < 0 || position >= pics.size()) return pics.get(0);
        return pics.get(position);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return pics != null ? pics.size() : 0;
    }

    /**
     * Declared as an inner class so that bindData can call the adapter's isLoading and isDone.
     */
    public class KeyingViewHolder extends RecyclerView.ViewHolder {
        View root;
        VVDraweeView image;
        TextView name;
        View selectedBg;
        ImageView mask;
        ImageView stateImage;
        View nameLayout;
        BeautyStateManager stateManager;

        /**
         * These fields configure the spinner in bindData: one full turn from 0 to 360 degrees
         * about the icon's center, taking 2000 ms per turn.
         */
        private final int startDegrees = 0;
        private final int animationDuration = 2000;
        private final float pivotValue = 0.5f;
        private final int initialOffset = 0;
        private final int endDegrees = 360;

        public KeyingViewHolder(View itemView) {
            super(itemView);
            stateManager = BeautyStateManager.getInstance(AppCore.getInstance().getContext());
            root = itemView;
            image = (VVDraweeView) itemView.findViewById(R.id.beauty_keying_item_image);
            name = (TextView) itemView.findViewById(R.id.beauty_keying_item_name);
            selectedBg = itemView.findViewById(R.id.beauty_keying_item_selected_bg);
            mask = (ImageView) itemView.findViewById(R.id.beauty_keying_item_mask);
            stateImage = (ImageView) itemView.findViewById(R.id.beauty_keying_item_state_image);
            nameLayout = itemView.findViewById(R.id.beauty_keying_item_name_ly);
        }

        public void bindData(int pos, Context context, int selectedPosition, GetLiveDrawPicRsp.LiveDrawPic pic) {
            if (pic != null) {
                logger.debug("bindData, drawId: " + pic.drawId + " pos: " + pos);
                // Sets the default text colors first; the off branch below may override the
                // unselected color, so this order must stay.
                if (pos == selectedPosition) {
                    selectedBg.setVisibility(View.VISIBLE);
                    name.setTextColor(context.getResources().getColor(R.color.beauty_selected_tip_color));
                } else {
                    selectedBg.setVisibility(View.INVISIBLE);
                    name.setTextColor(context.getResources().getColor(R.color.white));
                }

                // position 0 is the "keying off" item
                if(pos == 0) {
                    // The off item hides the picture and always shows the state icon over a grey
                    // mask, with a transparent name background.
                    name.setText(R.string.beauty_keying_close);
                    image.setVisibility(View.INVISIBLE);
                    stateImage.setVisibility(View.VISIBLE);
                    nameLayout.setBackgroundResource(R.drawable.shape_beauty_filter_item_filter_name_transparent);
                    mask.setImageResource(R.drawable.shape_beauty_keying_state_mask_eaeaea);
                    mask.setVisibility(View.VISIBLE);
                    if (selectedPosition == 0) {
                        stateImage.setImageResource(R.drawable.beauty_keying_close_click);
                    } else {
                        stateImage.setImageResource(R.drawable.beauty_keying_close_default);
                        // Grey text replaces the white set above, so the unselected off item reads
                        // as inactive.
                        name.setTextColor(context.getResources().getColor(R.color.color_747474));
                    }
                } else {
                    nameLayout.setBackgroundResource(R.drawable.shape_beauty_filter_item_filter_name_bg);
                    image.setVisibility(View.VISIBLE);
                    // Type 0 entries draw from a bundled resource and need no download, so every
                    // overlay is hidden and any running spin is cleared.
                    if (pic.type == 0) {
                        FrescoImageUtils.setResourceImage(image, pic.resourceId);
                        mask.setVisibility(View.GONE);
                        stateImage.setVisibility(View.GONE);
                        stateImage.clearAnimation();
                        name.setText(pic.title);
                    } else {
                        // Other types load their thumbnail from picUrl; the overlay then depends
                        // on the manager's file list first and on this adapter's tracking lists
                        // after that.
                        image.setImageURI(pic.picUrl);
                        String src = pic.title;
                        name.setText(src);
                        // A file the manager knows about wins over any tracking state, so a
                        // finished download shows no overlay even if its id is still listed.
                        if (stateManager.isDownloaded(pic.drawId)) {
                            mask.setVisibility(View.GONE);
                            stateImage.setVisibility(View.GONE);
                            stateImage.clearAnimation();
                        } else if(isLoading(pos)) {
                            mask.setVisibility(View.VISIBLE);
                            stateImage.setVisibility(View.VISIBLE);
                            stateImage.setImageResource(R.drawable.beauty_keying_loading);
                            stateImage.clearAnimation();
                        } else if(isDone(pos)) {
                            mask.setVisibility(View.VISIBLE);
                            stateImage.setVisibility(View.VISIBLE);
                            stateImage.setImageResource(R.drawable.beauty_keying_loading);
                            // A pivot of 0.5 relative to itself spins the icon about its center;
                            // with a repeat count of 1, the 2000 ms turn plays twice, 4 seconds in
                            // all, and then stops.
                            RotateAnimation animation = new RotateAnimation(
                                    startDegrees, endDegrees, Animation.RELATIVE_TO_SELF, pivotValue,
                                    Animation.RELATIVE_TO_SELF, pivotValue);

                            animation.setDuration(animationDuration);
                            animation.setInterpolator(new LinearInterpolator());
                            animation.setRepeatCount(1);
                            stateImage.startAnimation(animation);
                        } else {
                            // None of the states above applies, so the item has not been fetched
                            // yet: a translucent dark mask and a download icon are shown.
                            mask.setImageResource(R.drawable.shape_beauty_keying_state_mask_3f000000);
                            mask.setVisibility(View.VISIBLE);
                            stateImage.setVisibility(View.VISIBLE);
                            stateImage.setImageResource(R.drawable.beauty_keying_download);
                            stateImage.clearAnimation();
                        }
                    }
                }
            }
        }
    }
}
