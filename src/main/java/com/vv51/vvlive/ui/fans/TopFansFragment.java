/*
 * Lists the users who sent the most tickets to one user, in a pull-to-refresh list that loads
 * further pages when scrolled near its end. newInstance stores the user id, onViewCreated builds a
 * TopFansPresenter with it, and onActivityCreated sets up the adapter over a shared tickets list
 * before starting the first load. The presenter then calls the View2 methods here to fill or
 * replace the tickets, end refresh animations, switch footer loading on or off and show the
 * loading, empty or error states. Tapping a row closes the host dialog and opens a user-info
 * dialog for that sender.
 */
package com.vv51.vvlive.ui.fans;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.ContributorAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 总榜Fragment
 */

public class TopFansFragment extends BaseFragment implements UserInfoView.View2
{
    private Logger2 logger = Logger2.getLogger(getClass().getName());

    private FragmentActivityRoot activity;
    private PullToRefreshForListView pullRefreshList;
    private RelativeLayout contentLayout;
    private LinearLayout loadingLayout;
    private List<SendTicket> tickets;
    private TopFansPresenter presenter;

    private ContributorAdapter adapter;
    private ListView listView;

    private View rootView;
    /**
     * The host dialog is called without a null check from the header-refresh and row-click
     * handlers, so setListener must run before the user can refresh or tap a row.
     */
    private UserInfoDialog2 listener;

    public static TopFansFragment newInstance(long userID)
    {
        Bundle args = new Bundle();

        args.putLong("userID", userID);
        TopFansFragment fragment = new TopFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Deliberately empty; the presenter is created in onViewCreated instead of being passed in.
     */
    @Override
    public void setPresenter(Object presenter) {
        
    }

    public void setListener(UserInfoDialog2 listener){
        this.listener = listener;
    }

    /**
     * hideList and showList use listView, which is assigned in onActivityCreated, so they can only
     * be called after that.
     */
    public void hideList() {
        listView.setVisibility(View.GONE);
    }

    public void showList() {
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = AppCore.getInstance().getRootActivity();
        rootView = inflater.inflate(R.layout.dialog_attention_list, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives the user id as a decimal string, e.g. 1024L becomes "1024"; it
        // must exist before onActivityCreated, which starts the first load through it.
        presenter = new TopFansPresenter(getActivity(), this, String.valueOf(getArguments().getLong("userID")));
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_progressbar);
        pullRefreshList = (PullToRefreshForListView) view.findViewById(R.id.pullToRefreshview);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // tickets is the list the adapter reads, so showTickets changes it in place and notifies
        // the adapter instead of replacing it.
        listView = pullRefreshList.getRefreshableView();
        tickets = new ArrayList<SendTicket>();
        adapter = new ContributorAdapter(getContext(), tickets, false);
        listView.setAdapter(adapter);

        //设置自动加载更多时可见的最后条目位置
        pullRefreshList.setAutoLoadLastVisableItemPos(15);

        // Pulling from the top reloads from the first page and pulling from the bottom loads the
        // next page; automatic loading happens only at the end of the list, once the last visible
        // item reaches position 15.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setAutoLoadMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshList.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase pullRefreshBase) {
                logger.info("onActivityCreated--->setOnFooterRefreshListener");
                // A footer load asks for the next page without the full-screen loading view.
                presenter.loadData(false, false);
            }
        });

        pullRefreshList.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase pullRefreshBase) {
                logger.info("onActivityCreated--->setOnHeaderRefreshListener");
                // A header refresh restarts from the first page and also reloads the host dialog's
                // user list.
                presenter.loadData(true, false);
                listener.reloadUserList();
            }
        });

        // The first load starts at the first page and shows the loading view.
        presenter.loadData(true, true);
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                logger.info("onActivityCreated--->setOnItemClickListener--->onItemClick");
                listener.dismiss();
                // The position is shifted down by one before indexing tickets, so position 1 opens
                // tickets[0]. The host activity must be a ShowActivity or the cast fails.
                UserInfoDialog2 dialog = UserInfoDialog2.newInstance(tickets.get(position - 1).getUserId(), false,false);
                dialog.setShowHost((ShowActivity) getActivity());
                if (!dialog.isAdded()) {
                    FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                    fm.add(dialog, "audience_info_dialog");
                    fm.commit();
                }
            }
        });
    }

    @Override
    public void showTickets(List<SendTicket> ticketList, boolean isRefresh)
    {
        // A refresh replaces the rows while a page load appends them; e.g. a first page of 30
        // followed by a page of 12 leaves 42 rows.
        if (isRefresh)
            tickets.clear();
        tickets.addAll(ticketList);
        adapter.notifyDataSetChanged();

        // The empty check runs on the adapter after the merge, so an empty refresh shows the blank
        // state, while an empty page appended to existing rows keeps them visible.
        if (adapter.getCount() == 0)
            showEmpty(true);
        else
            showEmpty(false);
    }

    @Override
    public void endHeaderRefresh() {
        pullRefreshList.finishFooterRefresh();
    }

    @Override
    public void endFooterRefresh() {
        pullRefreshList.finishHeaderRefresh();
    }

    @Override
    public void setFooterRefreshDisabled(boolean disable) {
        // When disabled, the footer no longer triggers next-page loads; the presenter turns it
        // back on after a full page.
        pullRefreshList.setDisableFootRefresh(disable);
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
    public void showEmpty(boolean isEmpty) {
        // Does nothing once the fragment is detached, since getString and getContext need an
        // attached fragment.
        if (isAdded()) {
            if (isEmpty) {
                String msg = isAdded() ? getString(R.string.defauly_no_gifts) : "";
                LoadingViews.showContentBlank(getContext(), contentLayout, R.drawable.no_person_default, msg);
            } else {
                LoadingViews.hideLoading(contentLayout);
            }
        }
    }

    @Override
    public void showError(boolean isError) {
        if (isError) {
            // On error the refresh animation stops, the rows are cleared and a retry screen
            // appears; retrying removes that screen and reloads the first page with the loading
            // view. Footer loading stays off until a later full page turns it back on.
            pullRefreshList.onRefreshComplete();
            tickets.clear();
            adapter.notifyDataSetChanged();
            LoadingViews.showNetworkError(getActivity(), contentLayout, R.string.click_screen_try_again, new LoadingViews.RetryCallback() {
                @Override
                public void onRetry() {
                    LoadingViews.removeLoading(contentLayout);
                    presenter.loadData(true, true);
                }
            });
            pullRefreshList.setDisableFootRefresh(true);
        } else {
            LoadingViews.removeLoading(contentLayout);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

}
