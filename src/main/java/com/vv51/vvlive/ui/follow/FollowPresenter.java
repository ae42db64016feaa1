/*
 * Presenter for the logged-in user's mutual follows, from which users can be invited to the
 * current live room. It registers itself with its view on construction and takes its API client,
 * login and room services from the application component. Loads go through loadFollowers, which
 * keeps a page counter of 30 users per page: a refresh replaces it, a load-more advances it, and a
 * failed request steps it back. Results and errors drive the view's loading mask, load-more
 * footer, empty state and network error.
 */
package com.vv51.vvlive.ui.follow;

import android.app.Activity;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetFollowEachOtherRsp;
import com.vv51.vvlive.master.proto.rsp.NotifyUsersRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

public abstract class FollowPresenter implements FollowContract.FollowListView{
    private static final Logger2 LOG = Logger2.getLogger(FollowPresenter.class);

    private Activity activity;
    private FollowContract.FollowView view;
    private PageCounter pager;
    private MasterApiClient protoService;
    private LoginManager userSession;
    private RoomController userData;

    public FollowPresenter(Activity activity, FollowContract.FollowView followView) {
        this.activity = activity;
        this.view = followView;
        view.setPresenter(this);
        protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();
        userSession = AppCore.getInstance().getAppComponent().getLoginManager();
        userData = AppCore.getInstance().getAppComponent().getRoomController();
    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {
        // The first load for the logged-in user is a refresh with the loading mask shown.
        long myId = userSession.getUserId2();
        loadFollowers(myId, true, true);
    }

    @Override
    public void reload(boolean showTitle, boolean showMask) {
        long myId = userSession.getUserId2();
        loadFollowers(myId, showTitle, showMask);
    }

    @Override
    public void loadMore(boolean showTitle, boolean showMask) {
        // showTitle is passed on as the refresh flag. True starts a new page counter, and false
        // advances the existing one.
        loadFollowers(userSession.getUserId2(), showTitle, showMask);
    }

    @Override
    public void inviteUsers(List<Long> users) {
        // Checked before the request is built; with no network, only a toast is shown.
        if (isNetworkDown()) {
            ToastHelper.getInstance().showToastRes(R.string.net_not_available);
            return;
        }

        // Ids are joined with a trailing comma: [5, 9] gives "5,9,", and an empty list sends an
        // empty string.
        StringBuilder userIds = new StringBuilder("");
        for (Long id : users) {
            userIds.append(id).append(",");
        }

        protoService.loadNotifyUsers(userData.getLiveId(), userIds.toString(), new MasterApiClient.NotifyUsersCallback() {
            @Override
            public void onNotifyUsersRsp(NotifyUsersRsp rsp) {
                LOG.info("NotifyUsersRsp result : " + rsp.result);
                // Only result 0 counts as success; other results and errors both show the failure
                // toast.
                if (rsp.result == 0) {
                    ToastHelper.getInstance().showToastRes(R.string.invite_success);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.invite_fail);
                }
            }

            @Override
            public boolean OnError(int reqType, int resCode, Throwable e) {
                ToastHelper.getInstance().showToastRes(R.string.invite_fail);

                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void loadFollowers(long userId, final boolean refresh, final boolean showLoading) {
        // Refresh builds a fresh counter of 30 per page. Otherwise the old counter is advanced, or
        // created if this is the first load.
        if (!TextFormat.isEmpty(String.valueOf(userId))) {
            if (refresh) {
                startPager();
            } else {
                resumePager();
            }
        } else {
            return;
        }

        // The mask is turned on for any refresh or when showLoading is set, and is turned off
        // below only when showLoading is set.
        if (refresh || showLoading) {
            view.setLoading(true);
        }

        // Requests the page index and page size held by the counter prepared above.
        protoService.requestFollowEachOther(userId, pager.getPageIndex(), pager.getPageTotal(), new MasterApiClient.FollowEachOtherCallback() {
            @Override
            public void onFollowEachOther(GetFollowEachOtherRsp rsp) {
                if (showLoading) {
                    view.setLoading(false);
                }

                // A load-more always ends the footer's loading state, whatever the outcome.
                if (!refresh) {
                    view.finishLoadMore();
                }

                if (rsp.result == 0) {
                    showUsers(refresh, rsp.getFollowEachoersUserList());
                } else {
                    // A non-zero result calls prevPage, stepping back the counter that was
                    // advanced for this request.
                    pager.prevPage();
                }
            }

            @Override
            public boolean OnError(int reqType, int resCode, Throwable e) {
                if (showLoading) {
                    view.setLoading(false);
                }

                if (!refresh) {
                    view.finishLoadMore();
                }

                view.showNetworkError();
                pager.prevPage();
                return true;
            }

            @Override
            public boolean IsCallable() {
                return view.isViewAdded();
            }
        });
    }

    /**
     * Each refresh starts a new counter with 30 users per page, the same size showUsers uses to
     * detect the last page.
     */
    private void startPager() {
        pager = new PageCounter();
        pager.setPageTotal(30);
    }

    private void resumePager() {
        // A load-more before any refresh creates the counter instead of advancing a missing one.
        if (pager == null) {
            startPager();
        } else {
            pager.nextPage();
        }
    }

    private void showUsers(boolean refresh, List<UserInfo> users) {
        if (users == null || users.isEmpty()) {
            if (refresh) {
                view.showEmpty();
            }
        } else {
            view.showUsers(users);
        }
        // Fewer than a full page means no more data. For example, 12 users disables the footer,
        // while exactly 30 leaves it enabled, so the next load-more may come back empty and only
        // then disable it.
        if (users == null || users.size() < 30) {
            setLoadingMore(true);
        }
    }

    private void setLoadingMore(boolean noMore) {
        // The flag is forwarded unchanged to setFooterDisabled.
        view.setFooterDisabled(noMore);
    }

    private boolean isNetworkDown() {
        return !NetworkUtils.isNetworkAvailable(activity);
    }
}
