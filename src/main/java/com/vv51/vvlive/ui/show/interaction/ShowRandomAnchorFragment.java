/*
 * Displays one image: loadAnchorImage maps the given URL to its BIG_IMG variant with ImageUrlUtils
 * and hands it to the SimpleDraweeView found in onViewCreated, so it must be called after the view
 * exists. metrics receives the default display's size when the view is created.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.utils.ImageUrlUtils;

public final class ShowRandomAnchorFragment extends BaseShowFragment {

    private View rootView;
    private SimpleDraweeView anchorImage;
    private DisplayMetrics metrics = new DisplayMetrics();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_show_random_anchor, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        anchorImage = (SimpleDraweeView) rootView.findViewById(R.id.neighbor_anchor_image);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only defers to BaseShowFragment, which registers this fragment as a host listener.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadAnchorImage(String iconUrl) {
        anchorImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(iconUrl, ImageUrlUtils.ImageSize.BIG_IMG)));
    }
}
