/*
 * Loads and shows the member list of a user's family. Once the view exists it takes the API
 * client, reads the user id from the host activity's intent, sets up the list and requests the
 * members. A successful reply fills the families list behind the adapter and sets the activity
 * title. A missing network, an error code or a failed call shows a retry view that requests again,
 * and tapping a row opens that member's profile.
 */
package com.vv51.vvlive.family;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.FamilyInfo;
import com.vv51.vvlive.master.proto.rsp.GetMyFamilyListRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.AttentionAdapter2;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.social.friendzone.UserProfileData;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.ToastUtil;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFamilyListFragment extends BaseFragment {

    /**
     * Set in onCreate and cast to FragmentActivityRoot, so the host must be that type; it is used
     * for the back button, the title, toasts and network checks.
     */
    private FragmentActivityRoot activity;
    private RelativeLayout contentLayout;
    private PullToRefreshForListView refreshView;
    private ListView listView;
    private AttentionAdapter2 adapter;
    private MasterApiClient familyService;

    /**
     * Passed to the adapter in initViews; every change here is followed by notifyDataSetChanged so
     * the list redraws.
     */
    private List<UserInfo> families = new ArrayList<UserInfo>();

    /**
     * Replaced from the intent before any request; getStringExtra yields null when the extra is
     * missing, and the request is skipped when TextFormat.isEmpty reports the id as empty.
     */
    private String userId = "0";

    public static MyFamilyListFragment newInstance() {
        return new MyFamilyListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (FragmentActivityRoot) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blacklist, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the client and user id must be set before the request, and the list view
        // must exist before the click listener is bound to it.
        familyService = AppCore.getInstance().getAppComponent().getMasterApiClient();
        readUserIdFromIntent();
        initViews(view);
        bindItemClick();
        requestFamilyList(true, true);
    }

    private void readUserIdFromIntent() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("userId");
        }
    }

    private void initViews(View view) {
        activity.setBackButtonEnable(true);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        refreshView = (PullToRefreshForListView) view.findViewById(R.id.pullToRefreshview);
        listView = refreshView.getRefreshableView();
        adapter = new AttentionAdapter2(getContext(), families, R.drawable.selector_settings, true, false);
        adapter.setIdentityOnly(true);
        listView.setAdapter(adapter);
        refreshView.setDisableHeaderRefresh(true);//禁用下拉刷新
        refreshView.setDisableFootRefresh(true);//禁止加载更多
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps that ViewUtils.isFastClick treats as repeats, so one quick double
                // tap opens one profile.
                if (!ViewUtils.isFastClick()) {
                    // position - 1 maps list rows to families indices, so row 1 opens
                    // families.get(0).
                    FriendZoneActivity.start(getActivity(), UserProfileData.fromUserInfo(families.get(position - 1)));
                }
            }
        });
    }

    /**
     * Without network it goes straight to the retry view; otherwise it shows a loading view over
     * contentLayout and asks the API client, whose callbacks decide what replaces it.
     */
    private void requestFamilyList(final boolean refresh, boolean showLoading) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            setLoadingVisible(true);
        } else {
            LoadingViews.showLoadingSimple(activity, contentLayout);
            if (!TextFormat.isEmpty(userId)) {
                familyService.requestMyFamilyList(userId, new MasterApiClient.MyFamilyListCallback() {

                    @Override
                    public void onMyFamilyList(GetMyFamilyListRsp param) {
                        // Result 0 means success; any other code is shown through NetErrorHandler
                        // and then the retry view appears.
                        if (param.result == 0) {
                            if (param.getUserInfos() != null) {
                                showFamilyList(refresh, param.getUserInfos(), param.getFamilyInfo());
                            }
                        } else {
                            NetErrorHandler.showRequestErrorDefault(param.result, 0);
                            setLoadingVisible(true);
                        }
                    }

                    @Override
                    public boolean OnError(int errCode, int timeCost, Throwable t) {
                        // Transport failure: logs the code, shows a no-data toast and then the
                        // retry view.
                        log.error("GetMyFamilyList OnError: " + errCode);
                        ToastUtil.showToast(activity, ViewResourceUtil.getStringById(R.string.no_net_data),
                                Toast.LENGTH_SHORT);
                        setLoadingVisible(true);
                        return true;
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }
                });
            } else {
                // Without a user id no request is made and the loading view is removed.
                log.error("reqMyFamilys userId is null");
                LoadingViews.hideLoading(contentLayout);
            }
        }
    }

    /**
     * With refresh true the list is replaced and an empty reply raises the empty state; with
     * refresh false replies are appended and an empty one only shows a toast. For a family named F
     * with 12 members, the title is R.string.forever_family formatted with F and 12.
     */
    private void showFamilyList(boolean refresh, List<UserInfo> infos, FamilyInfo family) {
        if (refresh) {
            LoadingViews.hideLoading(contentLayout);
            families.clear();
            if (infos == null || infos.isEmpty()) {
                onEmptyStateChanged(true);
            } else {
                onEmptyStateChanged(false);
                if (family != null) {
                    activity.setActivityTitle(String.format(ViewResourceUtil.getStringById(R.string.forever_family),
                            family.getFamilyName(), infos.size()));
                }
                families.addAll(infos);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (infos == null || infos.isEmpty()) {
                ToastUtil.showToast(activity, ViewResourceUtil.getStringById(R.string.no_net_data), Toast.LENGTH_SHORT);
            } else {
                onEmptyStateChanged(false);
                if (family != null) {
                    activity.setActivityTitle(String.format(ViewResourceUtil.getStringById(R.string.forever_family),
                            family.getFamilyName(), infos.size()));
                }
                families.addAll(infos);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onEmptyStateChanged(boolean isEmpty) {

    }

    /**
     * true shows a no-content view whose retry button hides it and runs a fresh refresh request;
     * false only hides the loading view.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            LoadingViews.showNoContentRetry(getActivity(), contentLayout, R.string.net_work_reloading,
                    new LoadingViews.RetryCallback() {

                        @Override
                        public void onRetry() {
                            LoadingViews.hideLoading(contentLayout);
                            requestFamilyList(true, true);
                        }
                    });
        } else {
            LoadingViews.hideLoading(contentLayout);
        }
    }
}
