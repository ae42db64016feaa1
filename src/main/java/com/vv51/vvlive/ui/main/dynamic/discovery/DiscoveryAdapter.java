/*
 * Binds a shared list of DiscoveryItem to RecyclerView cells inflated from item_discovery. The
 * adapter keeps the caller's list reference, so edits made elsewhere appear after a
 * notifyDataSetChanged. The RecyclerView callbacks delegate to createItemHolder and
 * bindItemHolder, which subclasses can reuse. Taps on a cover image are reported through
 * OnItemClickListener with the adapter position.
 */
package com.vv51.vvlive.ui.main.dynamic.discovery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

/**
 * 动态-发现, 资源瀑布流, RecyclerView的适配器.
 */
public class DiscoveryAdapter extends RecyclerView.Adapter {
    private Logger2 log = Logger2.getLogger(DiscoveryAdapter.class);

    protected Context context;
    protected List<DiscoveryItem> items;
    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    public DiscoveryAdapter(Context context, List<DiscoveryItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids shift when items are inserted or removed.
        return i;
    }


    public DiscoveryViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // against the RecyclerView.
        return new DiscoveryViewHolder(inflater.inflate(R.layout.item_discovery,null,false));
    }

    public void bindItemHolder(final DiscoveryViewHolder holder, int position) {
        log.debug("onBindViewHolder, position: " + position);

        holder.bind((DiscoveryItem)getItem(position));

        // The click handler is attached during binding, so a listener set after a cell is bound
        // takes effect only when that cell is bound again.
        if (this.itemClickListener != null) {
            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than capturing the bound position,
                    // so a recycled or shifted holder reports where it is now.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.coverImage, position);
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((DiscoveryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return (items == null)? 0 : items.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
