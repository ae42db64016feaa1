/*
 * Shows a list of users the viewer can select and invite, under a header with cancel and complete
 * buttons. onViewCreated builds the views and listeners and then starts the presenter, so a
 * presenter must be attached through setPresenter or attachPresenter before that. The presenter
 * drives the display through showUsers, showEmpty, setLoading and showNetworkError, and footer
 * pulls ask it for more. Both header buttons end with presenter.onDetached, and complete first
 * passes the selected IDs to inviteUsers when any are selected.
 */
package com.vv51.vvlive.ui.follow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.follow.FollowContract.FollowListView;
import com.vv51.vvlive.ui.follow.FollowContract.FollowView;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment implements FollowView{

    private FollowListView presenter;
    private FollowAdapter adapter;

    private ImageView backButton;
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private FrameLayout listContainer;
    private ListView listView;
    private PullToRefreshForListView pullToRefresh;
    private List<UserInfo> users;

    /**
     * At this selection count the complete button stops showing the number and shows the maximum
     * text instead.
     */
    private final int maxSelect = 99;

    @Override
    public void setPresenter(Object presenter) {
        // Requires a FollowListView; any other type throws ClassCastException.
        attachPresenter((FollowListView) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_permission, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindListeners();
        // The presenter is used here, so it must already be attached.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindViews(View view) {
        titleView = (TextView)view.findViewById(R.id.tv_header_title);
        titleView.setText(getString(R.string.my_friend));
        backButton = (ImageView)view.findViewById(R.id.iv_back);
        backButton.setVisibility(View.GONE);
        leftButton = (TextView)view.findViewById(R.id.tv_left_title);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(getString(R.string.cancel));
        rightButton = (TextView)view.findViewById(R.id.tv_right_title);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(getString(R.string.complete));
        // The complete button starts disabled and its state tag mirrors that. The click handler
        // casts this tag to boolean, so it must be set before any click.
        rightButton.setEnabled(false);
        rightButton.setTextColor((getResources().getColor(R.color.color_7f3e4746)));
        rightButton.setTag(R.id.tag_watch_live_state, false);
        listContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        pullToRefresh = (PullToRefreshForListView) view.findViewById(R.id.ptrf_listview);
        listView = pullToRefresh.getRefreshableView();
        // Only footer pulls load more; the header pull is off.
        pullToRefresh.setDisableHeaderRefresh(true);
        pullToRefresh.setDisableFootRefresh(false);

        // The adapter uses this list as its backing list, and the retry in showNetworkError clears
        // it through this reference.
        users = new ArrayList<UserInfo>(0);
        adapter = new FollowAdapter(getActivity(), users);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        adapter.setSelectionListener(new FollowAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int total) {
                logger.info("live permission onSelect total " + total);
                // With 5 selected, the button is enabled and shows the formatted count; with 99 or
                // more it shows the maximum text; with 0 it returns to its disabled complete look.
                if (total > 0){
                    rightButton.setEnabled(true);
                    rightButton.setTag(R.id.tag_watch_live_state, true);
                    rightButton.setTextColor((getResources().getColor(R.color.gray_3e4746)));
                    if (total < maxSelect) {
                        rightButton.setText(String.format(getString(R.string.watch_live_user_total), total));
                    } else {
                        rightButton.setText(getString(R.string.watch_live_user_max_total));
                    }
                } else {
                    rightButton.setEnabled(false);
                    rightButton.setTag(R.id.tag_watch_live_state, false);
                    rightButton.setText(getString(R.string.complete));
                    rightButton.setTextColor((getResources().getColor(R.color.color_7f3e4746)));
                }
            }
        });
        pullToRefresh.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // A footer pull requests the next page with both flags false.
                presenter.reload(false, false);
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_left_title:
                    logger.verbose("cancle live permission");
                    // The complete tag records whether the close followed a confirmed selection,
                    // and cancel always marks it false.
                    rightButton.setTag(R.id.tag_watch_live_complete, false);
                    presenter.onDetached();
                    break;
                case R.id.tv_right_title:
                    // The state tag is true only while at least one user is selected, in step with
                    // the button's enabled look.
                    if ((boolean)v.getTag(R.id.tag_watch_live_state)){
                        logger.info("complete live permission true");
                        rightButton.setTag(R.id.tag_watch_live_complete, true);
                        // The invite goes out before onDetached, which in
                        // LivePermissionDialogFragment dismisses the dialog.
                        presenter.inviteUsers(adapter.getSelectedIds());
                    } else {
                        logger.verbose("complete live permission false");
                        rightButton.setTag(R.id.tag_watch_live_complete, false);
                    }
                    presenter.onDetached();
                    break;
            }
        }
    };

    @Override
    public void showUsers(List<UserInfo> users) {
        logger.info("showUsersList");
        // New users are appended after the existing rows, then the loading overlay is removed.
        adapter.addUsers(users);
        pullToRefresh.setVisibility(View.VISIBLE);
        LoadingViews.removeLoading(listContainer);
    }

    @Override
    public void showEmpty() {
        // Replaces the list with a placeholder in the container and hides the list.
        LoadingViews.showEmpty(getActivity(),
                listContainer,
                R.drawable.default_video,
                getString(R.string.find_more_friends));
        pullToRefresh.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            LoadingViews.showLoadingSimple(getActivity(), listContainer);
        } else {
            LoadingViews.removeLoading(listContainer);
        }
    }

    @Override
    public void finishLoadMore() {
        pullToRefresh.finishFooterRefresh();
    }

    @Override
    public void setFooterDisabled(boolean disabled) {
        pullToRefresh.setDisableFootRefresh(disabled);
    }

    @Override
    public void showNetworkError() {
        LoadingViews.showNoContentRetry(
                getActivity(),
                listContainer,
                R.string.net_not_available,
                new LoadingViews.RetryCallback() {
                    @Override
                    public void onRetry() {
                        // Retry reloads the first page with force set, in place of the rows listed.
                        users.clear();
                        adapter.notifyDataSetChanged();
                        presenter.loadMore(true, true);
                    }
                });
        pullToRefresh.setVisibility(View.GONE);
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    /**
     * Back closes like cancel: nothing is invited.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode and event are not checked, so any key passed here closes through the presenter
        // and is reported as consumed.
        presenter.onDetached();
        return true;
    }

    public void attachPresenter(FollowListView followListView){
        this.presenter = followListView;
    }

}
