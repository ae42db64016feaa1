/*
 * Shows the followed-users pane as a pull-to-refresh list. The rows are recent chat contacts
 * loaded once at binding, followed by followed users fetched page by page through the presenter.
 * Pulling down reloads the first page and pulling up requests the next one; the presenter answers
 * through stopHeaderRefresh/stopFooterRefresh, appendFollowUsers and setFootRefreshDisabled. Row
 * taps do not change any local state. They are forwarded to the presenter, which owns the
 * selection and calls refreshList so the rows redraw.
 */
package com.vv51.vvlive.ui.publishPage.linkman;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.LinkmanInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.adapter.LinkmanAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.FollowView;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.PublishLinkmanPresenter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

public class FollowPanel implements FollowView {
    private Context context;
    private View rootView;

    private RelativeLayout contentLayout;
    private PullToRefreshForListView refreshView;
    private ListView listView;
    private LinkmanAdapter adapter;

    private PublishLinkmanPresenter presenter;

    /**
     * Recent-session contacts, filled once in bindPresenter.
     */
    private List<LinkmanInfo> linkmen = new ArrayList<>();
    /**
     * Followed users. Each response is added to the end, and the list is cleared first on a
     * reload.
     */
    private List<LinkmanInfo> followedLinkmen = new ArrayList<>();

    /**
     * Passes showLoading = false because the pull header already shows progress, so the
     * dialog-wide loading overlay is not needed.
     */
    private HeaderRefreshListener headerListener = new HeaderRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            //刷新关注列表
            presenter.loadFollowList(true, false);
        }

    };

    /**
     * The presenter advances its page counter before the request and steps it back if the request
     * fails.
     */
    private FooterRefreshListener footerListener = new FooterRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            //加载下一页关注列表
            presenter.loadFollowList(false, false);
        }

    };

    /**
     * Called by the presenter's setFollowView. Binding also starts the first page load.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((PublishLinkmanPresenter) presenter);
    }

    public FollowPanel(Context context, View root){
        this.context = context;
        rootView = root;

        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        refreshView = (PullToRefreshForListView) rootView.findViewById(R.id.attention_pullToRefreshview);
        refreshView.setOnHeaderRefreshListener(headerListener);
        refreshView.setDisableHeaderRefresh(false);
        refreshView.setOnFooterRefreshListener(footerListener);
        refreshView.setDisableFootRefresh(false);

        listView = refreshView.getRefreshableView();
        // Both backing lists are passed by reference, so changes to them show after
        // notifyDataSetChanged. This panel is also passed as the selection listener, which routes
        // row taps to the presenter.
        adapter = new LinkmanAdapter(this.context, linkmen, followedLinkmen, this, true);

        listView.setAdapter(adapter);
    }



    /**
     * 绑定介入
     *
     * @param presenter 介入
     */
    public void bindPresenter(PublishLinkmanPresenter presenter) {
        this.presenter = presenter;
        // Recent contacts are read only here, so pull-to-refresh does not reload them.
        linkmen.addAll(this.presenter.getRecentLinkmen());
        adapter.notifyDataSetChanged();
        // The first load is a reload with the dialog overlay, because the list starts empty.
        presenter.loadFollowList(true, true);
    }

    @Override
    public void stopHeaderRefresh() {
        refreshView.finishHeaderRefresh();
    }

    @Override
    public void stopFooterRefresh() {
        refreshView.finishFooterRefresh();
    }

    @Override
    public void appendFollowUsers(List<UserInfo> users, boolean clean) {
        // A null list changes nothing, not even the empty view.
        if(users != null){
            // clean is true for first-page loads, so a reload replaces the previous followed users
            // rather than duplicating them.
            if(clean) followedLinkmen.clear();

            for(UserInfo userInfo : users){
                followedLinkmen.add(LinkmanInfo.UserInfotoLinkmanInfo(userInfo));
            }
            adapter.notifyDataSetChanged();

            updateEmptyState();
        }
    }

    @Override
    public void setFootRefreshDisabled(boolean b) {
        refreshView.setDisableFootRefresh(b);
    }

    /**
     * 更新空数据状态
     */
    @Override
    public void updateEmptyState() {
        // The empty placeholder appears only when the adapter reports no rows at all.
        if (adapter.getCount() == 0) {
            LoadingViews.showEmpty(context, contentLayout, R.drawable.no_person_default, ViewResourceUtil.getStringById(R.string.blacklistBlank));
        } else {
            LoadingViews.hideLoading(contentLayout);
        }
    }

    /**
     * 显示重试界面
     */
    @Override
    public void showRetry() {
        // A tap hides the retry view and repeats the first-page load with the overlay.
        LoadingViews.showNoContentRetry(context, contentLayout, R.string.click_screen_try_again, new LoadingViews.RetryCallback() {
            @Override
            public void onRetry() {
                LoadingViews.hideLoading(contentLayout);
                presenter.loadFollowList(true, true);
            }
        });
    }

    /**
     * Kept empty; this pane takes no action when a contact is added.
     */
    @Override
    public void onLinkmanAdded(LinkmanInfo linkman) {

    }

    @Override
    public void onLinkmanSelected(LinkmanInfo linkman) {
        // The presenter adds the contact to its map and then calls refreshList here.
        presenter.addLinkman(linkman);
    }

    @Override
    public void onLinkmanDeselected(LinkmanInfo linkman) {
        presenter.removeLinkman(linkman);
    }

    @Override
    public boolean isLinkmanSelected(LinkmanInfo linkman) {
        return presenter.isSelected(linkman);
    }

    @Override
    public boolean canSelectLinkman(LinkmanInfo linkman) {
        // The presenter returns false and shows a toast once the cap is reached.
        return presenter.canSelect(linkman);
    }

    @Override
    public void refreshList(){
        // Redraws the visible rows without changing their data, so selection marks follow the
        // presenter's map after adds and removals.
        listView.invalidateViews();
    }

}
