/*
 * Shows the hot live list as a passive view for a HotLiveListPresenter, with a pull-to-refresh
 * list and an ad carousel as its header. onViewCreated builds the presenter, then initViews, which
 * reads presenter.getLiveList(); the presenter field is set only through setPresenter, so it must
 * be filled by then. The adapter shares that list, so the presenter changes the data and calls
 * notifyListChanged or refreshItemAt. onResume starts the presenter and onStop stops it. After the
 * filter screen returns, onActivityResult reads the "area_filter" preferences and passes them to
 * applyFilter.
 */
package com.vv51.vvlive.ui.main.homepage.hot;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ImageCircleView;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.adapter.LiveListAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

public class HotLiveListFragment extends BaseFragment implements HotListContract.HotListView{
    private View rootView;
    private ImageCircleView adImageView;
    private PullToRefreshForListView listView;
    private RelativeLayout contentLayout;
    private LiveListAdapter adapter;
    private HotListContract.HotListPresenter presenter;
    private View adHeaderView;
    /**
     * Copy of the URLs handed to the carousel, refilled in place on each showAdUrls call.
     */
    private List<String> adUrls = new ArrayList<>();
    private ListView adListView;

    private ImageCircleView.OnCircleImageListener adCircleListener = new ImageCircleView.OnCircleImageListener() {
        @Override
        public void onItemClick(int position, View view) {
            logger.debug((Object)("click ad page: " + position));
            presenter.onAdPageClick(position);
        }

        @Override
        public void onBindImage(String url, ImageView imageView) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_list_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The new presenter is not kept here; the field is set through setPresenter.
        new HotLiveListPresenter((FragmentActivityRoot)getActivity(), this);
        initViews();
    }

    private void initViews() {
        adHeaderView = View.inflate(getActivity(), R.layout.item_hot_ad_layout, null);
        adImageView = (ImageCircleView) adHeaderView.findViewById(R.id.icv_hot_ad);
        adImageView.setOnCircleImageListener(adCircleListener);
        listView = (PullToRefreshForListView) rootView.findViewById(R.id.lv_live_list);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        // Only pull-down refresh is enabled; there is no load-more footer.
        listView.setDisableFootRefresh(true);
        listView.setDisableHeaderRefresh(false);

        listView.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                logger.debug((Object)"onHeaderRefresh");
                presenter.onHeaderRefresh();
            }
        });

        adListView = listView.getRefreshableView();

        // The carousel stays hidden until showAdUrls receives a non-empty list; the header row is
        // added as not selectable.
        adImageView.setVisibility(View.GONE);
        adListView.addHeaderView(adHeaderView, null, false);
        // Uses the presenter's own list, so the presenter's changes appear after
        // notifyDataSetChanged.
        adapter = new LiveListAdapter((FragmentActivityRoot) getActivity(), presenter.getLiveList());
        adListView.setAdapter(adapter);
        adListView.setOnScrollListener(scrollListener);
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Both fling and touch scrolling count as busy; only idle calls onScrollIdle.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    presenter.onScrollBusy();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    presenter.onScrollIdle();
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    @Override
    public void showAdUrls(List<String> urlList) {
        if (urlList != null && urlList.size() > 0) {
            adImageView.setVisibility(View.VISIBLE);
            adUrls.clear();
            adUrls.addAll(urlList);
            adImageView.setImageUrls(adUrls);
        } else {
            adImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void completeHeaderRefresh() {
        logger.debug((Object)"headerRefreshComplete");
        // Posting runs the call on the UI thread's queue, so this is safe to call from other
        // threads.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.finishHeaderRefresh();
            }
        });
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (HotListContract.HotListPresenter) presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the presenter on every resume; the retry view below calls start() again the same
        // way.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onViewStop();
        // Also reports scrolling as busy when the view stops, the same state as during a fling.
        presenter.onScrollBusy();
    }

    @Override
    public void showNoNetView(final boolean showToast) {
        logger.debug((Object)"showNoneNetView");
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                // With no rows, the whole content area shows a retry view. With rows already
                // shown, they are kept and only a toast is shown, and only if showToast is true.
                if (adapter.getCount() == 0) {
                    LoadingViews.showNoContentRetry(contentLayout.getContext(), contentLayout, R.string.net_work_reloading,new LoadingViews.RetryCallback() {
                        @Override
                        public void onRetry() {
                            hideNoNetView();
                            presenter.start();
                        }
                    });
                } else if (showToast) {
                    ToastHelper.getInstance().showToastRes(R.string.net_not_available);
                }
            }
        });
    }

    @Override
    public void hideNoNetView() {
        logger.debug((Object)"hideNoNetView");
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                LoadingViews.hideLoading(contentLayout);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs only while attached to an activity. It reads the keys written by the filter screen,
        // where an empty value means all genders or the hot area, and ignores both requestCode and
        // resultCode.
        if (getActivity() != null) {
            logger.debug((Object)"reset refresh hot choice");
            SharedPreferences preferences = getActivity().getSharedPreferences("area_filter", Context.MODE_PRIVATE);
            String gender = preferences.getString("area_filter_gender", "");
            logger.debug((Object)("gender: " + gender));
            String selectArea = preferences.getString("area_filter_location", "");
            logger.debug((Object)("selectArea: " + selectArea));
            presenter.applyFilter(selectArea, gender, "");
        }
    }

    @Override
    public int firstVisiblePosition() {
        return adListView.getFirstVisiblePosition();
    }

    @Override
    public int lastVisiblePosition() {
        return adListView.getLastVisiblePosition();
    }

    @Override
    public void refreshItemAt(final int position) {
        // Both visible bounds are shifted down by two before comparing. For example, with first
        // visible 5 and last 9, position 4 falls within 3 to 7 and maps to child index 1.
        int firstPosition = adListView.getFirstVisiblePosition() - 2;
        int lastPosition = adListView.getLastVisiblePosition() - 2;
        if (position >= firstPosition && position <= lastPosition) {
            // getChildAt counts from the first visible child, not from the start of the adapter.
            View convertView = adListView.getChildAt(position - firstPosition);
            adapter.updateOnlineCount(convertView, position);
        }
    }

    /**
     * Completes any running refresh before starting a new one; it does nothing before the views
     * exist.
     */
    public void reloadList() {
        if (listView != null) {
            listView.onRefreshComplete();
            listView.setRefreshing();
        }
    }
}
