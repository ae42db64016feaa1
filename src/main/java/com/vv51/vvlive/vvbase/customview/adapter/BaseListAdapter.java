/*
 * Generic ListView adapter over a list the caller passes in and keeps. getView gets a row from
 * ViewHolder, which inflates layoutId once and reuses recycled rows, then bindView fills that row
 * with the item at the same position.
 */
package com.vv51.vvlive.vvbase.customview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;
    private int layoutId;

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = ViewHolder.get(context, view, viewGroup, layoutId, position);
        bindView(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void bindView(ViewHolder holder, T obj);
}
