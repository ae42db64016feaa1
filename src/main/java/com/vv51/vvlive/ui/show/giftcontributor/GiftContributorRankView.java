/*
 * The Android view side of the top-fans contract. It wraps a pull-to-refresh list whose header
 * shows the coin total, with an adapter bound to ticketList and empty or error overlays drawn in
 * contentLayout. Header pulls ask the presenter for a fresh first page and footer pulls ask for
 * the next page. Results come back through showList, showTicketTotal, showEmptyView, showNetError
 * and the finish methods. setPresenter must run before any pull or retry, since presenter is null
 * until then.
 */
package com.vv51.vvlive.ui.show.giftcontributor;

import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.ui.adapter.ContributorAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.show.ShowView;
import com.vv51.vvlive.ui.show.chat.message.RoomMessageFactory;
import com.vv51.vvlive.ui.social.TopFansContract;
import com.vv51.vvlive.ui.social.TopFansPresenter;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.social.friendzone.UserProfileData;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftContributorRankView implements TopFansContract.View2 {
    private View rootView;
    private View headerView;
    private ListView listView;
    private FragmentActivity activity;
    private PullToRefreshForListView refreshView;
    private ContributorAdapter adapter;
    private List<SendTicket> ticketList;
    private TextView totalCoinText;
    private RelativeLayout contentLayout;
    private TopFansContract.Presenter presenter;
    private ShowView showCallback;
    private boolean readOnly = false;
    private boolean isSelfRank = false;

    /**
     * True only when VcManager reports an established connection and its connected user id equals
     * the signed-in user's id.
     */
    private boolean isSelfConnected() {
        return VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED
                && RoomMessageFactory.getUserInfoManager().getUserInfo().getUserID() == VcManager.getInstance().getUserId();
    }

    /**
     * The activity must implement ShowView, or the cast in the body throws ClassCastException.
     */
    public GiftContributorRankView(FragmentActivity activity, View root, boolean readOnly, boolean isSelfRank) {
        this.activity = activity;
        this.rootView = root;
        this.showCallback = (ShowView) activity;
        this.readOnly = readOnly;
        this.isSelfRank = isSelfRank;
        initViews();
    }

    public void initViews() {
        headerView = View.inflate(activity, R.layout.gift_contributor_rank_top_head, null);
        // Returning true consumes every touch that reaches the header view itself.
        headerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The header stays hidden until a total or list arrives, so an empty or failed screen
        // shows no total line.
        headerView.setVisibility(View.GONE);
        totalCoinText = (TextView) headerView.findViewById(R.id.txt_total_coin);

        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        refreshView = (PullToRefreshForListView) rootView.findViewById(R.id.pullToRefreshview);
        listView = refreshView.getRefreshableView();
        // The header is added as not selectable, which shifts every item position in the click
        // listener.
        listView.addHeaderView(headerView, null, false);
        ticketList = new ArrayList<>();
        adapter = new ContributorAdapter(activity, ticketList, false);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the view is not read-only and the user is not in a connection, a tap opens
                // the profile; otherwise it goes to the activity's follow callback.
                if (!readOnly && !isSelfConnected()) {
                    // Positions are shifted by 2 before indexing ticketList: position 2 maps to
                    // ticketList[0], and positions 0 and 1 are ignored. The bounds check drops
                    // taps beyond the data, and isFastClick filters rapid repeat taps.
                    if (position - 2 >= 0 && position - 2 < ticketList.size() && !ViewUtils.isFastClick()) {
                        FriendZoneActivity.start(activity, UserProfileData.fromSendTicket(ticketList.get(position - 2)));
                    }
                } else {
                    if (position - 2 >= 0 && position - 2 < ticketList.size() && !ViewUtils.isFastClick()) {
                        // The tapped user's id is passed with a follow state of false.
                        showCallback.setFollowState(ticketList.get(position - 2).getUserId(), false);
                    }
                }

            }
        });
        // Both pull directions start enabled; the presenter later turns the footer off when a page
        // comes back short.
        refreshView.setDisableHeaderRefresh(false);
        refreshView.setDisableFootRefresh(false);

        refreshView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshBase) {
                // false, false asks for the next page with no loading indicator.
                presenter.requestList(false, false);
            }
        });
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // true, false asks for the first page again without calling showLoading.
                presenter.requestList(true, false);
            }
        });

    }

    @Override
    public void showList(List<SendTicket> list, boolean self, boolean clear) {
        // On a refresh the old rows are dropped before adding; otherwise the page is appended to
        // the existing rows.
        if (clear) {
            ticketList.clear();
        }
        ticketList.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty check runs after the adapter is notified, because showEmptyView reads the
        // adapter count.
        showEmptyView(self);
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishFooterRefresh() {
        refreshView.finishFooterRefresh();
    }

    @Override
    public void finishHeaderRefresh() {
        refreshView.finishHeaderRefresh();
    }

    @Override
    public void setFooterRefreshDisabled(boolean disabled) {
        refreshView.setDisableFootRefresh(disabled);
    }

    /**
     * This has no visible effect; only the pull header animation shows progress.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // This ends the header pull animation, the same as finishHeaderRefresh.
        refreshView.finishHeaderRefresh();
    }

    @Override
    public void showTicketTotal(long total) {
        // The total is formatted into the string resource, so the resource needs one placeholder
        // that accepts a long.
        totalCoinText.setText(String.format(activity.getString(R.string.room_contributors_contribution_default), total));
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        headerView.setVisibility(View.GONE);
        // The retry callback clears the overlay and the rows, then reloads the first page with
        // showLoading set.
        LoadingViews.showNoContentRetry(contentLayout.getContext(), contentLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
            @Override
            public void onRetry() {
                hideEmptyView();
                // hideEmptyView has just made the header visible, so it is hidden again until new
                // data arrives.
                headerView.setVisibility(View.GONE);
                ticketList.clear();
                adapter.notifyDataSetChanged();
                presenter.requestList(true, true);

            }
        });
    }

    public void hideEmptyView() {
        LoadingViews.hideLoading(contentLayout);
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView(boolean self) {
        // The choice rests on the adapter's count, not on the list just received, so appended
        // pages count toward it too.
        if (adapter.getCount() == 0) {
            headerView.setVisibility(View.GONE);
            String emptyText = null;
            // isSelfRank takes priority over the self flag from the presenter; the remaining case
            // shows the text for another user's rank.
            if (isSelfRank) {
                emptyText = activity.getString(R.string.un_received_gift_current);
            } else if (self) {
                emptyText = activity.getString(R.string.un_received_gift);
            } else {
                emptyText = activity.getString(R.string.un_received_gift_hint_of_netfriend);
            }
            // The last argument is true when the screen is not in portrait orientation.
            LoadingViews.showEmptyOptional(contentLayout.getContext(), contentLayout, R.drawable.no_person_default,
                    emptyText, !isPortrait());
        } else {
            LoadingViews.hideLoading(contentLayout);
            headerView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void setPresenter(Object presenter) {
        // The object is cast to TopFansPresenter, so any other Presenter implementation throws
        // ClassCastException here.
        this.presenter = (TopFansPresenter) presenter;
    }
}
