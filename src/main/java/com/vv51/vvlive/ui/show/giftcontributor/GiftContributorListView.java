/*
 * Drives one pull-to-refresh list of gift senders inside a given parent view, acting as the
 * TopFansContract view for a presenter supplied through setPresenter. Pulls ask the presenter for
 * data. The presenter answers through showList, showTicketTotal, showNetError and the refresh
 * finishers. A header row with the coin total stays hidden until data or a total arrives. It is
 * hidden again on an error or an empty list, when LoadingViews puts an overlay on contentLayout.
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
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.ui.adapter.ContributorAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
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

public class GiftContributorListView implements TopFansContract.View2{
    private PullToRefreshForListView refreshListView;
    private ListView listView;
    private List<SendTicket> ticketList;
    private ContributorAdapter adapter;
    private View headerView;
    private TextView totalCoinText;
    private RelativeLayout contentLayout;
    private TopFansContract.Presenter presenter;
    private FragmentActivity activity;
    private View parentView;

    /**
     * Takes priority over isMine when choosing the empty hint; it starts false.
     */
    private boolean isCurrentRank = false;

    /**
     * Builds every view at once, so parentView must already contain rl_content and
     * pullToRefreshview.
     */
    public GiftContributorListView(FragmentActivity ac, View pa) {
        activity = ac;
        parentView = pa;
        initViews();
    }


    public void initViews() {

        headerView = View.inflate(activity, R.layout.gift_contributor_rank_top_head, null);
        // Returning true consumes every touch on the header row, so no further handling of it
        // takes place.
        headerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        headerView.setVisibility(View.GONE);
        totalCoinText = (TextView) headerView.findViewById(R.id.txt_total_coin);

        contentLayout = (RelativeLayout) parentView.findViewById(R.id.rl_content);
        refreshListView = (PullToRefreshForListView) parentView.findViewById(R.id.pullToRefreshview);

        listView = refreshListView.getRefreshableView();
        // Added with isSelectable false before setAdapter, so the header never counts as a
        // selectable row.
        listView.addHeaderView(headerView, null, false);

        ticketList = new ArrayList<SendTicket>();
        adapter = new ContributorAdapter(activity, ticketList, false);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts 2 from position to get the ticketList index; the bounds check ignores
                // header rows and out-of-range positions. Example: position 2 opens
                // ticketList.get(0), and position 1 does nothing. A tap also does nothing when
                // isFastClick returns true.
                if (position-2 >= 0 && position-2 < ticketList.size()) {
                    if (!ViewUtils.isFastClick()) {
                        FriendZoneActivity.start(activity, UserProfileData.fromSendTicket(ticketList.get(position-2)));
                    }
                }
            }
        });

        // false enables both header and footer pulls here; setFooterRefreshDisabled can later turn
        // the footer off.
        refreshListView.setDisableHeaderRefresh(false);
        refreshListView.setDisableFootRefresh(false);

        // Both listeners use presenter, which stays null until setPresenter runs. A footer pull
        // passes false as the first argument and a header pull passes true.
        refreshListView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                presenter.requestList(false, false);
            }
        });
        refreshListView.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                presenter.requestList(true, false);
            }
        });
    }

    /**
     * With initOrRefresh true the list is replaced; otherwise the page is appended. Example: 10
     * rows plus a page of 10 gives 20 rows with false and 10 with true. The empty check comes
     * after the adapter is notified because it reads adapter.getCount.
     */
    @Override
    public void showList(List<SendTicket> c, boolean hasMore, boolean initOrRefresh) {
        if (initOrRefresh) {
            ticketList.clear();
        }
        ticketList.addAll(c);
        adapter.notifyDataSetChanged();
        showEmptyView(hasMore);
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishFooterRefresh() {
        refreshListView.finishFooterRefresh();
    }


    @Override
    public void finishHeaderRefresh() {
        refreshListView.finishHeaderRefresh();
    }

    /**
     * A true argument disables the footer pull.
     */
    @Override
    public void setFooterRefreshDisabled(boolean isLoadMoreDataAvailable) {
        refreshListView.setDisableFootRefresh(isLoadMoreDataAvailable);
    }

    @Override
    public void showLoading() {
    }

    /**
     * Ends the header spinner; showLoading has nothing to show.
     */
    @Override
    public void hideLoading() {
        refreshListView.finishHeaderRefresh();
    }

    /**
     * The total is passed to String.format as a long, so the resource must hold a placeholder that
     * accepts a long, such as %d, or the call throws.
     */
    @Override
    public void showTicketTotal(long ticket) {
        totalCoinText.setText(String.format(activity.getString(R.string.room_contributors_contribution_default), ticket));
        headerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the header and puts a retry overlay on contentLayout. On retry, restoreContent shows
     * the header, so it is hidden again straight after. The old rows are then cleared and a fresh
     * list is requested with both arguments true.
     */
    @Override
    public void showNetError() {
        headerView.setVisibility(View.GONE);
        LoadingViews.showNoContentRetry(contentLayout.getContext(), contentLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
            @Override
            public void onRetry() {
                restoreContent();
                headerView.setVisibility(View.GONE);
                ticketList.clear();
                adapter.notifyDataSetChanged();
                presenter.requestList(true, true);
            }
        });
    }

    public void restoreContent() {
        LoadingViews.hideLoading(contentLayout);
        headerView.setVisibility(View.VISIBLE);
    }

    /**
     * Decides from the adapter count, not the argument. With no rows it hides the header and shows
     * an empty overlay; the hint comes from isCurrentRank first, then isMine, and the last
     * argument is true in landscape. With rows it removes any overlay.
     */
    @Override
    public void showEmptyView(boolean isMine) {
        if (adapter.getCount() == 0) {
            headerView.setVisibility(View.GONE);
            String hint = isCurrentRank ? activity.getString(R.string.un_received_gift_current): isMine ? activity.getString(R.string.un_received_gift) : activity.getString(R.string.un_received_gift_hint_of_netfriend);
            LoadingViews.showEmptyOptional(contentLayout.getContext(), contentLayout, R.drawable.no_person_default, hint, !isPortrait());
        } else {
            LoadingViews.hideLoading(contentLayout);
            headerView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Casts to TopFansPresenter, so any other presenter type throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (TopFansPresenter) presenter;
    }
}
