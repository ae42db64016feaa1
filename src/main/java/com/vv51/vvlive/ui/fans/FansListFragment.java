/*
 * Shows one user's fans in a pull-to-refresh list inside a user info dialog, and hands each page
 * request to a FansListPresenter that calls back into the view methods below. The user id travels
 * as a long in the fragment arguments and reaches the presenter as a decimal string. Setup is
 * split across the lifecycle: onCreateView inflates the layout, onViewCreated creates the
 * presenter and finds the layouts, and onActivityCreated wires the list, adapter and listeners and
 * starts the first load with the spinner shown. Header pulls reload page one, footer pulls fetch
 * the next page, and a tap on a row swaps the parent dialog for one about that fan.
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

/**
 * Implements FollowContract.View2, the same interface FansListPresenter takes as its view, so
 * every method here is driven from that presenter's callbacks.
 */
public class FansListFragment extends BaseFragment implements FollowContract.View2
{
    private Logger2 logger = Logger2.getLogger(this.getClass().getName());

    private static final String USER_ID_KEY = "userID";
    private View rootView;
    /**
     * Must be set through setParentDialog before the user pulls the header or taps a row, since
     * both listeners call into it with no null check.
     */
    private UserInfoDialog2 parentDialog;
    private FragmentActivityRoot activity;
    private RelativeLayout contentLayout;
    private LinearLayout loadingLayout;

    private PullToRefreshForListView pullToRefresh;
    private ListView listView;
    private AttentionAdapter2 adapter;
    private FansListPresenter presenter;
    private List<UserInfo> fans;

    /**
     * The id is kept in the arguments Bundle so it is still there when the fragment is re-created;
     * onViewCreated turns it back into a string for the presenter.
     */
    public static FansListFragment newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong(USER_ID_KEY, userId);
        FansListFragment fragment = new FansListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setParentDialog(UserInfoDialog2 parentDialog) {
        this.parentDialog = parentDialog;
    }

    /**
     * Only usable after onActivityCreated, which is where listView is taken from the
     * pull-to-refresh view.
     */
    public void hideList(){
        listView.setVisibility(View.GONE);
    }

    public void showList(){
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = AppCore.getInstance().getRootActivity();
        rootView = inflater.inflate(R.layout.dialog_attention_list, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter has to exist before onActivityCreated, which registers listeners that call
        // it and starts the first load; for example a user id of 42 reaches the presenter as "42".
        presenter = new FansListPresenter(getActivity(), this, String.valueOf(getArguments().getLong(USER_ID_KEY)));

        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_progressbar);
        pullToRefresh = (PullToRefreshForListView) view.findViewById(R.id.pullToRefreshview);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = pullToRefresh.getRefreshableView();
        // The adapter holds this same list, and showUsers and showErrorView change it in place, so
        // it must never be replaced.
        fans = new ArrayList<UserInfo>();
        adapter = new AttentionAdapter2(getContext(), fans, R.drawable.selector_settings, false, true);
        listView.setAdapter(adapter);

        // BOTH enables header and footer pulls, and auto-loading is set for the end of the list so
        // the footer load can start before the user pulls.
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh.setAutoLoadMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefresh.setAutoLoadLastVisableItemPos(15);
        //底部刷新监听器
        pullToRefresh.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                logger.info("onActivityCreated--->setOnFooterRefreshListener");
                // A load-more: the presenter advances its page index and the results are appended,
                // with no full-screen spinner.
                presenter.loadFans(false, false);
            }
        });
        //头部刷新监听器
        pullToRefresh.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                logger.info("onActivityCreated--->setOnHeaderRefreshListener");
                // A header pull reloads page one without the spinner and also asks the parent
                // dialog to reload its user list.
                presenter.loadFans(true, false);
                parentDialog.reloadUserList();
            }
        });

        // The first load resets paging and shows the loading layout until the response or error
        // arrives.
        presenter.loadFans(true, true);
        pullToRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                logger.info("onActivityCreated--->setOnItemClickListener--->onItemClick");
                // The current dialog is dismissed and a new one is built for the tapped fan and
                // hosted by the same activity, which therefore has to be a ShowActivity for the
                // cast below.
                parentDialog.dismiss();
                // Positions are shifted by one before indexing fans, so a tap at position 1 opens
                // fans.get(0).
                UserInfoDialog2 infoDialog = UserInfoDialog2.newInstance(fans.get(position-1).getUserID().longValue(), false, false);
                infoDialog.setShowHost((ShowActivity)getActivity());
                if (!infoDialog.isAdded()) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(infoDialog, "audience_info_dialog");
                    ft.commit();
                }
            }
        });

    }

    @Override
    public void showUsers(List<UserInfo> fansList, boolean isRefresh) {

        // A refresh replaces the list and a load-more appends to it. The blank view then follows
        // the adapter count, so a refresh that returns zero fans clears the list and shows the
        // no-fans image.
        if (isRefresh) {
            fans.clear();
        }
        fans.addAll(fansList);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
    }

    @Override
    public void stopFooterRefresh() {
        pullToRefresh.finishFooterRefresh();
    }

    @Override
    public void stopHeaderRefresh() {
        pullToRefresh.finishHeaderRefresh();
    }

    @Override
    public void setFooterRefreshDisabled(boolean disabled) {
        pullToRefresh.setDisableFootRefresh(disabled);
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showEmptyView(boolean isShow) {
        // getString and the blank view need an attached fragment, so a response that arrives after
        // detachment is ignored here.
        if (!isAdded()) {
            return;
        }
        if (isShow) {
            String blankStr;
            blankStr = isAdded() ? getString(R.string.default_no_fans) : "";
            LoadingViews.showContentBlank(getContext(), contentLayout, R.drawable.no_person_default, blankStr);
        } else {
            LoadingViews.hideLoading(contentLayout);
        }
    }

    @Override
    public void showErrorView(boolean isShow) {
        // The error state ends any refresh animation, empties the list and disables footer pulls.
        // The only way out is the retry tap, which removes the error view and repeats the first
        // load with the spinner.
        if (isShow) {
            pullToRefresh.onRefreshComplete();
            fans.clear();
            adapter.notifyDataSetChanged();
            LoadingViews.showNetworkError(getActivity(), contentLayout, R.string.click_screen_try_again, new LoadingViews.RetryCallback() {
                @Override
                public void onRetry() {
                    LoadingViews.removeLoading(contentLayout);
                    presenter.loadFans(true, true);
                }
            });
            pullToRefresh.setDisableFootRefresh(true);
        } else {
            // Hiding only removes the overlay; footer pulls stay disabled until a later successful
            // response sets them again.
            LoadingViews.removeLoading(contentLayout);
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
