/*
 * Drives the linkman search results panel: a pull-to-refresh list whose footer pull asks the
 * presenter for more matches, while the header pull is turned off. Results arrive through
 * appendSearchResults, which either replaces or extends the shown rows and then toggles an empty
 * placeholder and a transparent mask. The selection callbacks (select, deselect, is-selected,
 * can-select) only forward to the presenter. setPresenter must therefore be called before any
 * touch, refresh or selection callback reaches this view.
 */
package com.vv51.vvlive.ui.publishPage.linkman;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.LinkmanInfo;
import com.vv51.vvlive.master.proto.rsp.UserFollowSender;
import com.vv51.vvlive.ui.adapter.LinkmanAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

public class LinkmanSearchView implements PublishLinkmanContract.SearchResultsView {
    private Context context;
    private PublishLinkmanContract.PublishLinkmanPresenter presenter;
    private View maskView;
    private View rootView;
    private PullToRefreshForListView refreshView;
    private ListView listView;
    private RelativeLayout searchLayout;
    private LinkmanAdapter adapter;

    /**
     * Rows shown by the adapter; every change made here is followed by notifyDataSetChanged so the
     * list redraws.
     */
    private List<LinkmanInfo> linkmen = new ArrayList<>();

    public LinkmanSearchView(Context context, View view) {
        this.context = context;
        this.rootView = view;

        searchLayout = (RelativeLayout) view.findViewById(R.id.rl_search_list);
        refreshView = (PullToRefreshForListView) view.findViewById(R.id.search_pullToRefreshview);
        listView = refreshView.getRefreshableView();
        adapter = new LinkmanAdapter(context, new ArrayList<>(), linkmen, this,false);
        listView.setAdapter(adapter);
        // Only the footer pull is used, for paging more results; pulling down from the top does
        // nothing.
        refreshView.setDisableHeaderRefresh(true);

        refreshView.setOnFooterRefreshListener(footerListener);

        maskView = view.findViewById(R.id.rl_transparent);
        // Tapping the mask ends the search by clearing both the search and the selection on the
        // presenter; returning true consumes the touch so nothing under the mask receives it.
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                presenter.onSearchCleared();
                presenter.resetSelection();
                return true;
            }
        });
    }

    private FooterRefreshListener footerListener = new FooterRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Each footer pull makes the same fixed request to the presenter; this view keeps no
            // query or page number of its own.
            presenter.searchLinkman(false, false, "");
        }
    };

    @Override
    public void setPresenter(Object presenter) {
        // Cast without a check, so passing anything other than a PublishLinkmanPresenter throws
        // ClassCastException.
        this.presenter = (PublishLinkmanContract.PublishLinkmanPresenter) presenter;
    }

    @Override
    public void onLinkmanSelected(LinkmanInfo info) {
        presenter.addLinkman(info);
    }

    @Override
    public void onLinkmanDeselected(LinkmanInfo info) {
        presenter.removeLinkman(info);
    }

    @Override
    public boolean isLinkmanSelected(LinkmanInfo info) {
        return presenter.isSelected(info);
    }

    @Override
    public boolean canSelectLinkman(LinkmanInfo info) {
        return presenter.canSelect(info);
    }

    @Override
    public void stopRefresh() {
        refreshView.finishHeaderRefresh();
    }

    @Override
    public void stopLoadMore() {
        refreshView.finishFooterRefresh();
    }

    @Override
    public void appendSearchResults(List<UserFollowSender> users, boolean notifyDataChanged) {
        // Null input is ignored, leaving rows and placeholder unchanged. With notifyDataChanged
        // true the old rows are dropped first: two rows shown plus three new gives three, while
        // with false it gives five.
        if (users == null) {
            return;
        }
        if (notifyDataChanged) {
            linkmen.clear();
        }
        for (UserFollowSender actor : users) {
            linkmen.add(LinkmanInfo.UserFollowSendertoLinkmanInfo(actor));
        }
        adapter.notifyDataSetChanged();
        // Re-evaluated after each batch so that an empty replacement brings the placeholder back.
        showSearchEmpty();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        refreshView.setDisableFootRefresh(enabled);
    }

    @Override
    public void showSearchEmpty() {
        // Empty results show the placeholder and keep the mask visible, so a tap dismisses the
        // search; any rows hide both.
        if (adapter.getCount() == 0) {
            LoadingViews.showEmpty(context, searchLayout, R.drawable.no_person_default, ViewResourceUtil.getStringById(R.string.blacklistBlank));
            maskView.setVisibility(View.VISIBLE);
        } else {
            LoadingViews.hideLoading(searchLayout);
            maskView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchRetry() {
        LoadingViews.showNoContentRetry(context, searchLayout, R.string.click_screen_try_again, new LoadingViews.RetryCallback() {
            @Override
            public void onRetry() {
                // The retry overlay is cleared before reloading so the next result can draw its
                // own state.
                LoadingViews.hideLoading(searchLayout);
                presenter.loadFollowList(true, true);
            }
        });
    }

    @Override
    public void resetSearchView() {
        if (adapter != null) {
            linkmen.clear();
            adapter.notifyDataSetChanged();
            maskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLinkmanAdded(LinkmanInfo info) {
        // Clearing the rows makes the mask visible, and the next line hides it again, so after an
        // add the panel is empty and not touch-blocking, and the presenter's pending selection is
        // reset.
        resetSearchView();
        maskView.setVisibility(View.GONE);
        presenter.resetSelection();
    }

    @Override
    public void showSearchPanel() {
        maskView.setVisibility(View.VISIBLE);
    }
}
