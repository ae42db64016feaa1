/*
 * Lists every beauty filter type in a ListView, drawing each row's icon and name and highlighting
 * the row at the selected position. The list is built once from the enum. Row views are recycled
 * through a holder stored as the view's tag. The selection is a plain index that is compared with
 * each row's position when the row is bound.
 */
package com.vv51.vvlive.ui.show.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.beauty.BeautyFilters.FilterType;
import com.vv51.vvlive.utils.FrescoImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BeautyFilterAdapter extends BaseAdapter {
    protected Context context;
    protected int selectedPosition = 0;
    protected List<FilterType> filters;

    /**
     * Leaves context and filters null, but getCount and getView read them, so both must be
     * assigned before the adapter is attached.
     */
    public BeautyFilterAdapter() {

    }

    public BeautyFilterAdapter(Context context) {
        this.context = context;
        filters = new ArrayList<>();
        // Adds one entry per ordinal from 0 up to but not including Count, so Count itself is
        // never listed; if Count were ordinal 5, the list would hold ordinals 0 to 4.
        for(int i = 0; i < FilterType.Count.ordinal(); i++) {
            filters.add(FilterType.fromValue(i));
        }
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its holder as a tag; a new view is inflated and
        // tagged here so later calls can reuse it without looking up its child views again.
        FilterViewHolder holder;
        if(convertView != null) {
            holder = (FilterViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_beauty_filter_list_view, null);
            holder = new FilterViewHolder(convertView, (FilterType) getItem(position));
            convertView.setTag(holder);
        }
        if(position < getCount()) {
            // The holder's filter is reset on every call because a recycled row may last have
            // shown a different position.
            holder.setFilter((FilterType) getItem(position));
            holder.bindView(position, context, selectedPosition);
        }
        return convertView;
    }

    /**
     * Only stores the index; rows show the new highlight once notifyDataSetChanged or another
     * getView pass redraws them.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    class FilterViewHolder {
        SimpleDraweeView image;
        TextView name;
        View selectedBg;
        FilterType filter;

        public FilterViewHolder(View root, FilterType filter) {
            image = (SimpleDraweeView) root.findViewById(R.id.beauty_filter_item_image);
            name = (TextView) root.findViewById(R.id.beauty_filter_item_name);
            selectedBg = root.findViewById(R.id.beauty_filter_item_selected_bg);

            this.filter = filter;
        }

        public void setFilter(FilterType filter) {
            this.filter = filter;
        }

        public void bindView(int pos, Context context, int selectedPosition) {
            if (filter != null) {
                // Icons and names are looked up by the filter's ordinal, so both arrays must be in
                // the same order as the enum.
                FrescoImageUtils.setResourceImage(image, BeautyFilters.FILTER_ICONS[filter.ordinal()]);
                name.setText(BeautyFilters.FILTER_NAMES[filter.ordinal()]);

                if(pos == selectedPosition) {
                    selectedBg.setVisibility(View.VISIBLE);
                    name.setTextColor(context.getResources().getColor(R.color.beauty_selected_tip_color));
                } else {
                    selectedBg.setVisibility(View.INVISIBLE);
                    name.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }
    }
}
