/*
 * Base list adapter that holds one type of item and leaves view creation and binding to
 * subclasses; getView creates a view only when none is recycled.
 */
package com.vv51.vvlive.ui.show.music.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericListAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> items = new ArrayList<T>();

    public GenericListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list keeps the current items but still refreshes; a non-null list is stored as given.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = createView();
        }
        // Runs for new and recycled views alike, so bindView must reset every view property it
        // relies on.
        bindView(view, items.get(position));
        return view;
    }

    protected abstract View createView();

    protected abstract void bindView(View view, T item);
}
