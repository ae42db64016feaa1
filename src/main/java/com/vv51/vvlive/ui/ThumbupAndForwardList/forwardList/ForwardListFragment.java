/*
 * Shows the users who forwarded one piece of content in a pull-to-refresh list, acting as the view
 * side of the forward-list contract. newInstance stores the content id as an argument, and
 * onViewCreated reads it back and builds the widgets and the backing list. onActivityCreated then
 * wires the adapter and listeners, creates ForwardListPresenter and fires the first full refresh
 * with a loading overlay. Header pulls restart from createTime 0, footer pulls page after the last
 * row, and replies return through refreshList and the spinner and state methods. The forward total
 * goes to a ThumbupAndForwardFragment callback.
 */
package com.vv51.vvlive.ui.ThumbupAndForwardList.forwardList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserFoward;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.ThumbupAndForwardList.ThumbupAndForwardFragment;
import com.vv51.vvlive.ui.adapter.AttentionAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ForwardListFragment extends BaseFragment implements ForwardListContract.ForwardView{

    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private ListView listView;
    private PullToRefreshForListView refreshView;
    /**
     * Backing list shared with the adapter. refreshList changes it in place, so the adapter only
     * shows new rows after notifyDataSetChanged.
     */
    private  List<UserFoward> userList;
    private AttentionAdapter adapter;
    private FragmentActivityRoot activity;
    private ForwardListContract.ForwardPresenter presenter;
    private RelativeLayout contentLayout;
    /**
     * Receives the forward total. While it is null, refreshList stores new rows but returns before
     * notifying the adapter.
     */
    private ThumbupAndForwardFragment callback;
    private String contentId;

    /**
     * The key "contentId" must match the one onViewCreated reads back.
     */
    public static ForwardListFragment newInstance (String contentId){
        Bundle bundle = new Bundle();
        bundle.putString("contentId",contentId);
        ForwardListFragment fragment = new ForwardListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setCallback(ThumbupAndForwardFragment callback){
        this.callback = callback;
    }

    /**
     * Left empty, so the presenter constructor's setPresenter call has no effect here; the field
     * is set only by the assignment in onActivityCreated.
     */
    @Override
    public void setPresenter(Object presenter) {

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity =(FragmentActivityRoot) getActivity();
        return inflater.inflate(R.layout.dialog_attention_list,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Depends on the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        contentId = getArguments().getString("contentId");
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        refreshView = (PullToRefreshForListView) view.findViewById(R.id.pullToRefreshview);
        listView = refreshView.getRefreshableView();
        // Created here, before onActivityCreated passes it to the adapter, so the adapter and
        // refreshList work on one instance.
        userList = new ArrayList<>();
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new AttentionAdapter(getContext(),userList);
        listView.setAdapter(adapter);


        refreshView.setDisableHeaderRefresh(false);
        refreshView.setDisableFootRefresh(false);
        refreshView.setAutoLoadLastVisableItemPos(15);

        refreshView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                logger.info("onFooterRefresh");
                // The cursor is the createTime of the last row; with no rows there is nothing to
                // page after, so the footer spinner is simply closed.
                if (userList.isEmpty()) {
                    ForwardListFragment.this.finishRootRefresh();
                    return;
                }
                presenter.loadMore(userList.get(userList.size() - 1).getCreateTime());
            }
        });
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                logger.info("onHeaderRefresh");
                // A header pull restarts from cursor 0 and replaces the rows on reply. The false
                // flag keeps the loading overlay hidden, leaving only the header spinner.
                presenter.requestList(0,true,false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                // 列表带有头部，数据下标为 position - 1
                if (position - 1 >= 0 && position - 1 < userList.size()) {
                    logger.info("onItemClick");
                    FriendZoneActivity.start(getActivity(),String.valueOf(userList.get(position - 1).getUserId()));
                }
            }
        });
        // The listeners above read this field only when they fire, not when they are registered.
        // The first request below needs it set.
        presenter = new ForwardListPresenter(activity,this,contentId);
        // Initial load: cursor 0, full refresh, with the loading overlay.
        presenter.requestList(0, true, true);
    }

    @Override
    public void refreshList(List<UserFoward> userList, int forwardNumber, boolean isRefresh) {
        logger.info("refreshList");
        // A refresh replaces the rows, while a load more appends its page. Example: with 30 rows
        // shown, a load more returning 12 grows the list to 42.
        if (isRefresh) {
            this.userList.clear();
        }
        this.userList.addAll(userList);
        // Without a callback the new rows are stored, but the adapter is not notified and the
        // empty state is not updated.
        if (callback != null){
            callback.setForwardCount(forwardNumber);
            adapter.notifyDataSetChanged();
        }else {
            return;
        }
        // Shows the empty placeholder if the adapter count is zero after the update; otherwise
        // removes any overlay.
        showNoContentView();
    }

    @Override
    public void finishRootRefresh() {
        logger.info("finishRootRefresh");
        // Closes the footer spinner. The presenter calls this after every load-more reply or
        // failure, and the footer listener calls it when the list is empty.
        refreshView.finishFooterRefresh();
    }

    @Override
    public void finishHeaderRefresh() {
        logger.info("finishHeaderRefresh");
        refreshView.finishHeaderRefresh();
    }

    @Override
    public void setFooterRefreshDisabled(boolean disabled) {
        logger.info("setCannotFooterRefresh: " + disabled);
        // The presenter disables the footer after any page of fewer than 30 rows, so no further
        // pages are requested until it is enabled again.
        refreshView.setDisableFootRefresh(disabled);
    }

    @Override
    public void showLoading() {
        LoadingViews.showLoading(activity, contentLayout);
    }

    @Override
    public void hideLoading() {
        LoadingViews.hideLoading(contentLayout);
    }

    @Override
    public void showNoNetView() {
        logger.info("showNoneNetView");
        LoadingViews.showNoNetwork(getActivity(), contentLayout, R.string.net_work_reloading,
                new LoadingViews.RetryCallback() {
                    @Override
                    public void onRetry() {
                        hideNoNetView();
                        // Retry repeats the initial full refresh with the loading overlay.
                        presenter.requestList(0, true, true);
                    }
                });
    }



    /**
     * 隐藏无网界面
     */
    public void hideNoNetView() {
        logger.info("hideNoneNetView");
        // Uses the same call as hideLoading, which clears whatever overlay contentLayout holds.
        LoadingViews.hideLoading(contentLayout);
    }

    @Override
    public void showNoContentView() {
        logger.info("showNoneContentView");
        // With zero rows, the placeholder is added only while the fragment is attached, because it
        // needs getActivity. The hide branch runs either way.
        if (adapter.getCount() == 0) {
            if (isAdded()) {
                LoadingViews.showEmpty(getActivity(), contentLayout, R.drawable.no_person_default,
                        ViewResourceUtil.getStringById(R.string.no_forword_text));
            }
        } else {
            LoadingViews.hideLoading(contentLayout);
        }
    }
}
