/*
 * Shows a pull-to-refresh list of the users one user follows, and fills the list view role for
 * FollowListPresenter. The user id arrives in the fragment arguments. The presenter is built in
 * onViewCreated, and onActivityCreated wires the list, adapter and listeners and starts the first
 * load, so the view methods below rely on both callbacks having run. Header pulls reload page one,
 * footer pulls fetch the next page, and tapping a row swaps the hosting dialog for a
 * UserInfoDialog2 of that user.
 */
package com.vv51.vvlive.ui.fans;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.AttentionAdapter2;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class FollowListFragment extends BaseFragment implements FollowContract.View2 {
    private ListView listView;

    private RelativeLayout contentLayout;

    private PullToRefreshForListView refreshLayout;

    private AttentionAdapter2 adapter;

    private LinearLayout loadingLayout;

    private FragmentActivityRoot activity;

    private Logger2 logger = Logger2.getLogger(getClass().getName());

    private FollowListPresenter presenter;

    /**
     * Backing list handed to the adapter itself, so showUsers and showErrorView change what is
     * displayed by mutating it and then calling notifyDataSetChanged.
     */
    private List<UserInfo> users;

    /**
     * Dialog that hosts this list; it must be set through setInfoDialog before a header pull or a
     * row tap, as both call it.
     */
    private UserInfoDialog2 infoDialog;

    private int selectedPosition = 0;

    /**
     * The id is stored under "userID", the same key onViewCreated reads back to build the
     * presenter.
     */
    public static FollowListFragment newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong("userID", userId);
        FollowListFragment fragment = new FollowListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setInfoDialog(UserInfoDialog2 infoDialog) {
        this.infoDialog = infoDialog;
    }

    /**
     * listView is assigned only in onActivityCreated, so these two toggles work only after that
     * callback.
     */
    public void hideList() {
        listView.setVisibility(View.GONE);
    }

    public void showList() {
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = AppCore.getInstance().getRootActivity();
        View view = inflater.inflate(R.layout.dialog_attention_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the user id as text, and it sends no request when that text is empty.
        presenter = new FollowListPresenter(getActivity(), this, String.valueOf(getArguments().getLong("userID")));
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_progressbar);
        refreshLayout = (PullToRefreshForListView) view.findViewById(R.id.pullToRefreshview);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshLayout was found in onViewCreated, which runs before this callback, so the inner
        // ListView is available here.
        listView = refreshLayout.getRefreshableView();
        users = new ArrayList<>();
        adapter = new AttentionAdapter2(getContext(), users, R.drawable.selector_settings, false, true);
        listView.setAdapter(adapter);
        // Pulls are allowed at both ends, with automatic loading only at the end of the list.
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        refreshLayout.setAutoLoadMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshLayout.setAutoLoadLastVisableItemPos(15);

        refreshLayout.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                logger.info("onActivityCreated--->setOnFooterRefreshListener");
                // Footer load: advances to the next page and appends it, without the full-screen
                // loading layout.
                presenter.loadFollowList(false, false);
            }
        });
        refreshLayout.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                logger.info("onActivityCreated--->setOnHeaderRefreshListener");
                // Header pull: reloads page one without the loading layout, then asks the hosting
                // dialog to reload its own list too.
                presenter.loadFollowList(true, false);

                infoDialog.reloadUserList();
            }
        });
        presenter.loadFollowList(true, true);
        refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                logger.info("onActivityCreated--->setOnItemClickListener");
                selectedPosition = position;
                infoDialog.dismiss();
                // The clicked position is offset by one from users, so position 1 opens the first
                // user's dialog.
                UserInfoDialog2 userDialog = UserInfoDialog2.newInstance(users.get(selectedPosition - 1).getUserID().longValue(),
                                                                    false, false);
                userDialog.setShowHost((ShowActivity)getActivity());
                if (!userDialog.isAdded()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(userDialog, "audience_info_dialog");
                    transaction.commit();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(Object presenter) {}

    /**
     * A refresh replaces the list; otherwise the page is appended. For example, 30 users followed
     * by a footer page of 12 gives 42 rows. The empty state follows the adapter count after the
     * change, so an empty appended page on a non-empty list keeps the rows visible.
     */
    @Override
    public void showUsers(List<UserInfo> userList, boolean isRefresh) {
        if (isRefresh) {
            users.clear();
        }
        users.addAll(userList);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
    }

    @Override
    public void stopFooterRefresh() {
        refreshLayout.finishFooterRefresh();
    }

    @Override
    public void stopHeaderRefresh() {
        refreshLayout.finishHeaderRefresh();
    }

    @Override
    public void setFooterRefreshDisabled(boolean disabled) {
        refreshLayout.setDisableFootRefresh(disabled);
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView(boolean show) {
        // getString and getContext need an attached fragment, so the empty state is skipped while
        // the fragment is not added.
        if (isAdded()) {
            if (show) {
                String text = isAdded() ? getString(R.string.default_no_att) : "";
                LoadingViews.showContentBlank(getContext(), contentLayout, R.drawable.no_person_default, text);
            } else {
                LoadingViews.hideLoading(contentLayout);
            }
        }
    }

    @Override
    public void showErrorView(boolean show) {
        // On error the list is emptied and a network error with a retry tap is shown. Retry
        // removes that overlay and reruns the initial load with the loading layout. Footer loading
        // stays disabled until a successful response with a full page of 30 enables it again.
        if (show) {
            refreshLayout.onRefreshComplete();
            users.clear();
            adapter.notifyDataSetChanged();
            LoadingViews.showNetworkError(getActivity(), contentLayout,
                    R.string.click_screen_try_again, new LoadingViews.RetryCallback() {
                        @Override
                        public void onRetry() {
                            LoadingViews.removeLoading(contentLayout);
                            presenter.loadFollowList(true, true);
                        }
                    });
            refreshLayout.setDisableFootRefresh(true);
        } else {
            LoadingViews.removeLoading(contentLayout);
        }
    }
}
