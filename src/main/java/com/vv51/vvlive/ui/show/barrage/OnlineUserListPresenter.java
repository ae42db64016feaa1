/*
 * Loads the room's online users page by page, with a page total of 20, for a selection view, and
 * sends requests about the chosen users. setLoading moves the PageCounter forward, or back to the
 * first page, and requests that page for the current live id. In the callback it either replaces
 * the list (first page) or appends to it, decides from the page size whether selection is enabled,
 * and ends with loadSelection. If the request fails, a next-page load steps the counter back so
 * the next attempt asks for the same page again. updateUsers sends one call per user and then one
 * batch kickout request.
 */
package com.vv51.vvlive.ui.show.barrage;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetOnLineUserListRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.ui.show.presenter.UserSelectContract;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class OnlineUserListPresenter implements UserSelectContract.UserSelectView {
    private Logger2 log = Logger2.getLogger(OnlineUserListPresenter.class);
    private UserSelectContract.UserSelectPresenter view;
    private MasterApiClient onlineUserApi;
    private PageCounter paging;

    public OnlineUserListPresenter(UserSelectContract.UserSelectPresenter view) {
        this.view = view;
        this.view.setPresenter(this);
        onlineUserApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
        paging = new PageCounter();
        paging.setPageTotal(20);
    }

    @Override
    public void setLoading(final boolean isNextPage) {
        log.info("getOnLineUserList: ---->> isNextPage: " + true);
        if (isNextPage) {
            paging.nextPage();
        } else {
            paging.resetPage();
        }
        // The live id is read from the room controller each time a request is made.
        onlineUserApi.getOnlineUserList(getRoomInfo().getLiveId(), paging.getPageIndex(), paging.getPageTotal(), new MasterApiClient.OnLineUserListCallback() {
            @Override
            public void onOnLineUserListRsp(GetOnLineUserListRsp rsp) {
                if (rsp.result == 0) {
                    // On a first page, a null list clears the view after showSelection(null,
                    // true). On a later page, a null list only calls clearSelection.
                    if (!isNextPage) {
                        if (rsp.onlineUserList != null) {
                            view.showSelection(rsp.onlineUserList, true);
                        } else {
                            view.showSelection(null, true);
                            view.clearSelection();
                        }
                    } else {
                        if (rsp.onlineUserList != null) {
                            view.showSelection(rsp.onlineUserList, false);
                        } else {
                            view.clearSelection();
                        }
                    }
                    // For example, 12 users against a page total of 20 enables selection, while
                    // exactly 20 users or a null list disables it.
                    if (rsp.onlineUserList != null && rsp.onlineUserList.size() < paging.getPageTotal()) {
                        view.setSelectionEnabled(true);
                    } else {
                        view.setSelectionEnabled(false);
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
                // Runs for error result codes as well, after the default error display.
                view.loadSelection();
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int result, int extra, Throwable throwable) {
                // Undoes the nextPage made in setLoading, so the counter again points at the last
                // page that loaded. A failed first-page load calls confirmSelection instead.
                if (isNextPage) {
                    paging.prevPage();
                    view.loadSelection();
                } else {
                    view.confirmSelection();
                }
                return true;
            }
        });
    }

    @Override
    public void updateUsers(List<UserInfo> callIds) {
        // Each id is also sent in its own request as the array fills. An empty list gives a
        // zero-length array and no per-user calls, but the batch request is still sent if the user
        // is logged in.
        long[] userIds = new long[callIds.size()];
        for (int i = 0; i < callIds.size(); i++) {
            userIds[i] = callIds.get(i).getUserID();
            AppCore.getInstance().getAppComponent().getMasterApiClient().getRemLivePrivate(userIds[i], getRoomInfo().getLiveId(), new MasterApiClient.RemLivePrivateCallback() {
                @Override
                public void onRemLivePrivateRsp(VVProtoRsp response) {
                    if (response.result != 0) {
                        NetErrorHandler.showRequestErrorDefault(response.result, 0);
                    }
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }

                @Override
                public boolean OnError(int code, int extra, Throwable error) {
                    return false;
                }
            });
        }
        // The batch request carries the logged-in user's id and is sent only when a login exists.
        if (getLiveSession().isLoggedIn()) {
            getRoomInfo().sendKickoutBatchReq(getLiveSession().getUserInfo().getUserID(), userIds);
        }
    }

    @Override
    public void start() {
        setLoading(false);
    }

    private RoomController getRoomInfo() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private LoginManager getLiveSession() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }
}
