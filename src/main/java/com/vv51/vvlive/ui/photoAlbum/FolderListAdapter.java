/*
 * Backs a list with a fixed set of two folder tabs, film and video, each showing a cover, a name
 * and an item count, plus an indicator on the selected tab. The tabs are created once in the
 * constructor. Callers then push cover and count data with updateTab and move the highlight with
 * setSelectedIndex. getView reuses rows through a holder stored in the row's tag.
 */
package com.vv51.vvlive.ui.photoAlbum;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.customview.VVDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends BaseAdapter {

    /**
     * getCount returns this constant rather than items.size(), so the list always shows exactly
     * the two tabs added in populateTabs.
     */
    private final int tabCount = 2;
    private int selectedIndex = 0;

    private Context context;
    private LayoutInflater inflater;

    private List<FolderInfo> items;

    /* 文件夹信息 */
    static class FolderInfo {
        public String name;
        public String coverPath;
        public int count;

        public FolderInfo(String name) {
            this.name = name;
        }
    }

    static class FolderHolder {
        private VVDraweeView cover;
        private TextView nameView;
        private TextView sizeView;
        private ImageView indicator;

        public FolderHolder(View view) {
            cover = (VVDraweeView) view.findViewById(R.id.im_image_selector_folder_cover);
            nameView = (TextView) view.findViewById(R.id.im_image_selector_folder_name);
            sizeView = (TextView) view.findViewById(R.id.im_image_selector_folder_size);
            indicator = (ImageView) view.findViewById(R.id.im_image_selector_folder_indicator);
        }

        /**
         * The indicator is toggled on every bind because rows are recycled, and a reused row may
         * still show the indicator of a previously selected tab.
         */
        public void bind(FolderInfo folder, Context context, boolean isSelected) {
            if(isSelected) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
            // A null cover path leaves the cover view as it was.
            if(folder.coverPath != null) {
                Uri uri = Uri.fromFile(new File(folder.coverPath));
                cover.setImageURI(uri);
            }

            nameView.setText(folder.name);
            // R.string.sheet is used as a format string with the count as its one argument.
            sizeView.setText(String.format(context.getString(R.string.sheet), folder.count));
        }
    }

    public FolderListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<FolderInfo>();
        populateTabs();
    }

    /**
     * The insertion order defines the tab positions: 0 is film and 1 is video. updateTab and
     * selectedIndex both address the tabs by these indexes.
     */
    private void populateTabs() {
        items.add(new FolderInfo(context.getResources().getString(R.string.photo_album_film)));
        items.add(new FolderInfo(context.getResources().getString(R.string.photo_album_video)));
    }

    /**
     * Returns the selected tab's display name, not a filesystem path, or "" when the index falls
     * outside the two tabs.
     */
    public String getSelectedPath() {
        return selectedIndex < tabCount && selectedIndex >= 0 ?
                items.get(selectedIndex).name : "";
    }

    /**
     * Out-of-range positions are ignored. For a valid one, both fields are overwritten and the
     * list is told to redraw.
     */
    public void updateTab(int position, String path, int count) {
        if(position >= tabCount || position < 0) {
            return;
        }
        items.get(position).coverPath = path;
        items.get(position).count = count;
        notifyDataSetChanged();
    }

    /**
     * Any out-of-range position falls back to tab 0. The list is not notified here, so the
     * indicator moves only on the next redraw.
     */
    public void setSelectedIndex(int position) {
        if(position >= 0 && position < tabCount) {
            selectedIndex = position;
        } else {
            selectedIndex = 0;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View recycle, ViewGroup parent) {
        FolderHolder holder;
        if(recycle == null) {
            recycle = inflater.inflate(R.layout.item_image_selector_folder, parent, false);
            holder = new FolderHolder(recycle);
            recycle.setTag(holder);
        } else {
            holder = (FolderHolder) recycle.getTag();
        }
        holder.bind((FolderInfo) getItem(position), context, selectedIndex == position);
        return recycle;
    }
}
