/*
 * Shows the room's online users with paging and a timed refresh of the first page. start resets
 * paging, requests page one and fetches the experience card. A successful first-page response
 * records the user count and arms refreshTask on a Handler, which asks for page one again after
 * refreshInterval; each success re-arms it, so refreshes continue until a failure or prevUsers
 * stops them. loadUsers fetches further pages and advances the page only after a full or empty
 * previous page, telling the view at which index the new list continues. Error results choose
 * between stopping the timer, re-arming it, or rolling back the page.
 */
package com.vv51.vvlive.ui.show.barrage;

import android.os.Handler;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetOnLineUserListRsp;
import com.vv51.vvlive.master.proto.rsp.UserExperienceCardRsp;
import com.vv51.vvlive.ui.show.presenter.UserListContract;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.log.Logger2;

public class OnlineUserPresenter implements UserListContract.UserListView {
    private Logger2 log = Logger2.getLogger(OnlineUserPresenter.class);
    private UserListContract.UserListPresenter view;
    private MasterApiClient onlineUserApi;
    private PageCounter paging;
    /**
     * Created with the constructing thread's Looper, so refreshTask runs on that thread.
     */
    private Handler handler = new Handler();

    private int onlineCount = 0;
    /**
     * Size of the last next-page response, and 0 after a first-page load. getPageIndex returns
     * this value.
     */
    private int lastPageSize = 0;
    /**
     * Delay in milliseconds between first-page refreshes, replaced by the server's period when
     * that is long enough.
     */
    private int refreshInterval = 3000;
    private volatile boolean refreshing = false;

    public OnlineUserPresenter(UserListContract.UserListPresenter view) {
        this.view = view;
        onlineUserApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
        paging = new PageCounter();
        paging.setPageTotal(20);
        this.view.setPresenter(this);
    }

    private void requestOnlineUsers(final boolean isNextPage) {
        log.info("getOnLineUserList: ---->> isNextPage: " + isNextPage);
        // With no live id nothing is requested and the refresh timer is not re-armed.
        if (getRoomInfo().getLiveId() == 0) {
            log.warn("livId == null");
            return;
        }
        // Repeats the test loadUsers made before calling nextPage; lastPageSize has not changed
        // since. OnError uses it so the counter is rolled back only when it was actually advanced.
        // For example, after a 12-of-20 page the same page is asked again and a failure leaves the
        // counter alone.
        final boolean pageAdvanced = isNextPage && (lastPageSize <= 0 || lastPageSize >= paging.getPageTotal());
        onlineUserApi.getOnlineUserList(getRoomInfo().getLiveId(), paging.getPageIndex(), paging.getPageTotal(), new MasterApiClient.OnLineUserListCallback() {
            @Override
            public void onOnLineUserListRsp(GetOnLineUserListRsp rsp) {
                if (rsp.result == 0) {
                    // Only periods above 3 seconds are used. For example, 10 becomes 10000 ms,
                    // while 3 or less keeps the previous interval.
                    if (rsp.period > 3) {
                        refreshInterval = rsp.period * 1000; // period is given in seconds
                    }

                    if (!isNextPage) {
                        if (rsp.onlineUserList != null) {
                            onlineCount = rsp.onlineUserList.size();
                            view.showUsers(rsp.onlineUserList, true, 0);
                        } else {
                            onlineCount = 0;
                            view.showUsers(null, true, 0);
                        }
                        // Reset so the next loadUsers advances to a new page.
                        lastPageSize = 0;
                        nextUsers();
                    } else {
                        if (rsp.onlineUserList != null) {
                            // After a partial page the same page is fetched again, so the view is
                            // told to continue from the size already shown. For example, a
                            // previous 12-of-20 page gives startIndex 12, while a full page or
                            // none gives 0.
                            int startIndex = (lastPageSize > 0 && lastPageSize < paging.getPageTotal()) ? lastPageSize : 0;
                            lastPageSize = rsp.onlineUserList.size();
                            log.info("next page size: " + rsp.onlineUserList.size());
                            view.showUsers(rsp.onlineUserList, false, startIndex);
                        }
                    }
                } else {
                    // A non-zero result does not re-arm the timer, so refreshing stops until
                    // something calls nextUsers again.
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int result, int extra, Throwable throwable) {
                log.warn("GetOnLineUserList onError: " + result);
                // 601 always stops the refresh. 600 rolls back an advanced page, or stops the
                // refresh after a first-page failure. Other codes roll back an advanced page, or
                // keep the refresh running after a first-page failure.
                if (result == 601) {
                    prevUsers();
                } else if (result == 600) {
                    if (isNextPage) {
                        if (pageAdvanced) paging.prevPage();
                    } else {
                        prevUsers();
                    }
                } else {
                    if (isNextPage) {
                        if (pageAdvanced) paging.prevPage();
                    } else {
                        nextUsers();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void loadUsers() {
        log.info("getNextPageOfOnLineUsers");
        if (lastPageSize <= 0 || lastPageSize >= paging.getPageTotal()) {
            paging.nextPage();
        }
        requestOnlineUsers(true);
    }

    @Override
    public void start() {
        paging.resetPage();
        requestOnlineUsers(false);
        refreshUsers();
    }

    @Override
    public void refreshUsers() {
        getUserApi().requestExperienceCard(new MasterApiClient.ExperienceCardCallback() {
            @Override
            public void onSuccess(UserExperienceCardRsp response) {
                // The response is stored in the room controller before its result code is checked.
                getRoomInfo().setExperienceCard(response);
                if (response.result == 0) {
                    if (null != response && response.isUseCard == 1) {
                        view.updateExperienceValue();
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(response.result, 0);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int result, int extra, Throwable throwable) {
                return false;
            }
        });
    }

    private RoomController getRoomInfo() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private MasterApiClient getUserApi() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void nextUsers() {
        log.info("startRefreshTimeTask");
        refreshing = true;
        // Removing first leaves at most one refreshTask pending, so repeated calls restart the
        // delay rather than stacking refreshes.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, refreshInterval);
    }

    @Override
    public void prevUsers() {
        log.info("stopRefreshTimeTask");
        handler.removeCallbacks(refreshTask);
        refreshing = false;
    }

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The flag keeps a run that was already dispatched from requesting after prevUsers.
            if (refreshing) {
                paging.resetPage();
                requestOnlineUsers(false);
            }
        }
    };

    @Override
    public int getUserCount() {
        return onlineCount;
    }

    @Override
    public int getPageIndex() {
        return lastPageSize;
    }
}
