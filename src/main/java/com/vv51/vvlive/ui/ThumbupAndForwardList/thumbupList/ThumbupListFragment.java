/*
 * Shows the users who liked one piece of content in a pull-to-refresh list, acting as the view
 * side of the like-list contract. Arguments from newInstance carry the content id and isFromWeb,
 * which decides whether a like-total callback is needed; ThumbupListActivity passes true.
 * onActivityCreated wires the adapter and listeners, creates ThumbupListPresenter and fires the
 * first full refresh with a loading overlay. Header pulls restart from createTime 0 and footer
 * pulls page after the last row. Replies return through refreshList and the spinner and state
 * methods.
 */
package com.vv51.vvlive.ui.ThumbupAndForwardList.thumbupList;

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
import com.vv51.vvlive.master.proto.rsp.UserLike;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.ThumbupAndForwardList.ThumbupAndForwardFragment;
import com.vv51.vvlive.ui.adapter.UserLikeAdapter;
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

public class ThumbupListFragment extends BaseFragment implements ThumbupListContract.ThumbupView{
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private ListView listView;
    private PullToRefreshForListView refreshView;
    /**
     * Backing list shared with the adapter. refreshList changes it in place before calling
     * notifyDataSetChanged.
     */
    private  List<UserLike> userList;
    private UserLikeAdapter adapter;
    private FragmentActivityRoot activity;
    private ThumbupListContract.ThumbupPresenter presenter;
    private RelativeLayout contentLayout;
    private ThumbupAndForwardFragment callback;
    private String contentId;
    /**
     * When true, refreshList skips the like-total callback and always updates the adapter.
     */
    private boolean isFromWeb = false;

    /**
     * The ThumbupListPresenter constructor calls this, so the field already holds the presenter
     * before onActivityCreated assigns the same object.
     */
    @Override
    public void setPresenter(Object presenter) {
        setListPresenter((ThumbupListContract.ThumbupPresenter) presenter);
    }

    /**
     * The keys must match the ones onViewCreated reads back.
     */
    public static ThumbupListFragment newInstance (String contentId,boolean isFromWeb){
        Bundle bundle = new Bundle();
        bundle.putString("contentId",contentId);
        bundle.putBoolean("isFromWeb",isFromWeb);
        ThumbupListFragment fragment = new ThumbupListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(ThumbupAndForwardFragment callback){
        this.callback = callback;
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
        contentId = getArguments().getString("contentId");
        // Bundle.getBoolean returns false when the key is absent, so the callback path is the
        // default.
        isFromWeb = getArguments().getBoolean("isFromWeb");
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        refreshView = (PullToRefreshForListView) view.findViewById(R.id.pullToRefreshview);
        listView = refreshView.getRefreshableView();
        // Created before onActivityCreated passes it to the adapter, so both share one instance.
        userList = new ArrayList<>();
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new UserLikeAdapter(getContext(),userList);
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
                    finishRootRefresh();
                    return;
                }
                presenter.loadMore(userList.get(userList.size() - 1).getCreateTime());
            }
        });
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                logger.info("onHeaderRefresh");
                // A header pull restarts from cursor 0 and replaces the rows on reply, with no
                // loading overlay.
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
        presenter = new ThumbupListPresenter(activity,this,contentId);
        // Initial load: cursor 0, full refresh, with the loading overlay.
        presenter.requestList(0, true, true);
    }

    @Override
    public void refreshList(List<UserLike> userList, int likeCount, boolean isRefresh) {
        logger.info("refreshList");
        // A refresh replaces the rows, while a load more appends its page. Example: with 30 rows
        // shown, a load more returning 12 grows the list to 42.
        if (isRefresh) {
            this.userList.clear();
        }
        this.userList.addAll(userList);
        // Inside the parent screen the like total goes to the callback. If no callback is set,
        // rows are stored but the method returns before notifying the adapter.
        if (!isFromWeb){
            if (callback != null){
                callback.setThumbUpCount(likeCount);
            }else {
                return;
            }
        }

        adapter.notifyDataSetChanged();
        // Shows the empty placeholder if the adapter count is zero after the update; otherwise
        // removes any overlay.
        showNoContentView();
    }

    @Override
    public void finishRootRefresh() {
        logger.info("finishRootRefresh");
        // Closes the footer spinner after a load-more reply or failure, or when a footer pull
        // finds no rows.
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
        // Disabled after any page of fewer than 30 rows, so no further load more is requested.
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
        if (adapter.getCount() == 0) {
            // The empty placeholder uses a like-specific text.
            LoadingViews.showEmpty(getActivity(), contentLayout, R.drawable.no_person_default,
                    ViewResourceUtil.getStringById(R.string.no_thumb_up_text));
        } else {
            LoadingViews.hideLoading(contentLayout);
        }
    }

    /**
     * Sets the same field as setPresenter, but takes a typed presenter and needs no cast.
     */
    public void setListPresenter(ThumbupListContract.ThumbupPresenter presenter) {
        this.presenter = presenter;
    }

}
