/*
 * Renders the hot topic list and forwards user input to its presenter. The presenter arrives
 * through setPresenter, which casts and stores it. onResume then calls start, and results come
 * back through showTopics, which hands the list to a TopicAdapter and redraws. Both pull
 * directions of the refresh list are disabled, so loading is triggered only on resume.
 */
package com.vv51.vvlive.ui.main.homepage.news.hottopic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.TopicInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.List;

public class HotTopicFragment extends BaseFragment implements HotTopicContract.HotTopicView {
    private HotTopicContract.HotTopicPresenter presenter;
    private PullToRefreshForListView refreshListView;
    private ListView listView;
    private TopicAdapter adapter;

    /**
     * Casts to HotTopicPresenter, so any other presenter type fails here with ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((HotTopicContract.HotTopicPresenter)presenter);
    }

    public static HotTopicFragment create() {
        return new HotTopicFragment();
    }

    public void attachPresenter(HotTopicContract.HotTopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_topic, container, false);
        refreshListView = (PullToRefreshForListView)view.findViewById(R.id.lv_topic_list);
        listView = refreshListView.getRefreshableView();
        refreshListView.setDisableHeaderRefresh(true);
        refreshListView.setDisableFootRefresh(true);
        refreshListView.setAutoLoadLastVisableItemPos(0);

        adapter = new TopicAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the position down by one before passing it on. The presenter drops
                // anything outside its topic range, so a click reported at position 0 becomes -1
                // and is ignored.
                presenter.onItemClicked(position-1);
            }
        });

        ((TextView) view.findViewById(R.id.tv_header_title)).setText(getString(R.string.hot_topic_title));
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                presenter.onBackClicked();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not just the first, so coming back to this screen requests the
        // topic list again.
        presenter.start();
    }

    @Override
    public void showTopics(List<TopicInfo> topics) {
        // setTopics only stores the list reference, so notifyDataSetChanged is what makes the
        // ListView re-read its count and rows.
        adapter.setTopics(topics);
        adapter.notifyDataSetChanged();
    }
}
