/*
 * Shows the blacklist in a pull-to-refresh list and forwards user actions to a presenter it builds
 * itself in onViewCreated. onActivityCreated connects the adapter to the fragment's own users
 * list, hooks header and footer pulls to the presenter, then starts the first load with a loading
 * overlay. The presenter calls back into showBlacklist, the finish and loading methods and
 * showEmptyState. A tap opens the user's profile and a long press asks to unblock.
 * onActivityCreated relies on refreshView having been found in onViewCreated.
 */
package com.vv51.vvlive.ui.setting.blacklist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.social.friendzone.UserProfileData;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

public class BlacklistFragment extends BaseFragment implements BlacklistContract.BlacklistView {

    private View rootView;

    private PullToRefreshForListView refreshView;
    private ListView listView;
    private RelativeLayout contentLayout;

    private ImageView backButton;

    private String userIdText;
    private BlacklistAdapter adapter;
    private List<UserInfo> users;

    private BlacklistContract.BlacklistPresenter presenter;
    private BlacklistActivity activity;

    /**
     * Accepts any object and casts it, so passing anything other than a BlacklistPresenter throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(Object o) {
        bindPresenter((BlacklistContract.BlacklistPresenter) o);
    }

    public static BlacklistFragment newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        BlacklistFragment fragment = new BlacklistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast ties the fragment to BlacklistActivity as host; this reference is the context
        // for the loading overlay.
        activity = (BlacklistActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_blacklist, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userIdText = String.valueOf(getArguments().getLong("userId"));
        // Every listener in this fragment uses this presenter, built from the long id that
        // newInstance stored; a missing id reads as 0 and becomes the text "0".
        presenter = new BlacklistPresenterImpl(getActivity(), this, userIdText);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(backClickListener);
        ((FragmentActivityRoot) getActivity()).setActivityTitle(getString(R.string.blacklist));
        refreshView = (PullToRefreshForListView) rootView.findViewById(R.id.pullToRefreshview);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = refreshView.getRefreshableView();
        // This list instance is shared with the adapter, so it is only mutated in place and never
        // reassigned after this point.
        users = new ArrayList<>();
        adapter = new BlacklistAdapter(rootView.getContext(), users);
        listView.setAdapter(adapter);
        refreshView.setDisableHeaderRefresh(false);
        refreshView.setDisableFootRefresh(false);
        refreshView.setAutoLoadLastVisableItemPos(15);
        // A header pull reloads from the first page without the overlay. A footer pull asks for
        // the next page; its true showLoading flag has no effect, because the presenter reads that
        // flag only on refresh.
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                presenter.loadBlacklist(true, false);
            }
        });
        refreshView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                presenter.loadBlacklist(false, true);
            }
        });

        presenter.loadBlacklist(true, true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions run one ahead of the list index, so position 1 maps to
                // users.get(0); that user is converted to profile data before the profile screen
                // opens.
                FriendZoneActivity.start(getActivity(), UserProfileData.fromUserInfo(users.get(position-1)));
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Same one-off shift. The presenter shows a confirmation dialog before unblocking,
                // and returning true consumes the press so no click follows.
                presenter.removeUser(position - 1);
                return true;
            }
        });

    }

    public void bindPresenter(BlacklistContract.BlacklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBlacklist(List<UserInfo> list, boolean refresh) {
        if (refresh) {
            users.clear();
        }
        users.addAll(list);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }
    }

    @Override
    public void finishLoadMore() {
        refreshView.finishFooterRefresh();
    }

    @Override
    public void finishRefresh() {
        refreshView.finishHeaderRefresh();
    }

    @Override
    public void setLoadMoreDisabled(boolean disabled) {
        refreshView.setDisableFootRefresh(disabled);
    }

    @Override
    public void showLoading() {
        LoadingViews.showLoading(activity, contentLayout);
    }

    @Override
    public void hideLoading() {
        LoadingViews.removeLoading(contentLayout);
    }

    @Override
    public void showEmptyState(boolean show) {
        if (show) {
            // Clears the list too, so showing the empty state also wipes any rows displayed before
            // it.
            users.clear();
            adapter.notifyDataSetChanged();
            // getString needs an attached fragment, so a detached one shows the empty picture with
            // no text.
            String message = isAdded() ? getString(R.string.blacklistBlank) : "";
            LoadingViews.showEmpty(getContext(), contentLayout, R.drawable.no_person_default, message);
        } else {
            LoadingViews.removeLoading(contentLayout);
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    presenter.goBack();
                    break;
            }
        }
    };

}
