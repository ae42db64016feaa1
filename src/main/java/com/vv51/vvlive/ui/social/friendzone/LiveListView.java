/*
 * Shows a list of PushLiveInfo rows through MyLiveRecyclerAdapter on a pull-to-refresh
 * RecyclerView, with header pull off and footer pull on. updateContents replaces or appends rows
 * in a list that is shared with the adapter, and shows an empty-state text or a retry view on
 * contentLayout as needed. The FriendZonePresenter is supplied after construction through
 * setPresenter or attachPresenter, which also hands it to the adapter as its callback. release
 * clears the rows and drops the presenter and activity.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.main.dynamic.discovery.DividerDecoration;
import com.vv51.vvlive.ui.mylive.MyLiveRecyclerAdapter;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class LiveListView implements FriendZoneContract.MedalListView
{
    /**
     * Null until attachPresenter runs, which is also when the adapter receives it.
     */
    private FriendZoneContract.FriendZonePresenter presenter;

    @Override
    public void setPresenter(Object presenter)
    {
        this.attachPresenter((FriendZoneContract.FriendZonePresenter) presenter);
    }

    private MyLiveRecyclerAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so changing it here changes what the
     * adapter shows once notified.
     */
    private List<PushLiveInfo> liveList;
    private PullToRefreshRecycleView refreshView;

    private Activity activity;
    private RelativeLayout contentLayout;

    public LiveListView(Activity activity, View content)
    {
        this.activity = activity;

        contentLayout = (RelativeLayout) content.findViewById(R.id.rl_content);

        adapter = new MyLiveRecyclerAdapter(this.activity, this.presenter);
        liveList = new ArrayList<>();

        refreshView = (PullToRefreshRecycleView) content.findViewById(R.id.pullToRecycleview);
        refreshView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        refreshView.addDecoration(new DividerDecoration(this.activity.getResources(), R.color.white,
                R.dimen.discovery_item_divider_size, refreshView.getOrientation(), R.dimen.discovery_item_divider_size));
        adapter.setLiveList(liveList);
        refreshView.setAdapter(adapter);

        refreshView.setDisableHeaderRefresh(true);
        refreshView.setDisableFootRefresh(false);
        // footerListener is a field initializer, so it has already run by the time the constructor
        // body registers it here.
        refreshView.setOnFooterRefreshListener(footerListener);
    }

    public void scrollToTop()
    {
        // Does nothing when no refresh view was found in the layout.
        if (refreshView != null)
        {
            refreshView.scrollToItem(0);
        }
    }

    public void updateContents(List<PushLiveInfo> liveInfos, boolean freshData)
    {
        // A fresh null result sets the adapter's total count to 0 and shows the no-live text
        // without clearing the rows already in the list.
        if (liveInfos == null && freshData)
        {
            adapter.setTotalCount(0);
            LoadingViews.showInfoText(this.activity, contentLayout, R.drawable.no_live_default, R.string.have_not_lived);
        }
        else
        {
            LoadingViews.hideLoading(contentLayout);

            if (freshData)
            {
                liveList.clear();
            }
            // A refresh clears before appending and a load-more only appends; the view then
            // scrolls back to position 0 in both cases.
            liveList.addAll(liveInfos);
            adapter.notifyDataSetChanged();
            refreshView.finishFooterRefresh();
            ((RecyclerView) refreshView.getRefreshableView()).scrollToPosition(0);

            if (adapter.getItemCount() == 1)
            {
                LoadingViews.showInfoText(this.activity, contentLayout, R.drawable.no_live_default, R.string.have_not_lived);
            }
            else
            {
                LoadingViews.hideLoading(contentLayout);
            }
        }
    }

    /**
     * Shows the retry view only when there are no rows; retry hides it and asks the presenter to
     * update with its current content count as a fresh load.
     */
    public void showRetryIfEmpty()
    {
        if (liveList.size() == 0)
        {
            LoadingViews.showInfoZone(activity, contentLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback()
            {
                @Override
                public void onRetry()
                {
                    LoadingViews.hideLoading(contentLayout);
                    presenter.updateCount(presenter.getContentCount(), true);
                }
            });
        }
    }

    /**
     * With no rows left, the total count is reset to 0 before the footer spinner is stopped.
     */
    public void finishLoading()
    {
        if (adapter.getItemCount() == 0)
        {
            adapter.setTotalCount(0);
        }
        refreshView.finishFooterRefresh();
    }

    public void attachPresenter(FriendZoneContract.FriendZonePresenter presenter)
    {
        this.presenter = presenter;

        adapter.setFriendZoneCallback(presenter);
    }

    /**
     * A footer pull does not load rows directly; it calls showNoNetwork on the presenter.
     */
    private FooterRefreshListener footerListener = new FooterRefreshListener()
    {
        @Override
        public void onRefresh(PullToRefreshBase refreshView)
        {
            presenter.showNoNetwork();
        }
    };

    /**
     * true turns footer loading off, false turns it back on.
     */
    public void setFooterRefreshDisabled(boolean disalbe)
    {
        refreshView.setDisableFootRefresh(disalbe);
    }

    public void setTotalCount(int count)
    {
        adapter.setTotalCount(count);
    }

    /**
     * After this call the presenter is null, so no footer pull or retry may reach this view again.
     */
    public void release()
    {
        liveList.clear();

        presenter = null;
        activity = null;
    }
}
