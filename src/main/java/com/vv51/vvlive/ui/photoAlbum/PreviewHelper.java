package com.vv51.vvlive.ui.photoAlbum;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Ties the album grid to the square preview above it. A tap on the camera cell (position 0) is
 * reported as onCollapse and handed to the grid adapter (its presenter opens the camera); a tap
 * on a photo selects it in the grid adapter, brings the preview back into view and is reported
 * as onExpand.
 */
public class PreviewHelper {

    public interface PreviewCallback {
        void onCollapse();

        void onExpand();
    }

    private final GridView grid;
    private final View previewLayout;
    private ImageGridAdapter adapter;
    private PreviewCallback callback;
    private int previewHeight;

    public PreviewHelper(Activity activity, GridView grid, View previewLayout) {
        this.grid = grid;
        this.previewLayout = previewLayout;
    }

    public void setCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setAdapter(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void init() {
        ViewGroup.LayoutParams params = previewLayout.getLayoutParams();
        if (params != null && previewHeight > 0) {
            params.height = previewHeight;
            previewLayout.setLayoutParams(params);
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    if (callback != null) {
                        callback.onCollapse();
                    }
                    if (adapter != null) {
                        adapter.onItemClick(parent, view, position, id);
                    }
                    return;
                }
                if (adapter != null) {
                    adapter.onItemClick(parent, view, position, id);
                }
                reset();
                if (callback != null) {
                    callback.onExpand();
                }
            }
        });
    }

    /**
     * Shows the preview again and scrolls the grid back to its first row.
     */
    public void reset() {
        previewLayout.setVisibility(View.VISIBLE);
        previewLayout.setTranslationY(0);
        grid.setSelection(0);
    }
}
