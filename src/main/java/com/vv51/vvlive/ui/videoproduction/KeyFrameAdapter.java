/*
 * Feeds a horizontal RecyclerView of key frame thumbnails whose data lives entirely in the
 * presenter. The item count, each frame's image path and each frame's pixel width are read from it
 * only when needed, so the adapter keeps no copy. A refresh is just notifyDataSetChanged after the
 * presenter's data changes, and binding hands path and width to KeyFrameViewHolder.
 */
package com.vv51.vvlive.ui.videoproduction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

public class KeyFrameAdapter extends RecyclerView.Adapter {

    private VideoProductionContract.VideoProductionPresenter presenter;
    private LayoutInflater inflater;
    private Logger2 logger = Logger2.getLogger(KeyFrameAdapter.class);
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates KeyFrameViewHolder
        // instances.
        bindKeyFrameHolder((KeyFrameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createKeyFrameHolder(parent,viewType);
    }

    public KeyFrameAdapter(Context context, VideoProductionContract.VideoProductionPresenter presenter) {
        this.presenter = presenter;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public KeyFrameViewHolder createKeyFrameHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets this layout; inflating with no parent means the
        // root's layout_ attributes from XML are not applied.
        View view = inflater.inflate(R.layout.item_show_key_frame, null, false);
        KeyFrameViewHolder keyFrameViewHolder = new KeyFrameViewHolder(view);
        return  keyFrameViewHolder;
    }

    public void bindKeyFrameHolder(KeyFrameViewHolder holder, int position) {
        // getKeyFrame returns Object and is cast to String here, so the presenter must hand back a
        // String or null for every position below getKeyFrameCount.
        holder.bindKeyFrame((String) presenter.getKeyFrame(position), presenter.getKeyFrameWidth(position), context);
    }

    @Override
    public int getItemCount() {
        return presenter.getKeyFrameCount();
    }
}
