/*
 * Shows one key frame thumbnail: each bind resizes the image view to the width the presenter chose
 * for that frame, then loads either the frame file or one of two placeholders.
 */
package com.vv51.vvlive.ui.videoproduction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;

public class KeyFrameViewHolder extends RecyclerView.ViewHolder{

    public VVDraweeView keyFrameView;
    public Logger2 logger = Logger2.getLogger(getClass());

    public KeyFrameViewHolder(View itemView) {
        super(itemView);
        keyFrameView = (VVDraweeView) itemView.findViewById(R.id.video_production_item_show_key_frame);
    }

    private void setItemWidth(int width) {
        ViewGroup.LayoutParams layoutParams = keyFrameView.getLayoutParams();
        layoutParams.width = width;
        keyFrameView.setLayoutParams(layoutParams);
        logger.debug("width: "+layoutParams.width);
    }

    public void bindKeyFrame(String imagePath, int width, Context context) {
        // Width is reset on every bind because holders are recycled; without it a reused row would
        // keep the previous frame's width.
        setItemWidth(width);
        // Three outcomes: an existing file is loaded from disk, a path whose file is missing gets
        // the block placeholder, and a path rejected by TextFormat.isEmpty gets the default
        // placeholder.
        if (!TextFormat.isEmpty(imagePath)) {
            File file = new File(imagePath);
            if (file.exists()) {
                FrescoImageUtils.setLocalFileImage(keyFrameView, imagePath);
            } else {
                FrescoImageUtils.setResourceImage(keyFrameView, R.drawable.default_block_placeholder_map);
            }
        } else {
            FrescoImageUtils.setResourceImage(keyFrameView,R.drawable.default_placeholder_map);
        }
    }
}
