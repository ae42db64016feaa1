/*
 * Supplies the show screen's transparent interaction layer by inflating
 * fragment_show_interaction_transparent without a parent and returning it as the fragment's view.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;

/**
 * Show界面交互层
 */
public class ShowTransparentFragment extends BaseShowFragment {

    private View contentView2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView2 = inflater.inflate(R.layout.fragment_show_interaction_transparent, null);
        return contentView2;
    }
}
