/*
 * Lists the accounts a user follows in a pull-to-refresh list and acts as the view side of
 * FansListContract. Arguments from newInstance carry the user ID and whether the list is shown
 * from the address list. Once the activity exists, it builds a FollowListPresenter, wires a header
 * pull to a reload from page one and a footer pull to the next page, and asks for the first page
 * with a loading overlay. The presenter calls back into showList, the refresh-finish methods and
 * the loading, empty and no-network views. An EventBus TextEvent switches the sort type used by
 * later requests.
 */
package com.vv51.vvlive.ui.social.AttentionLists;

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
import com.vv51.vvlive.event.TextEvent;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.AttentionAdapter2;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.show.AddressList.AddressListCallback;
import com.vv51.vvlive.ui.social.FansListContract;
import com.vv51.vvlive.ui.social.FollowListPresenter;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.social.friendzone.UserProfileData;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.util.ViewUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 关注好友列表
 */

public class AttentionListFragment extends BaseFragment implements FansListContract.View2{


    private Logger2 logger = Logger2.getLogger(this.getClass().getName());

    private PullToRefreshForListView refreshView;

    private ListView listView;
    private AttentionAdapter2 adapter;
    private FansListContract.Presenter presenter;
    private List<UserInfo> userList;
    private RelativeLayout contentLayout;
    /**
     * Read from the arguments in onViewCreated; when true, showList also reports the count to
     * addressListCallback.
     */
    private boolean fromAddress = false;
    private FragmentActivityRoot activity;
    /**
     * Must be set before results arrive if fromAddress is true, because showList returns early
     * while it is null.
     */
    private AddressListCallback addressListCallback;
    private int sortType = 0;//listType : 0，默认排序；1，活跃度排序


    /**
     * Both values go into the fragment arguments, so they survive recreation; onViewCreated and
     * onActivityCreated read them back.
     */
    public static AttentionListFragment newInstance(String usrId, boolean isFromAddress) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", usrId);
        bundle.putBoolean("isFromAddress", isFromAddress);

        AttentionListFragment fragment = new AttentionListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public void setAddressListCallback(AddressListCallback callback) {
        this.addressListCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be a FragmentActivityRoot; the reference goes to the
        // presenter and to the loading overlay.
        activity = (FragmentActivityRoot) getActivity();
        // Pairs with the unregister in onDestroy and lets onEventMainThread receive sort changes.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.dialog_attention_list, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fromAddress = getArguments().getBoolean("isFromAddress");
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        refreshView = (PullToRefreshForListView) view.findViewById(R.id.pullToRefreshview);
        listView = refreshView.getRefreshableView();
        // This same list object is handed to the adapter in onActivityCreated, so showList edits
        // it in place and then notifies the adapter.
        userList = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new AttentionAdapter2(getContext(),userList, R.drawable.selector_settings, true, false);
        listView.setAdapter(adapter);
        refreshView.setDisableHeaderRefresh(false);
        refreshView.setDisableFootRefresh(false);
        refreshView.setAutoLoadLastVisableItemPos(15);
        // A footer pull asks for the next page with the current sortType; a header pull reloads
        // from page one without the loading overlay.
        refreshView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                logger.info("onFooterRefresh");
                presenter.requestList(false,false,sortType);
            }
        });
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                logger.info("onHeaderRefresh");
                presenter.requestList(true,false,sortType);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ViewUtils.isFastClick()) return;

                //position-1为真实联系人
                if(position-1>=0&&position-1<userList.size()) {
                    logger.info("onItemClick");
                    FriendZoneActivity.start(AttentionListFragment.this.getActivity(),
                            UserProfileData.fromUserInfo(userList.get(position - 1)));
                }

            }
        });

        // Created only after the adapter and listeners exist, so its callbacks find them in place;
        // the first request resets to page one and shows the loading overlay.
        presenter = new FollowListPresenter(activity,this,getArguments().getString("userId"));
        presenter.requestList(true,true,sortType);
    }

    /**
     * Only the exact text "activeTime" selects active-time order; any other text falls back to the
     * default order.
     */
    public void onSortChanged(String whichList) {
        if (whichList.equals("activeTime")) {
            presenter.useActiveTimeOrder();

        } else {
            presenter.useDefaultOrder();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Runs on the main thread for each posted TextEvent. The presenter is told the new order
     * first, then sortType (1 for active time, 0 otherwise) is kept for the next requestList call;
     * the list itself is not reloaded here.
     */
    public void onEventMainThread(TextEvent ev) {
        onSortChanged(ev.getText());
        if (ev.getText().equals("activeTime")) {
            sortType = 1;
        } else {
            sortType = 0;
        }
    }

    @Override
    public void showList(List<UserInfo> list, int fans, boolean isRfresh) {
        logger.info("refreshList");
        if(isRfresh)
            userList.clear();
        userList.addAll(list);
        // The fans total is forwarded as the attention count only in the address-list case.
        if(fromAddress) {
            if(addressListCallback==null)
                return;
            else {
                addressListCallback.setAttentionCount(fans);
            }
        }
        adapter.notifyDataSetChanged();
        showEmptyView();
    }

    @Override
    public void finishFooterRefresh() {
        logger.info("finishRootRefresh");
        refreshView.finishFooterRefresh();
    }

    @Override
    public void finishHeaderRefresh() {
        logger.info("finishHeaderRefresh");
        refreshView.finishHeaderRefresh();
    }

    @Override
    public void setFooterRefreshDisabled(boolean isDisable) {
        logger.info("setCannotFooterRefresh: "+isDisable);
        refreshView.setDisableFootRefresh(isDisable);
    }

    @Override
    public void showLoading() {
        LoadingViews.showLoadingSimple(activity, contentLayout);
    }

    @Override
    public void hideLoading() {
        LoadingViews.hideLoading(contentLayout);
    }

    @Override
    public void showNoNetView() {
        logger.info("showNoneNetView");
        // The retry action clears the overlay and reloads from page one with the loading overlay,
        // keeping the current sort type.
        LoadingViews.showNoContentRetry(getActivity(), contentLayout, R.string.net_work_reloading,
            new LoadingViews.RetryCallback() {
                @Override
                public void onRetry() {
                    hideNoNetView();
                    presenter.requestList(true, true,sortType);
                }
            });
    }

    public void hideNoNetView() {
        logger.info("hideNoneNetView");

        LoadingViews.hideLoading(contentLayout);
    }

    @Override
    public void showEmptyView() {
        logger.info("showNoneContentView");
        // Decided from the adapter's row count, so the same call hides the overlay once rows
        // exist.
        if (adapter.getCount() == 0) {
            String message = "";
            // getString needs the fragment attached to an activity; when it is not, the empty view
            // shows a blank message.
            if (isAdded()) {
                // The viewer's own list and someone else's list get different empty messages.
                if (presenter.isSelf())
                    message = getString(R.string.login_attention_nodata_content);
                else
                    message = getString(R.string.attention_nodata_content);
            }

            LoadingViews.showEmpty(getActivity(), contentLayout, R.drawable.no_person_default, message);
        } else {
            LoadingViews.hideLoading(contentLayout);
        }
    }


}
