/*
 * Generic ListView adapter over a list of items, leaving row creation and binding to subclasses
 * through createView and bindView.
 */
package com.vv51.vvlive.ui.show.music;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount is 0 before any setItems; later it holds the caller's list
     * directly, not a copy.
     */
    private List<T> songInsertSongs = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> songs) {
        if(songs != null){
            // A null argument keeps the current items but still notifies the list.
            songInsertSongs = songs;
        }
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return songInsertSongs.size();
    }

    @Override
    public T getItem(int position) {
        return songInsertSongs.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Recycled rows skip createView, so bindView must set every field it uses or old data
        // shows through.
        if(convertView == null)
            view = createView();
        else
            view = convertView;

        T item = songInsertSongs.get(position);

        bindView(view,item);

        return view;
    }

    protected abstract View createView();
    protected abstract void  bindView(View view,T item);
}
