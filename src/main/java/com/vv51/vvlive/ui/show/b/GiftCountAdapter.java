/*
 * Feeds a list of gift-count choices into a RecyclerView: each row is inflated from one layout and
 * given a GiftCountViewHolder that carries the shared click listener and renders the item at its
 * position. The list is held by reference, so the caller owns it and rows show whatever it holds
 * when they are bound.
 */
package com.vv51.vvlive.ui.show.b;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;

import java.util.List;

public class GiftCountAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; getItemCount reads its size directly, so it must not be null.
     */
    private List<GiftCountItem> items;
    private Context context;
    private LayoutInflater inflater;
    private OnGiftCountClickListener listener;

    public GiftCountAdapter(Context context, List<GiftCountItem> itemList, OnGiftCountClickListener listener) {
        inflater = LayoutInflater.from(context);
        items = itemList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates GiftCountViewHolder
        // instances.
        bindItemViewHolder((GiftCountViewHolder) holder, position);
    }

    public GiftCountViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent and not attached here; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_select_group_gift_count, null, false);
        GiftCountViewHolder viewHolder = new GiftCountViewHolder(view, listener);

        return viewHolder;
    }

    public void bindItemViewHolder(GiftCountViewHolder holder, int postition) {

        holder.bind(items.get(postition));
    }

    @Override
    public int getItemCount() {

        return items.size();
    }
}
