/*
 * Shows the follow tab as one pull-to-refresh list: the live streams of followed users first, then
 * their VOD entries, built from followLives and vodLives into allLives, which the adapter
 * displays. FollowPresenterImpl loads the data and calls back through the FollowContract.View2
 * methods to fill the lists, end refresh spinners, switch load-more on or off, and show the
 * no-live prompt or the no-network retry view. A header pull and each resume call presenter.start,
 * which reloads both lists, while a footer pull asks only for the next VOD page. The presenter is
 * created in onViewCreated, so it is set before onResume uses it.
 */
package com.vv51.vvlive.ui.main.homepage.follow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.PushLiveInfoAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment implements FollowContract.View2{
    private View rootView;
    private RelativeLayout contentLayout;
    private Button gotoHotButton;
    /**
     * The combined list shown by the adapter: followLives followed by vodLives, rebuilt in that
     * order whenever either one changes.
     */
    private List<PushLiveInfo> allLives;
    private List<PushLiveInfo> followLives;
    private List<PushLiveInfo> vodLives;
    private PullToRefreshForListView refreshLayout;
    private ListView listView;
    private View headerView;
    private View noLiveLayout;
    private FollowContract.Presenter presenter;
    private PushLiveInfoAdapter listAdapter;

    /**
     * A header pull re-enables load-more, which autoRefresh or a short last page may have turned
     * off, then reloads both lists.
     */
    private HeaderRefreshListener headerRefreshListener = new HeaderRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase uiController) {
            logger.info("onHeaderRefresh");
            refreshLayout.setDisableFootRefresh(false);
            presenter.start();
        }
    };

    /**
     * A footer pull requests the next VOD page; false tells the presenter to advance the page and
     * append the results.
     */
    private FooterRefreshListener footerRefreshListener = new FooterRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase uiController) {
            logger.info("onFooterRefresh");
            presenter.requestLives(false);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logger.info("onCreateView");
        rootView = inflater.inflate(R.layout.single_pull_to_refresh_list, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        logger.info("onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListeners();
        // Built last; its constructor also registers itself through setPresenter, and onResume
        // relies on it being set.
        presenter = new FollowPresenterImpl((FragmentActivityRoot)getActivity(),this);
    }

    private void initView(){
        logger.info("initView");
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        refreshLayout = (PullToRefreshForListView) rootView.findViewById(R.id.pullToRefreshview);
        refreshLayout.setDisableFootRefresh(false);
        refreshLayout.setDisableHeaderRefresh(false);
        refreshLayout.setAutoLoadLastVisableItemPos(0);
        refreshLayout.setOnHeaderRefreshListener(headerRefreshListener);
        refreshLayout.setOnFooterRefreshListener(footerRefreshListener);
        listView = refreshLayout.getRefreshableView();
        // The no-live prompt sits in a list header so it scrolls with the list. It starts hidden,
        // and setHeaderVisible shows it when the follow list comes back empty.
        headerView = View.inflate(getActivity(), R.layout.item_follow_no_live, null);
        noLiveLayout = headerView.findViewById(R.id.rl_follow_no_live);
        noLiveLayout.setVisibility(View.GONE);
        gotoHotButton = (Button) headerView.findViewById(R.id.btn_goto_hot);
        allLives = new ArrayList<>();
        followLives = new ArrayList<>();
        vodLives = new ArrayList<>();
        // The three lists are changed in place and never reassigned, so the list objects handed to
        // the adapter stay the ones being updated.
        listAdapter = new PushLiveInfoAdapter((FragmentActivityRoot)getActivity(),allLives, followLives, vodLives);
        listView.setAdapter(listAdapter);
        // Added as non-selectable, so taps on the prompt area are not treated as list item clicks.
        listView.addHeaderView(headerView, null, false);
    }

    /**
     * The button casts the host to MainActivity and calls updateHomeTab with 1, which is the hot
     * page's index in HomePageFragment.
     */
    private void initListeners(){
        gotoHotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)(getActivity())).updateHomeTab(1);
            }
        });
    }

    @Override
    public void finishHeaderRefresh() {
        logger.info("finishHeaderRefresh");
        // Posted to the list view's queue so the spinner is ended on the UI thread, whatever
        // thread the presenter's callback runs on.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishHeaderRefresh();
            }
        });
    }

    @Override
    public void showNoNetView() {
        logger.info("showNoneNetView");
        // The retry view appears only when nothing is listed and the no-live prompt is hidden, as
        // on a first load without network. If lives are already listed, the header stays visible
        // and the old content remains.
        if(listAdapter.getCount() == 0 && noLiveLayout.getVisibility() != View.VISIBLE){
            headerView.setVisibility(View.GONE);
            contentLayout.post(new Runnable() {
                @Override
                public void run() {
                    LoadingViews.showNoContentRetry(contentLayout.getContext(), contentLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
                        @Override
                        public void onRetry() {
                            // Retry removes the retry view and reloads both lists.
                            hideNoNetView();
                            presenter.start();
                        }
                    });
                }
            });

        }else{
            headerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoNetView() {
        logger.info("hideNoNetView");
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                headerView.setVisibility(View.VISIBLE);
                LoadingViews.hideLoading(contentLayout);
            }
        });
    }

    @Override
    public void finishFooterRefresh() {
        logger.info("finishFooterRefresh");
        refreshLayout.finishFooterRefresh();
    }

    @Override
    public void setFootRefreshDisabled(boolean disabled) {
        logger.info("finishFooterRefresh: " + disabled);
        refreshLayout.setDisableFootRefresh(disabled);
    }

    @Override
    public void refreshLiveList(List<PushLiveInfo> pushLiveInfos) {
        logger.info("refreshLiveList");
        followLives.clear();
        followLives.addAll(pushLiveInfos);
        allLives.clear();
        allLives.addAll(followLives);
        allLives.addAll(vodLives);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshVodLiveList(List<PushLiveInfo> pushLiveInfos, boolean needClear) {
        logger.info("refreshVODLiveList: needclear--->> " + needClear);
        // needClear is true for a refresh from the first page, which replaces the VOD entries;
        // when it is false, a further page is appended to the end.
        if(needClear){
            vodLives.clear();
        }
        vodLives.addAll(pushLiveInfos);
        allLives.clear();
        allLives.addAll(followLives);
        allLives.addAll(vodLives);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (FollowContract.Presenter)presenter;
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        logger.info("showHeaderView");
        if(visible){
            noLiveLayout.setVisibility(View.VISIBLE);
        }else{
            noLiveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads both lists.
        presenter.start();
    }

    /**
     * Called by HomePageFragment when the follow page is current. It ends any running refresh,
     * turns load-more off and puts the list into the header refreshing state; if the view has not
     * been created yet, it does nothing.
     */
    public void autoRefresh() {
        logger.info("autoRefresh: m_ptrfListView == null: " + (refreshLayout == null));
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
            refreshLayout.setDisableFootRefresh(true);
            refreshLayout.setDisableHeaderRefresh(false);
            refreshLayout.setRefreshing();
        }
    }
}
