/*
 * Feeds a list of strings to a list view: a one-character string is shown as a section label and a
 * longer one as a country name. Each row layout holds both parts, and bindItem shows one and hides
 * the other, so a reused row has its visibility reset for any non-empty item. Views are found once
 * for each inflated row and kept in a ViewHolder stored as the row's tag.
 */
package com.vv51.vvlive.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class CountryCodeAdapter extends BaseAdapter {
    private static final Logger2 LOG = Logger2.getLogger(CountryCodeAdapter.class);

    private LayoutInflater inflater;
    private Context context;

    /**
     * Items must be Strings, because bindItem casts each one; any other type fails the cast.
     */
    private List<Object> items;
    /**
     * Holds only the holder of the row most recently built or reused; bindItem gets the holder as
     * a parameter.
     */
    private CountryCodeAdapter.ViewHolder holder = null;

    public CountryCodeAdapter(Context context, List<Object> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout params from the list are not applied to the
            // root.
            convertView = inflater.inflate(R.layout.listitem_country_code_view, null);

            holder.labelLayout = (RelativeLayout) convertView.findViewById(R.id.label_ly);
            holder.countryNameLayout = (RelativeLayout) convertView.findViewById(R.id.country_name_ly);
            holder.countryNameText = (TextView) convertView.findViewById(R.id.country_name_tv);
            holder.labelText = (TextView) convertView.findViewById(R.id.label_tv);

            bindItem(holder, position);

            convertView.setTag(holder);
        } else {
            holder = (CountryCodeAdapter.ViewHolder) convertView.getTag();
            bindItem(holder, position);
        }
        return convertView;
    }

    private void bindItem(ViewHolder holder, int position) {
        // Length decides the row kind: "A" becomes a label and "China" a country name; an empty
        // string only logs a warning and leaves the row as it was.
        String data = (String) items.get(position);
        if (data.length() == 1) {
            showLabel(holder, data);
        } else if (data.length() > 1) {
            showCountryName(holder, data);
        } else {
            LOG.warn("set data fail!");
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    private void showLabel(ViewHolder holder, String data) {
        // The null checks cover a layout that lacks one of the ids.
        if (holder.countryNameLayout != null) {
            holder.countryNameLayout.setVisibility(View.GONE);
        }

        if (holder.labelLayout != null) {
            holder.labelLayout.setVisibility(View.VISIBLE);
            holder.labelText.setText(data);
        }
    }

    private void showCountryName(ViewHolder holder, String data) {
        if (holder.labelLayout != null) {
            holder.labelLayout.setVisibility(View.GONE);
        }

        if (holder.countryNameLayout != null) {
            holder.countryNameLayout.setVisibility(View.VISIBLE);
            holder.countryNameText.setText(data);
        }
    }

    public class ViewHolder {

        RelativeLayout labelLayout;
        RelativeLayout countryNameLayout;
        TextView labelText;
        TextView countryNameText;
    }

}
