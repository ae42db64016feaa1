/*
 * Drives a pull-to-refresh list of a user's content items and chooses which visible item should
 * play video. setContents replaces or appends items in the list behind the adapter. Pulling the
 * footer asks the bound presenter for items older than the last item's createTime. When scrolling
 * stops, and 300 ms after each content change, selectPlayPosition measures how much of each
 * visible item's media area lies between visibleTop and visibleBottom and asks the adapter to play
 * the one with the most. calculateVisibleBounds sets those limits, which are 0 until it runs.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dynamic.UserContentAdapter;
import com.vv51.vvlive.ui.main.dynamic.discovery.DividerDecoration;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.ViewUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class FriendZoneView implements FriendZoneContract.ProfileInfoView {
    private Logger2 logger = Logger2.getLogger(FriendZoneView.class);

    // root
    private FragmentActivityRoot activity;
    private PullToRefreshRecycleView recyclerView;
    // content
    private List<UserContent> contents;
    private UserContentAdapter adapter;
    // presenter
    private FriendZoneContract.FriendZonePresenter presenter;

    /**
     * Calls selectPlayPosition when scrolling becomes idle; onScroll does nothing.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    selectPlayPosition();
                    break;
            }
        }


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }

    };

    /**
     * Screen y limits of the region counted as visible for playback, written only by
     * calculateVisibleBounds.
     */
    private int visibleTop;
    private int visibleBottom;

    private RelativeLayout contentLayout;

    public FriendZoneView(FragmentActivityRoot dyActivity, View parentView) {
        this.activity = dyActivity;
        contentLayout = (RelativeLayout) parentView.findViewById(R.id.rl_content);
        recyclerView = (PullToRefreshRecycleView) parentView.findViewById(R.id.recycler_net_friend_space);
        contents = new ArrayList<>();
        // The host's findViewByContentId lets the adapter reach a row view by content id; removal
        // notices are ignored.
        adapter = new UserContentAdapter(activity, contents, activity.getSupportFragmentManager(), new UserContentAdapter.ContentHost() {
            @Override
            public void onContentRemoved() {
            }

            @Override
            public View findViewByContentId(String id) {
                return findItemViewById(id);
            }
        }, 3);

        recyclerView = (PullToRefreshRecycleView) parentView.findViewById(R.id.pullToRecycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addDecoration(new DividerDecoration(activity.getResources(), R.color.white, R.dimen.discovery_item_divider_size, recyclerView.getOrientation(), R.dimen.discovery_item_divider_size));
        recyclerView.setAdapter(adapter);
        recyclerView.setDisableHeaderRefresh(true);
        recyclerView.setDisableFootRefresh(false);
        recyclerView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Paging needs a bound presenter and at least one item, so an empty list never
                // pages; the last item's createTime is the cursor.
                if (presenter != null && contents != null && contents.size() > 0) {
                    presenter.loadContents(false, contents.get(contents.size() - 1).getCreateTime());
                }
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Picks the item to play once scrolling settles.
                switch (newState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        selectPlayPosition();
                        break;
                }
            }
        });
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToItem(0);
        }
    }

    public void onVisible() {
        selectPlayPosition();
    }

    public void refreshAdapter() {
        adapter.pausePlayVideo();
    }

    public void calculateVisibleBounds() {
        // The top limit is the window's visible frame top plus twice the follow-button height, and
        // the bottom limit is the screen height minus the bottom bar height. Example: a frame top
        // of 50 and a button height of 40 give visibleTop 130.
        Rect m_VisiableRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(m_VisiableRect);
        visibleTop = m_VisiableRect.top
                + activity.getResources()
                .getDimensionPixelOffset(
                        R.dimen.room_user_follow_btn_height)
                * 2;
        logger.info("m_VisiableTop: ----->> " + visibleTop);
        visibleBottom = DisplayUtil.getScreenHeight(activity) - activity.getResources().getDimensionPixelOffset(R.dimen.friend_zone_btm_height);
        logger.info("m_VisiableBottom: ----->> " + visibleBottom);
    }

    /**
     * Scores each attached child by the height of its media area clipped to visibleTop and
     * visibleBottom, then plays the highest. Children without a media area score 0. Example: an
     * area spanning 100 to 600 with limits 130 and 500 scores 370.
     */
    private int selectPlayPosition() {
        logger.info("selectPlayPos");
        int _first = recyclerView.getFirstVisiblePosition();
        int _last = recyclerView.getLastVisiblePosition();

        View convertView;
        // One score slot per row from the first to the last visible position.
        int[] vs = new int[_last - _first + 1];
        for (int i = 0; i <= _last - _first; i++) {
            // the attached child at this offset is the row's item view
            convertView = ((RecyclerView) recyclerView.getRefreshableView()).getChildAt(i);
            if (convertView != null
                    && convertView.findViewById(R.id.fl_pic_video_area) != null) {
                int[] bounds = ViewUtils
                        .getViewBounds(convertView
                                .findViewById(R.id.fl_pic_video_area));
                int top = bounds[1];
                int bottom = bounds[3];
                if (top <= visibleTop) {
                    top = visibleTop;
                }
                if (bottom > visibleBottom) {
                    bottom = visibleBottom;
                }
                vs[i] = bottom - top;
            }
        }
        // Ties keep the earlier row, so if no row beats the first visible row, that row is chosen.
        int position = 0;
        for (int i = 1; i < vs.length; i++) {
            if (vs[i] > vs[position]) {
                position = i;
            }
        }

        // Converts the child offset back to an adapter position. Playback is skipped when no child
        // is attached there or the position is outside contents.
        position += _first;
        View cv = ((RecyclerView) recyclerView.getRefreshableView()).getChildAt(position - _first);
        if (cv != null && position >= 0 && position < contents.size()) {
            adapter.playVideo(cv, position);
        }
        return 0;
    }

    private View findItemViewById(String contentId) {
        // Compares contentId with the items at the first and last visible positions, then with the
        // rows between them from the bottom up. It returns the child at the matching offset, or
        // null when no visible item has that id.
        int first = recyclerView.getFirstVisiblePosition();
        int last = recyclerView.getLastVisiblePosition();
        View result = null;
        View checkFirst = ((RecyclerView) recyclerView.getRefreshableView()).getChildAt(0);
        View checkLast = ((RecyclerView) recyclerView.getRefreshableView()).getChildAt(last - first);

        if (first >= 0 && first < contents.size() && contents.get(first).getId().equals(contentId)) {
            result = checkFirst;
        } else if (last >= 0 && last < contents.size() && contents.get(last).getId().equals(contentId)) {
            result = checkLast;
        } else {
            for (int i = last - 1; i > first; i--) {
                if (i >= 0 && i < contents.size() && contents.get(i).getId().equals(contentId)) {
                    result = ((RecyclerView) recyclerView.getRefreshableView()).getChildAt(i - first);
                    break;
                }
            }
        }
        return result;
    }


    // Replaces or appends the contents, then picks the item to play.
    public void setContents(List<UserContent> cs, boolean refresh) {
        if (refresh) {
            contents.clear();
        }

        if (cs != null) {
            contents.addAll(cs);
        }
        adapter.notifyDataSetChanged();
        // Playback is paused before any new item is selected, and the selection runs 300 ms later
        // through postDelayed.
        adapter.pausePlayVideo();

        // Refresh also scrolls back to the top before the delayed selection.
        if (refresh) {
            recyclerView.scrollToItem(0);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectPlayPosition();
                }
            }, 300);
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectPlayPosition();
                }
            }, 300);
        }
        // When no contents remain, the empty-state message is shown and footer paging is turned
        // off.
        if (contents.size() == 0) {
            LoadingViews.showInfoText(activity, contentLayout, R.drawable.no_person_default, R.string.ta_none_dynamic);
            setFootRefreshEnabled(true);
        } else {
            LoadingViews.hideLoading(contentLayout);
        }
    }

    public void showRetryView() {
        // Offers a retry only when the adapter has no items. A retry hides the overlay and reloads
        // from the start with refresh true and createTime 0.
        if (adapter.getItemCount() == 0) {
            LoadingViews.showInfoZone(activity, contentLayout, R.string.net_work_reloading,
                    new LoadingViews.RetryCallback() {
                        @Override
                        public void onRetry() {
                            LoadingViews.hideLoading(contentLayout);
                            presenter.loadContents(true, 0);
                        }
                    });
        }
    }

    public void finishRefresh() {
        recyclerView.finishFooterRefresh();
    }

    public void bindPresenter(FriendZoneContract.FriendZonePresenter friendZonePager) {
        presenter = friendZonePager;
    }

    /**
     * The flag is passed as it is to setDisableFootRefresh, so true turns footer paging off.
     */
    public void setFootRefreshEnabled(boolean disable) {
        recyclerView.setDisableFootRefresh(disable);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adapter != null) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Releases and detaches the adapter, then clears contents and drops the presenter and
     * activity; the view must not be used after this.
     */
    public void release() {
        adapter.release();
        recyclerView.setAdapter(null);
        contents.clear();
        presenter = null;
        activity = null;
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((FriendZoneContract.FriendZonePresenter) presenter);
    }
}
