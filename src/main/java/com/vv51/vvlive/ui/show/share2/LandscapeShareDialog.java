/*
 * Landscape form of the share sheet. It keeps ShareDialog's item list, selection and animated
 * close. It differs in three ways: a full-width window of a fixed landscape height, its own
 * layout, and a single-row grid with one column per item, spread across the screen.
 */
package com.vv51.vvlive.ui.show.share2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vv51.vvlive.R;

public class LandscapeShareDialog extends ShareDialog
{
    public static LandscapeShareDialog newLandscapeInstance(){
        return newLandscapeInstance(false);
    }
    /**
     * Only key_is_private is set here, so onCreate reads 0 for the source and builds the default
     * item list.
     */
    public static LandscapeShareDialog newLandscapeInstance(boolean isPrivate) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_private", isPrivate);
        LandscapeShareDialog fragment = new LandscapeShareDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public WindowManager.LayoutParams buildLayoutParams(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = (int) getResources().getDimension(R.dimen.room_share_dialog_landscape_height);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        return attributes;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_room_share_landscape, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super must run first because it assigns gridView, attaches the adapter over shareItems
        // and starts the enter animation.
        super.onViewCreated(view, savedInstanceState);

        int columnWidth = getResources().getDimensionPixelOffset(R.dimen.landscape_share_column_width);
        int padding = getResources().getDimensionPixelOffset(R.dimen.landscape_share_padding);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        gridView.setNumColumns(shareItems.size());
        gridView.setColumnWidth(columnWidth);

        // spread the items evenly across the screen width
        int horizontalSpacing = (metrics.widthPixels - padding * 2 - columnWidth * shareItems.size()) / (shareItems.size() - 1);
        // For example, a 1920 px width, 30 px padding and six 120 px columns give (1920 - 60 -
        // 720) / 5 = 228 px between columns.
        gridView.setHorizontalSpacing(horizontalSpacing);
    }
}
