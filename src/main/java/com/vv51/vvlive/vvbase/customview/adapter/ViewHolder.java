/*
 * Caches a row view and its child views for list adapters. get either inflates a new row and tags
 * it with a fresh holder, or pulls the holder back out of a recycled row's tag. findView resolves
 * each child id once per holder, and the set helpers write through it and return the holder for
 * chaining.
 */
package com.vv51.vvlive.vvbase.customview.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    private int position;
    private Context context;
    private View convertView;
    private int layoutRes;
    private SparseArray<View> views;

    public ViewHolder(Context context, View contentView, ViewGroup parent,
                      int position) {
        this.context = context;
        this.convertView = contentView;
        this.position = position;
        views = new SparseArray<>();
        // The tag link is what lets get recover this holder when the view comes back recycled.
        contentView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            // Inflating against parent without attaching applies the parent's layout params; the
            // list attaches the row itself.
            ViewHolder holder = new ViewHolder(context,
                    LayoutInflater.from(context).inflate(layoutId, parent,
                            false), parent, position);
            holder.layoutRes = layoutId;
            return holder;
        }
        // The recycled view must have come from get, or its tag is not a ViewHolder.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        //noinspection unchecked
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
        return this;
    }
}
