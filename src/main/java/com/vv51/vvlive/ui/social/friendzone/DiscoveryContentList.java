/*
 * Drives the two-column grid of a user's small-video contents on the discovery area of the
 * friend-zone page, as a plain helper around views that already exist in the parent. Paging runs
 * only from the footer: the listener asks the presenter for the next page, keyed by the last
 * item's create time, and the presenter answers through updateContents, finishRefresh and
 * setFooterRefreshDisabled. The contents list is shared with the adapter, so every change is
 * followed by notifyDataSetChanged.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.main.dynamic.discovery.DividerDecoration;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryContentList implements FriendZoneContract.DiscoveryContentView {

    private FragmentActivityRoot activity;
    private FriendZoneContract.FriendZonePresenter presenter;
    private RelativeLayout rootLayout;
    private PullToRefreshRecycleView recyclerView;
    private final int columnCount = 2;
    private SmallVideoAdapter adapter;
    /**
     * Owned here and handed to the adapter in the constructor; only updateContents changes it.
     */
    private List<UserContent> contents = new ArrayList<>();

    /**
     * The argument must be a FriendZonePresenter, or the cast throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((FriendZoneContract.FriendZonePresenter) presenter);
    }

    public DiscoveryContentList(FragmentActivityRoot activity, View parentView) {
        this.activity = activity;
        rootLayout = (RelativeLayout) parentView.findViewById(R.id.ll_discovery_root);
        adapter = new SmallVideoAdapter(this.activity, contents);
        recyclerView = (PullToRefreshRecycleView) parentView.findViewById(R.id.discovery_recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.addDecoration(new DividerDecoration(this.activity.getResources(), R.color.white, R.dimen.discovery_item_divider_size,
                recyclerView.getOrientation(),R.dimen.discovery_item_divider_size));

        // Only footer paging is enabled; the first page is requested from outside this class.
        recyclerView.setDisableHeaderRefresh(true);
        recyclerView.setDisableFootRefresh(false);

        recyclerView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // The next page is keyed by the create time of the last item shown. With none
                // shown (a failed first load) the first page is asked for again.
                if (contents.isEmpty()) {
                    presenter.requestContents(true, 0);
                    return;
                }
                presenter.requestContents(false,
                        contents.get(contents.size() - 1).getCreateTime());
            }
        });
    }

    public void attachPresenter(FriendZoneContract.FriendZonePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A first page replaces everything, a later one appends, and a null list adds nothing. When
     * nothing is left to show, the info text appears and footer paging is turned off; for example,
     * a null first page leaves the grid empty and the footer disabled.
     */
    public void updateContents(List<UserContent> list, boolean isFirstPage) {
        if (isFirstPage) {
            contents.clear();
        }
        if (list != null) {
            contents.addAll(list);
        }
        adapter.notifyDataSetChanged();

        if (contents.size() == 0) {
            LoadingViews.showInfoText(activity, rootLayout, R.drawable.no_person_default, R.string.ta_none_small_video);
            recyclerView.setDisableFootRefresh(true);
        } else {
            LoadingViews.hideLoading(rootLayout);
        }

    }

    /**
     * The retry view appears only while the grid is empty; if items are already shown they stay
     * and no error is displayed.
     */
    public void showNetworkError() {
        if(adapter.getItemCount()==0){
            LoadingViews.showInfoZone(activity, rootLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
                @Override
                public void onRetry() {
                    LoadingViews.hideLoading(rootLayout);
                    // Retry starts again from the first page with create time 0.
                    presenter.requestContents(true,0);
                }
            });
        }

    }

    /**
     * Only the footer can be refreshing, since header refresh is disabled in the constructor.
     */
    public void finishRefresh() {
        recyclerView.finishFooterRefresh();
    }

    public void setFooterRefreshDisabled(boolean disabled) {
        recyclerView.setDisableFootRefresh(disabled);
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToItem(0);
        }
    }
}
