/*
 * Shows the newest live streams in a pull-to-refresh list whose header holds up to five topic
 * slots and a "more" slot. The fragment builds its own NewestLivePresenter in onCreateView,
 * forwards header and footer pulls to it, and starts and stops it on resume and pause. The
 * presenter pushes data back through showLiveList, showTopics and showNetStatus. Lives are copied
 * into a list the adapter shares, and the topic layout sets topicOffset, which the click listener
 * uses to turn a slot into a topic index.
 */
package com.vv51.vvlive.ui.main.homepage.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.TopicInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsFragment extends BaseFragment implements NewsContract.NewsView {

    private PullToRefreshForListView pullToRefreshList;
    private ListView listView;
    private List<PushLiveInfo> liveList = new ArrayList<>();
    private NewestLiveAdapter adapter;
    private Handler handler = new Handler();
    private NewsContract.NewsPresenter presenter;
    private HeadViews headViews;
    private RelativeLayout newestContainer;

    /**
     * Maps a clicked slot to the number passed to onTopicClicked. Slots 0 to 4 are shifted back by
     * topicOffset, so with one topic at offset 4 the fifth slot gives 4 - 4 = 0, the first topic.
     * The more slot and any unknown id pass 5 unshifted, and slots before the offset give negative
     * numbers.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int type;
            switch (v.getId()) {
                case R.id.ll_homenewest_item_1:
                    type = 0;
                    break;
                case R.id.ll_homenewest_item_2:
                    type = 1;
                    break;
                case R.id.ll_homenewest_item_3:
                    type = 2;
                    break;
                case R.id.ll_homenewest_item_4:
                    type = 3;
                    break;
                case R.id.ll_homenewest_item_5:
                    type = 4;
                    break;
                case R.id.ll_homenewest_item_more:
                    type = 5;
                    break;
                default:
                    type = 5;
                    break;
            }
            if (type != 5) {
                type = type - topicOffset;
            }
            presenter.onTopicClicked(type);
        }
    };

    /**
     * First header slot holding a topic: 0 for four or more topics, 2 for two or three topics, 4
     * for one topic.
     */
    private int topicOffset;

    private static boolean loaded = false;

    /**
     * Casts to NewsPresenter, so any other type throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((NewsContract.NewsPresenter) presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_new, container, false);

        newestContainer = (RelativeLayout) v.findViewById(R.id.rl_newest);

        pullToRefreshList = (PullToRefreshForListView) v.findViewById(R.id.lv_home_newest);

        listView = pullToRefreshList.getRefreshableView();
        pullToRefreshList.setAutoLoadLastVisableItemPos(50);
        pullToRefreshList.setDisableFootRefresh(false);
        pullToRefreshList.setDisableHeaderRefresh(false);

        pullToRefreshList.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                presenter.onHeaderRefresh();
            }
        });

        pullToRefreshList.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                presenter.onFooterRefresh();
            }
        });

        // Assigned directly, replacing any presenter bound earlier through setPresenter.
        presenter = new NewestLivePresenter(this);

        View headerView = inflater.inflate(R.layout.head_home_new, null);

        // The header is added before setAdapter, which ListView required on older Android versions
        // for headers to appear.
        listView.addHeaderView(headerView);

        adapter = new NewestLiveAdapter(getActivity(), presenter);
        // The adapter holds this same list instance, so showLiveList updates it in place rather
        // than swapping it.
        adapter.setLiveList(liveList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Built after the header is inflated, so HeadViews can find the topic views and attach the
        // click listener to all six slots.
        headViews = new HeadViews(headerView);

        return v;
    }

    public void bindPresenter(NewsContract.NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Every resume restarts the presenter and every pause stops it, so loading runs only between
     * the two.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }



    public void completeRefresh() {
        pullToRefreshList.onRefreshComplete();
    }

    /**
     * Ends the running refresh and sets whether footer refresh is disabled, true turning it off.
     */
    public void completeRefreshAndSetFooter(boolean disableFootRefresh) {
        pullToRefreshList.onRefreshComplete();
        pullToRefreshList.setDisableFootRefresh(disableFootRefresh);
    }

    /**
     * The null check guards calls made before onCreateView has built the list. It clears the
     * loading overlay and ends any running refresh before starting a new one.
     */
    public void startRefreshing() {
        if (pullToRefreshList != null) {
            LoadingViews.removeLoading(newestContainer);
            pullToRefreshList.onRefreshComplete();
            pullToRefreshList.setRefreshing();
        }
    }

    /**
     * A null list is ignored. An empty list hides line1 and line2 only. Four topics show all
     * lines and use offset 0.
     */
    public void showTopics(List<TopicInfo> topicList) {

        // With 2 topics the offset is 2, line1 is hidden and the texts go to slots 2 and 3. With 1
        // topic the offset is 4 and line2 is hidden too, so only the fifth slot shows. Six topics
        // stay at offset 0 and only the first five appear, since the loop stops at slot 4.
        if (topicList != null) {
            logger.info("topicList size = " + topicList.size());
            if (topicList.size() == 0) {
                headViews.line1.setVisibility(View.GONE);
                headViews.line2.setVisibility(View.GONE);
            } else {
                topicOffset = 0;
                if (topicList.size() >= 4) {
                    headViews.line1.setVisibility(View.VISIBLE);
                    headViews.line2.setVisibility(View.VISIBLE);
                    headViews.line3.setVisibility(View.VISIBLE);
                }
                if (topicList.size() <= 3) {
                    headViews.line1.setVisibility(View.GONE);
                    headViews.line2.setVisibility(View.VISIBLE);
                    headViews.line3.setVisibility(View.VISIBLE);
                    topicOffset = 2;
                }
                if (topicList.size() == 1) {
                    headViews.line2.setVisibility(View.GONE);
                    topicOffset = 4;
                }

                headViews.topicLayout.setVisibility(View.VISIBLE);

                // All five topic texts are cleared first, so slots left over from a longer earlier
                // list go blank.
                for (int i = 0; i < 5; i++) {
                    headViews.topicTexts[i].setText("");
                }

                for (int i = 0; i + topicOffset < 5 && i < topicList.size(); i++) {
                    headViews.topicTexts[topicOffset + i].setText(String.format("#%s#", topicList.get(i).content));
                }
            }
        }
    }

    /**
     * A null list leaves the shown lives unchanged; otherwise the shared list is refilled in place
     * and the adapter redrawn.
     */
    public void showLiveList(List<PushLiveInfo> liveList) {
        if (liveList != null) {
            this.liveList.clear();
            this.liveList.addAll(liveList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A true status means no network: the list is emptied, the topic header hidden, and a retry
     * overlay shown that calls startRefreshing. False restores the header and removes the overlay.
     * Nothing happens while the fragment is not added, since getContext needs an attached host.
     */
    public void showNetStatus(boolean status) {

        if (isAdded()) {
            if (status) {
                liveList.clear();
                adapter.notifyDataSetChanged();
                headViews.rootView.setVisibility(View.GONE);
                LoadingViews.showNoContentRetry(getContext(), newestContainer, R.string.net_not_available, new LoadingViews.RetryCallback() {
                    @Override
                    public void onRetry() {
                        startRefreshing();
                    }
                });
            } else {
                headViews.rootView.setVisibility(View.VISIBLE);
                LoadingViews.removeLoading(newestContainer);
            }
        }
    }

    public void reloadNewest() {
        startRefreshing();
    }

    /**
     * Looks up the header's topic views once. Both arrays hold six entries: indexes 0 to 4 for the
     * topic slots and 5 for the more slot. Here rootView is the inner topic root, not the inflated
     * header passed in.
     */
    private class HeadViews {
        View rootView;
        View topicLayout;
        View line1;
        View line2;
        View line3;
        View[] itemViews;
        TextView[] topicTexts;

        HeadViews(View rootView) {
            this.rootView = rootView.findViewById(R.id.ll_head_topic_root);
            topicLayout = rootView.findViewById(R.id.ll_head_topic);
            line1 = rootView.findViewById(R.id.ll_homenewest_line_1);
            line2 = rootView.findViewById(R.id.ll_homenewest_line_2);
            line3 = rootView.findViewById(R.id.ll_homenewest_line_3);
            itemViews = new View[6];
            itemViews[0] = rootView.findViewById(R.id.ll_homenewest_item_1);
            itemViews[1] = rootView.findViewById(R.id.ll_homenewest_item_2);
            itemViews[2] = rootView.findViewById(R.id.ll_homenewest_item_3);
            itemViews[3] = rootView.findViewById(R.id.ll_homenewest_item_4);
            itemViews[4] = rootView.findViewById(R.id.ll_homenewest_item_5);
            itemViews[5] = rootView.findViewById(R.id.ll_homenewest_item_more);
            topicTexts = new TextView[6];
            topicTexts[0] = (TextView) rootView.findViewById(R.id.tv_homenewest_item_1);
            topicTexts[1] = (TextView) rootView.findViewById(R.id.tv_homenewest_item_2);
            topicTexts[2] = (TextView) rootView.findViewById(R.id.tv_homenewest_item_3);
            topicTexts[3] = (TextView) rootView.findViewById(R.id.tv_homenewest_item_4);
            topicTexts[4] = (TextView) rootView.findViewById(R.id.tv_homenewest_item_5);
            topicTexts[5] = (TextView) rootView.findViewById(R.id.tv_homenewest_item_more);

            for (int i = 0; i < 6; i++) {
                itemViews[i].setOnClickListener(itemClickListener);
            }
        }
    }

    public static HomeNewsFragment newInstance() {
        HomeNewsFragment fragment = new HomeNewsFragment();
        return fragment;
    }

}
