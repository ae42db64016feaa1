/*
 * Adapter for a staggered discovery grid with three view types: 0 is a header, 1 is an ordinary
 * discovery card handled entirely by the parent adapter, and 2 is a footer. Header and footer rows
 * are inflated from the parent's headerLayoutRes and footerLayoutRes and wrapped in a
 * TopicTagsHolder. At bind time both are set to span every column of the grid, and the header also
 * loads its topics.
 */
package com.vv51.vvlive.ui.main.dynamic.discovery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.ui.main.dynamic.discoveryDetail.DiscoveryDetailAdapter;

import java.util.List;

public class DiscoveryAdapter2 extends DiscoveryDetailAdapter {



    public DiscoveryAdapter2(Context context, List<DiscoveryItem> items) {
        super(context, items);
    }

    @Override
    public DiscoveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns DiscoveryViewHolder instances.
        bindItemHolder((DiscoveryViewHolder) holder, position);
    }

    @Override
    public DiscoveryViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Only type 1 goes back to the parent adapter. Types 0 and 2 fall through to the
        // TopicTagsHolder constructed after the switch.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(headerLayoutRes, parent, false);
                break;
            case 1:
                return super.createItemHolder(parent, viewType);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(footerLayoutRes, parent, false);
                break;
            default:
                break;
        }
        return new TopicTagsHolder(view);
    }

    @Override
    public void bindItemHolder(DiscoveryViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch(viewType) {
            case 0:
                if(holder instanceof TopicTagsHolder) {
                    // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager. Full
                    // span stretches the header across all columns instead of leaving it in one
                    // column.
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.detailCover.getLayoutParams();
                    if(layoutParams != null) {
                        layoutParams.setFullSpan(true);
                    }

                    ((TopicTagsHolder)holder).loadTopics(context);
                }
                break;
            case 1:
                super.bindItemHolder(holder, position);
                break;

            case 2:
                // Unlike the header branch, there is no instanceof or null check here, so this
                // relies on the footer holder's detailCover having staggered-grid layout params.
                StaggeredGridLayoutManager.LayoutParams footerLayoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.detailCover.getLayoutParams();
                footerLayoutParams.setFullSpan(true);
                break;
        }
    }
}
