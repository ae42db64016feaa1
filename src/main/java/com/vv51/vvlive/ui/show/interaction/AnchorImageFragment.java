/*
 * Shows the anchor's avatar as a full-size layer. The view is inflated without a parent and bound
 * after creation. Except in anchor mode, it is filled with the push-live info's user image at
 * BIG_IMG size and made visible. hideImage hides it again, and the room state is fetched from
 * AppCore on every call.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.utils.ImageUrlUtils;

public class AnchorImageFragment extends BaseShowFragment {

    private View rootView;
    private SimpleDraweeView anchorImage;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_show_layer_anchor_image, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();

        // In anchor mode nothing is loaded, so the image keeps whatever visibility the layout
        // gives it.
        if (!getShowState().isAnchorMode()) {
            loadAnchorImage();
        }
    }

    private void bindViews() {
        anchorImage = (SimpleDraweeView) rootView.findViewById(R.id.anchor_image);
    }

    public void hideImage() {
        if (anchorImage != null) {
            anchorImage.setVisibility(View.GONE);
        }
    }

    private void loadAnchorImage() {
        if (anchorImage != null) {
            // The null check covers a call before onViewCreated has bound the view. The user image
            // URL is first resized through ImageUrlUtils with BIG_IMG and then parsed into a Uri.
            anchorImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(getShowState().getPushLiveInfo().getUserImg(),
                    ImageUrlUtils.ImageSize.BIG_IMG)));
            anchorImage.setVisibility(View.VISIBLE);
        }
    }

    private RoomController getShowState() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }
}
