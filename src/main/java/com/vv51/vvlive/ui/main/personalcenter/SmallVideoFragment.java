/*
 * Lists the logged-in user's small videos in a two-column staggered grid and loads further pages
 * when the footer is pulled. Every resume reloads from the start, and a footer pull continues from
 * the creation time of the last item held. Each response drops entries marked deleted, then
 * replaces or extends the shared contents list the adapter reads. The page size of the response
 * decides whether footer loading stays available. Nothing is requested while no user is logged in.
 */
package com.vv51.vvlive.ui.main.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetUserContentListRsp;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.main.dynamic.discovery.DividerDecoration;
import com.vv51.vvlive.ui.social.friendzone.SmallVideoAdapter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoFragment extends BaseFragment {
    private FragmentActivityRoot activity;
    private LoginManager userManager;

    private MasterApiClient protoClient;
    private RelativeLayout contentLayout;
    private PullToRefreshRecycleView recycleView;
    private SmallVideoAdapter adapter;
    private final int SPAN_COUNT = 2;
    /**
     * Backs the adapter directly. showContents changes it in place and then notifies the adapter,
     * so the adapter and this field must keep sharing the same instance.
     */
    private List<UserContent> contents = new ArrayList<>();

    public static SmallVideoFragment newInstance() {
        return new SmallVideoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be a FragmentActivityRoot; onViewCreated uses it for the
        // title and the back button.
        activity = (FragmentActivityRoot) getActivity();

        userManager = AppCore.getInstance().getAppComponent().getLoginManager();

        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        return inflater.inflate(R.layout.fragment_pull_recycle, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setBackButtonEnable(true);
        String str = ViewResourceUtil.getStringById(R.string.small_video); // 获取小视频字符串
        activity.setActivityTitle(str);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        recycleView = (PullToRefreshRecycleView) view.findViewById(R.id.pullToRecycleview);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        recycleView.addDecoration(new DividerDecoration(activity.getResources(), R.color.white, R.dimen.discovery_item_divider_size,
                recycleView.getOrientation(), R.dimen.discovery_item_divider_size));
        // Header pull is off; only the footer fetches more.
        recycleView.setDisableHeaderRefresh(true);
        recycleView.setDisableFootRefresh(false);
        adapter = new SmallVideoAdapter(activity, contents);
        recycleView.setAdapter(adapter);
        recycleView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView)
            {
                // With nothing loaded, a footer pull acts as a fresh load from 0. Otherwise it
                // passes the last item's creation time as the cursor for the next page.
                if (contents.isEmpty()) {
                    loadContents(true, 0);
                    return;
                }
                loadContents(false, contents.get(contents.size() - 1).getCreateTime());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, replacing contents, so items fetched by earlier
        // footer pulls are dropped.
        loadContents(true, 0);
    }

    /**
     * createTime is the paging cursor and is 0 for the first page. isNewConetnt decides whether
     * the response replaces or appends. Each call asks for 25 items for the logged-in user id.
     */
    public void loadContents(final boolean isNewConetnt, long createTime) {
        if (userManager != null && userManager.isLoggedIn()) {

            protoClient.requestUserContentListByUserId(userManager.getUserId2(), 25, createTime, 1,
                    new MasterApiClient.UserContentListCallback() {
                        @Override
                        public void onUserContentList(GetUserContentListRsp rsp) {
                            // The footer indicator is stopped before the result is examined, on
                            // every response.
                            stopRefresh();
                            if(rsp.result  == 0) {
                                if (rsp.getUserContents() != null && rsp.getUserContents().size() > 0) {
                                    int pageSize = rsp.getUserContents().size();
                                    // drop deleted items
                                    for (int idnex = rsp.getUserContents().size() - 1; idnex >= 0; idnex--) {
                                        if (rsp.getUserContents().get(idnex).getDelState() == 1) {
                                            rsp.getUserContents().remove(idnex);
                                        }
                                    }
                                    showContents(rsp.getUserContents(), isNewConetnt);
                                    // The count is taken before deleted items are dropped. A page
                                    // shorter than 25 turns footer loading off, since true here
                                    // means disabled.
                                    if (pageSize < 25) {
                                        setFootRefreshEnabled(true);
                                    } else {
                                        setFootRefreshEnabled(false);
                                    }
                                } else {
                                    // A missing or empty list still goes through showContents. On
                                    // a fresh load that clears the grid and shows the empty-state
                                    // text.
                                    showContents(null, isNewConetnt);
                                }
                            }else{
                                // On a non-zero result the content and footer state are left
                                // unchanged.
                                NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                            }
                        }

                        @Override
                        public boolean OnError(int i, int i1, Throwable throwable) {
                            stopRefresh();
                            showNetworkError();
                            return true;
                        }

                        @Override
                        public boolean IsCallable() {
                            return true;
                        }
                    });
        }
    }

    public void showContents(List<UserContent> contentList, boolean isNewConten) {

        if (isNewConten) {
            // A fresh load clears before adding, so a request that never reaches here leaves the
            // old items on screen.
            contents.clear();
        }
        if (contentList != null) {
            contents.addAll(contentList);
        }
        adapter.notifyDataSetChanged();
        // When nothing is held after the merge, the empty-state image and text replace the grid
        // and footer loading is turned off.
        if (contents.size() == 0) {
            LoadingViews.showInfoText(activity, contentLayout, R.drawable.no_person_default, R.string.you_none_small_video);
            recycleView.setDisableFootRefresh(true);
        } else {
            LoadingViews.hideLoading(contentLayout);
        }
    }

    public void stopRefresh(){
        recycleView.finishFooterRefresh();
    }

    public void showNetworkError() {
        // The retry panel appears only when the adapter has no items; with items on screen, a
        // network error just stops the footer. Retry hides the panel and reloads from the start.
        if (adapter.getItemCount() == 0) {
            LoadingViews.showInfoZone(activity, contentLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
                @Override
                public void onRetry() {
                    LoadingViews.hideLoading(contentLayout);
                    loadContents(true, 0);
                }
            });
        }
    }

    /**
     * The argument is passed straight to setDisableFootRefresh.
     */
    public void setFootRefreshEnabled(boolean hasEnabled) {
        recycleView.setDisableFootRefresh(hasEnabled);
    }
}
