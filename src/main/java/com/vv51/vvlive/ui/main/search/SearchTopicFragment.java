/*
 * Shows topic search results in a plain ListView that reads the topics list directly, so each
 * change to the list is followed by notifyDataSetChanged. The presenter set through setPresenter
 * calls onSuccess to show a loading overlay, showResults or appendResults to fill the list, and
 * showError to offer a retry that searches the same keyword again. Tapping a row hands that
 * topic's content string back to the presenter.
 */
package com.vv51.vvlive.ui.main.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.TopicInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.vvbase.customview.adapter.BaseListAdapter;
import com.vv51.vvlive.vvbase.customview.adapter.ViewHolder;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicFragment extends BaseFragment implements SearchContract.SearchResultView
{
    private BaseListAdapter<TopicInfo> adapter;
    private RelativeLayout container;
    private ListView listView;
    private SearchContract.SearchView presenter;
    /**
     * The adapter reads this list directly, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<TopicInfo> topics = new ArrayList<>();

    public static SearchTopicFragment newInstance()
    {
        return new SearchTopicFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_topic, null);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = (RelativeLayout)view.findViewById(R.id.container);

        listView = (ListView) view.findViewById(R.id.listitem_search_topic_fragment);
        // Passing topics itself rather than a copy lets showResults and appendResults update the
        // rows by changing the list in place.
        adapter = new BaseListAdapter<TopicInfo>(getActivity(), R.layout.fragment_search_topic_layout, topics)
        {
            @Override
            public void bindView(final ViewHolder holder, final TopicInfo data)
            {
                holder.setText(R.id.text_title_search_topic_layout, data.content);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void showResults(final List data) {
        // Clearing first makes every showResults call a replacement. A null or empty result leaves
        // an empty list under the no-result image.
        topics.clear();
        if(data == null || data.size() == 0)
        {
            adapter.notifyDataSetChanged();
            LoadingViews.showEmptyRes(getActivity(), container, R.drawable.no_search_result, R.string.search_topic_nocontent);
        }else{
            LoadingViews.hideLoading(container);
            // Reuses appendResults on the freshly cleared list to add the rows and refresh the
            // adapter.
            appendResults(data);
        }
    }

    @Override
    public void appendResults(List data) {
        // addAll throws on null, so callers must pass a list; showResults already filters out null
        // before it calls here.
        topics.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess() {
        LoadingViews.showLoadingSimple(getActivity(), container);
    }

    @Override
    public void onFailure() {
        LoadingViews.hideLoading(container);
    }

    @Override
    public void showError(final String keyword) {
        // The retry passes the same keyword back. The error path has already cleared searchActive,
        // so search accepts it.
        LoadingViews.showNoContentRetry(getActivity(), container, R.string.net_work_reloading, new LoadingViews.RetryCallback()
        {
            @Override
            public void onRetry() {
                presenter.search(keyword);
            }
        });
    }

    @Override
    public void setPresenter(final Object presenter) {
        // The argument must implement SearchContract.SearchView or the cast throws.
        this.presenter = (SearchContract.SearchView) presenter;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // Ignores a tap that comes too soon after the previous one, so a fast double tap does
            // not open the topic room twice.
            if(!ViewUtils.isFastClick()) {
                presenter.showMessage(topics.get(position).content);
            }
        }
    };
}
