/*
 * Shows the discovery feed as a two-column staggered pull-to-refresh grid. onViewCreated finds the
 * view, builds the adapter over an empty list, wires the refresh listeners and then creates and
 * starts DiscoveryListPresenter. That order lets the presenter use getItems and the refresh
 * callbacks as soon as it starts. Header and footer pulls go to the presenter, which reports back
 * through the complete and disable methods of the view contract.
 */
package com.vv51.vvlive.ui.main.dynamic.discovery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态-发现, 资源瀑布流.
 */
public class DiscoveryFragment extends BaseFragment implements DiscoveryContract.View{

    private PullToRefreshRecycleView refreshView;
    private View rootView;
    private DiscoveryContract.Presenter presenter;
    private DiscoveryAdapter2 adapter;
    private List<DiscoveryItem> items;
    private final int spanCount = 2;
    private final int orientation = 0;

    @Override
    public void setPresenter(Object presenter) {
        this.bindPresenter((DiscoveryContract.Presenter)presenter);
    }

    public void bindPresenter(DiscoveryContract.Presenter presenter) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout root's layout params are not applied.
        rootView = inflater.inflate(R.layout.discovery_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();
        initAdapter();
        initPresenter();
    }

    /**
     * Starts a header refresh from code: it ends any refresh in progress, blocks footer loading
     * while the header runs, shows the refreshing state and scrolls to the first item.
     */
    public void autoRefresh() {
        log.info("autoRefreshDiscovery");
        if (refreshView != null) {
            refreshView.onRefreshComplete();
            refreshView.setDisableFootRefresh(true);
            refreshView.setDisableHeaderRefresh(false);
            refreshView.setRefreshing();
            refreshView.scrollToItem(0);
        }

    }

    @Override
    public List<DiscoveryItem> getItems() {
        // Returns the same list the adapter holds, so the presenter's edits change what the grid
        // shows.
        return items;
    }

    @Override
    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void completeHeaderRefresh() {
        log.debug("refreshCompleteByHeader");
        if (refreshView != null) {
            refreshView.finishHeaderRefresh();
        }
    }

    @Override
    public void completeFooterRefresh() {
        log.debug("refreshCompleteByFooter");
        if (refreshView != null) {
            refreshView.finishFooterRefresh();
        }
    }

    @Override
    public void setFooterRefreshDisabled(boolean disabled) {
        log.info("setCannotFooterRefresh: " + disabled);
        // The footer is disabled once the presenter reports the end of the feed, and is enabled
        // again by passing false.
        refreshView.setDisableFootRefresh(disabled);
    }

    private void initPresenter() {
        // Created last in onViewCreated, because start may touch the adapter list and the refresh
        // view.
        this.presenter = new DiscoveryListPresenter(this);
        this.presenter.start();
    }

    private void findViews() {
        refreshView = (PullToRefreshRecycleView) this.rootView.findViewById(R.id.discovery_recycler_view);
    }

    private void setupRecyclerView() {
        // Two vertical columns whose cells can differ in height.
        refreshView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        refreshView.setAdapter(adapter);
        refreshView.addDecoration(new DividerDecoration(this.getResources(), R.color.white,
                R.dimen.discovery_item_divider_size, refreshView.getOrientation()));

        refreshView.setDisableHeaderRefresh(false);
        refreshView.setDisableFootRefresh(false);

        refreshView.setOnHeaderRefreshListener(headerRefreshListener);
        refreshView.setOnFooterRefreshListener(footerRefreshListener);
    }

    private HeaderRefreshListener<RecyclerView> headerRefreshListener = new HeaderRefreshListener<RecyclerView>() {
        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            presenter.onHeaderRefresh();
        }
    };
    private FooterRefreshListener<RecyclerView> footerRefreshListener = new FooterRefreshListener<RecyclerView>() {
        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            presenter.onFooterRefresh();
        }
    };

    private void initAdapter() {
        items = new ArrayList<>();

        adapter =  new DiscoveryAdapter2(this.getContext(), items);

        adapter.setHeaderLayout(R.layout.discovery_header_view);

        adapter.setOnItemClickListener(new DiscoveryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                log.debug("discoveryAdapter onItemClick, position: " + position);
                if (presenter != null) {
                    // Converts the adapter position to an index in items by removing the header
                    // rows. For example, with one header, adapter position 3 becomes item 2.
                    presenter.onItemClick(position - adapter.getHeaderCount());
                }
            }
        });

        setupRecyclerView();
    }
}
