/*
 * Builds the friend zone article list on a pull-to-refresh RecyclerView and serves as the
 * FriendZoneHostListener view for the presenter that loads its pages. Header pulls call
 * loadData(true) and footer pulls call loadData(false); the presenter answers through
 * showCategoryItems, finishRefresh, finishLoading and showNetworkError, which change the articles
 * list that ArticleAdapter reads. When the activity is a MainActivity, a video presenter is
 * created and handed to the adapter, and scrolling stops its video once the playing row leaves the
 * visible range. The presenter must be attached through setPresenter or attachPresenter before any
 * pull or retry fires, because those call it directly.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.main.dynamic.discovery.DividerDecoration;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class FriendZonePresenter2 implements FriendZoneHost.FriendZoneHostListener
{

    private static final Logger logger = Logger.getLogger(FriendZonePresenter2.class.getName());

    private FragmentActivityRoot activity;
    private ArticleAdapter adapter;
    private PullToRefreshRecycleView refreshView;

    private ArticleVideoContract.ArticleVideoPresenter videoPresenter;

    /**
     * The same list instance is given to the adapter, so every change here must be followed by a
     * notify call.
     */
    private List<ArticleInfo> articles = new ArrayList<>();

    /**
     * Also given to the adapter: 1 turns header pull off and picks the inline retry view, and 1 or
     * 2 turns on the no-content text for empty pages.
     */
    private int type;

    private RelativeLayout contentLayout;

    private FriendZoneHost.FriendZoneHostPresenter presenter;

    /**
     * The argument is cast, so anything that is not a FriendZoneHostPresenter throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter)
    {
        this.attachPresenter((FriendZoneHost.FriendZoneHostPresenter) presenter);
    }

    public FriendZonePresenter2(final FragmentActivityRoot activity, View contentView, int type)
    {
        logger.info("VVArticleView oncreat");

        this.activity = activity;
        this.type = type;
        adapter = new ArticleAdapter(this.activity, articles, type);

        // For any other activity, videoPresenter stays null, and every later use is guarded by a
        // null check.
        if (this.activity instanceof MainActivity)
        {
            videoPresenter = new ArticleVideoPresenterImpl(this, (MainActivity)activity);
            adapter.setVideoPresenter(videoPresenter);
        }

        contentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_content);
        refreshView = (PullToRefreshRecycleView) contentView.findViewById(R.id.recycler_net_friend_space);

        refreshView = (PullToRefreshRecycleView) contentView.findViewById(R.id.pullToRecycleview);
        refreshView.setLayoutManager(new LinearLayoutManager(this.activity));
        refreshView.addDecoration(new DividerDecoration(this.activity.getResources(), R.color.white,
                R.dimen.discovery_item_divider_size, refreshView.getOrientation(), R.dimen.discovery_item_divider_size));
        refreshView.setAdapter(adapter);
        // Type 1 lists can only load more from the footer and have no pull-down refresh.
        if (this.type == 1)
        {
            refreshView.setDisableHeaderRefresh(true);
        }
        else
        {
            refreshView.setDisableHeaderRefresh(false);
        }

        refreshView.setDisableFootRefresh(false);
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshBase refreshView)
            {
                presenter.loadData(true);
            }
        });
        refreshView.setOnFooterRefreshListener(new FooterRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshBase refreshView)
            {
                presenter.loadData(false);
            }
        });
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                if (videoPresenter != null)
                {
                    // The cast relies on the LinearLayoutManager set during construction.
                    int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int position = videoPresenter.getIndex();
                    // For example, with rows 3 to 7 visible, a video at index 9 is stopped and a
                    // video at index 5 keeps playing.
                    if (position < firstPosition || position > lastPosition)
                    {
                        videoPresenter.stop();
                    }
                }
            }
        });
    }

    @Override
    public void showCategoryItems(List<ArticleInfo> items, int listMode, boolean freshData)
    {
        // A refresh clears the list before appending and a load-more only appends; listMode is set
        // before the notify so that every row's view type is recomputed with it.
        if (freshData)
        {
            articles.clear();
        }
        articles.addAll(items);
        adapter.setListMode(listMode);
        adapter.notifyDataSetChanged();

        refreshView.smoothScrollByOffset(0, 5);
        // For types 1 and 2, an empty page turns footer loading off, and shows the no-content text
        // only when the list has no rows.
        // Type 2 uses the "my" string and type 1 the other one.
        if (type != 0 && items.size() == 0)
        {
            int noContentString = type == 2 ? R.string.my_none_vv_article : R.string.ta_none_vv_article;

            if (articles.isEmpty())
            {
                LoadingViews.showInfoText(this.activity, contentLayout, R.drawable.no_person_default, noContentString);
            }
            setFooterRefreshDisabled(true);
        }

        // The loading overlay is hidden only when this page brought rows, so an empty refresh
        // keeps any overlay shown above.
        if (items.size() != 0)
        {
            LoadingViews.hideLoading(contentLayout);
        }
    }

    @Override
    public void showNetworkError()
    {
        // The error view appears only when the list has no rows; with rows already shown, the
        // presenter's stopped spinner is the only feedback.
        if (adapter.getItemCount() == 0)
        {
            if (type == 1)
            {
                LoadingViews.showInfoZone(this.activity, contentLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
                    @Override
                    public void onRetry() {
                        LoadingViews.hideLoading(contentLayout);
                        // Retry hides the overlay first and then reloads from the first page.
                        presenter.loadData(true);
                    }
                });
            }
            else
            {
                LoadingViews.showNoContentRetry(this.activity, contentLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
                    @Override
                    public void onRetry() {
                        LoadingViews.hideLoading(contentLayout);
                        presenter.loadData(true);
                    }
                });
            }
        }
    }

    @Override
    public void finishRefresh()
    {
        refreshView.finishHeaderRefresh();
    }

    @Override
    public void finishLoading()
    {
        refreshView.finishFooterRefresh();
    }

    /**
     * true turns footer loading off, false turns it back on.
     */
    @Override
    public void setFooterRefreshDisabled(boolean freshData)
    {
        refreshView.setDisableFootRefresh(freshData);
    }

    /**
     * Only the video presenter receives activity results; without one the call does nothing.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (videoPresenter != null)
        {
            videoPresenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void attachPresenter(FriendZoneHost.FriendZoneHostPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Calls loadUserCategories directly and skips the mode routing in loadData, so even a mode-0
     * presenter takes the user article path.
     */
    public void requestContents(boolean freshData)
    {
        presenter.loadUserCategories(freshData);
    }

    /**
     * 开始刷新整个列表
     */
    public void startRefreshing()
    {
        if (refreshView != null)
        {
            refreshView.onRefreshComplete();
            refreshView.setDisableFootRefresh(true);
            refreshView.setDisableHeaderRefresh(false);
            refreshView.setRefreshing();
        }
    }

    /**
     * Stops any playing video when the screen stops; nothing else is released here.
     */
    public void onStop()
    {
        logger.info("onstop");

        if (videoPresenter != null)
        {
            videoPresenter.stop();
        }
    }
}
