/*
 * Extends DiscoveryAdapter with an optional header row and footer row around the content items,
 * using view type 0 for the header, 1 for items and 2 for the footer. Positions are offset by
 * headerCount, so getItemCount, getItemViewType and getItem all agree on where items start. The
 * header is bound from the three strings given to the constructor and spans the full width of the
 * staggered grid. Content rows are created and bound by the parent class.
 */
package com.vv51.vvlive.ui.main.dynamic.discoveryDetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.ui.main.dynamic.discovery.DiscoveryAdapter;
import com.vv51.vvlive.ui.main.dynamic.discovery.DiscoveryItem;
import com.vv51.vvlive.ui.main.dynamic.discovery.DiscoveryViewHolder;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class DiscoveryDetailAdapter extends DiscoveryAdapter {
    private final Logger2 log6 = Logger2.getLogger(DiscoveryDetailAdapter.class);

    /**
     * Each count is 0 or 1; together they decide the extra rows added to items.size() and the
     * offset used in getItem.
     */
    private int headerCount;
    private int footerCount;
    protected int headerLayoutRes;
    protected int footerLayoutRes;

    private boolean hasHeader;

    private String headerText;
    private String headerSubText;
    private String headerExtra;

    /**
     * Both RecyclerView hooks go through the overridden createItemHolder and bindItemHolder, so
     * the header and footer handling below applies.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((DiscoveryViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public DiscoveryDetailAdapter(Context context, List<DiscoveryItem> items) {
        super(context, items);
    }

    public DiscoveryDetailAdapter(Context context, List<DiscoveryItem> items, String headerText,
                            String headerSubText, String headerExtra) {
        super(context, items);
        this.headerText = headerText;
        this.headerSubText = headerSubText;
        this.headerExtra = headerExtra;
    }

    /**
     * Call it before attaching the adapter; from then on position 0 is the header and every item
     * shifts down by one.
     */
    public void setHeaderLayout(int headerLayoutRes) {
        this.headerLayoutRes = headerLayoutRes;
        headerCount = 1;
        hasHeader = true;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    // view types: 0 header, 1 normal item, 2 footer
    @Override
    public DiscoveryViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Header and footer views are inflated with attach false, so the RecyclerView sizes and
        // adds them itself.
        View itemView = null;
        switch (viewType) {
            case 0: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(headerLayoutRes,
                        parent, false);
                break;
            }
            case 1: {
                return super.createItemHolder(parent, viewType);
            }
            case 2: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(footerLayoutRes,
                        parent, false);
                break;
            }
            default:
                break;
        }
        return new DiscoveryViewHolder(itemView);
    }

    @Override
    public void bindItemHolder(DiscoveryViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0: {
                // Marks the header full span so it stretches across both grid columns instead of
                // taking one cell.
                StaggeredGridLayoutManager.LayoutParams params =
                        (StaggeredGridLayoutManager.LayoutParams) holder.detailCover.getLayoutParams();
                if (null != params) {
                    params.setFullSpan(true);
                }
                holder.bindDetailHeader(headerText, headerSubText, headerExtra);
                break;
            }
            case 1: {
                // Content rows bind with the adapter position unchanged; the parent class resolves
                // the item through getItem, which removes the header offset.
                super.bindItemHolder(holder, position);
                break;
            }
            case 2: {
                StaggeredGridLayoutManager.LayoutParams params =
                        (StaggeredGridLayoutManager.LayoutParams) holder.detailCover.getLayoutParams();
                params.setFullSpan(true);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header when one is set, the last position is the footer when one is
        // set, and everything else is an item; with a header and 4 items, position 0 is type 0 and
        // positions 1 to 4 are type 1.
        int type = 1;
        if (headerCount == 1 && position == 0) {
            type = 0;
        } else if (footerCount == 1 && position == getItemCount() - 1) {
            type = 2;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // With 25 items, one header and no footer this gives 26.
        return items.size() + headerCount + footerCount;
    }

    @Override
    public Object getItem(int position) {
        // Converts an adapter position back to a list index: with a header, position 1 maps to
        // item 0.
        return super.getItem(position - headerCount);
    }
}
