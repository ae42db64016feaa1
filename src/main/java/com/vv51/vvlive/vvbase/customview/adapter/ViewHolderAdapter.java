/*
 * ListView adapter where subclasses choose their own holder type. createHolder runs once per
 * inflated row and its result is stored in the row's tag under R.id.view_holder; bindHolder runs
 * on every getView with that holder, the position and the item.
 */
package com.vv51.vvlive.vvbase.customview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vv51.vvlive.vvbase.R;

import java.util.List;

public abstract class ViewHolderAdapter<T, H> extends BaseAdapter {
    protected final Context context;
    protected final int layoutRes;
    protected final List<T> items;

    public ViewHolderAdapter(Context context, int layoutRes, List<T> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            // With no parent, the layout's root layout params are not applied.
            convertView = View.inflate(context, layoutRes, null);
            holder = createHolder(convertView);
            convertView.setTag(R.id.view_holder, holder);
        } else {
            //noinspection unchecked
            holder = (H) convertView.getTag(R.id.view_holder);
        }

        // A position at or past the end of the list passes a null item, so bindHolder must accept
        // null.
        T item = position < items.size() ? items.get(position) : null;
        bindHolder(position, item, holder);

        return convertView;
    }

    protected abstract H createHolder(View convertView);

    protected abstract void bindHolder(int position, T item, H holder);
}
