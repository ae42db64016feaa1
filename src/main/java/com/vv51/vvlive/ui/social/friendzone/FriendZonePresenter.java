/*
 * Backs a user's profile page. It fetches the profile, two paged live lists, two content feeds and
 * a title list through the API client, and sends follow, block, unblock and report requests
 * through the contact service. Every request is asynchronous, and callbacks that touch the view
 * first check that it is still attached; onRefreshNeeded sets the view to null, after which late
 * replies are dropped. The cached userInfo is shared state: the follow and block toggles read it
 * and their callbacks update it. currentTab and the two PageCounters record which live list is
 * showing and which page to ask for next.
 */
package com.vv51.vvlive.ui.social.friendzone;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.GetMyLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserContentListRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserPageRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserTitleInfoRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class FriendZonePresenter implements FriendZoneContract.FriendZonePresenter {
    private Logger2 logger = Logger2.getLogger(FriendZonePresenter.class);

    /**
     * Set to null by onRefreshNeeded; the callbacks test it so that replies arriving after that
     * leave the screen alone.
     */
    private FriendZoneContract.FriendZoneView view;
    /**
     * Decimal user id. loadUserPage and updateCount skip empty values, but the other requests
     * parse it directly with Long.valueOf or Long.parseLong, so a non-numeric id throws
     * NumberFormatException when they are made.
     */
    private String userId;
    private ContactMaster masterService;
    private MasterApiClient userService;
    /**
     * Live info from the last profile reply, replaced only when a reply carries one;
     * getPushLiveInfo returns it.
     */
    private PushLiveInfo pushLiveInfo;
    /**
     * Profile from the last successful profile reply. Follow state 1 means followed and 0 not
     * followed, and black state 1 means blocked and 0 not blocked, as the callbacks below write
     * them.
     */
    private UserInfo userInfo;
    /**
     * 0 selects the first live list and any other value the second; only updateCount writes it.
     */
    private int currentTab = 0;
    private List<PushLiveInfo> liveList;
    private List<PushLiveInfo> otherLiveList;
    /**
     * Both pagers are set up with setPageTotal(20), the same 20 that updateCount passes as the
     * page size.
     */
    private PageCounter liveListPager;
    private PageCounter otherLiveListPager;

    /**
     * Registers itself on the view first so the view can call back; no request is sent until start
     * runs.
     */
    public FriendZonePresenter(FriendZoneContract.FriendZoneView view, String userId) {
        this.view = view;
        this.view.setPresenter(this);
        this.userId = userId;
        liveListPager = new PageCounter();
        otherLiveListPager = new PageCounter();
        liveListPager.setPageTotal(20);
        otherLiveListPager.setPageTotal(20);
        userService = AppCore.getInstance().getAppComponent().getMasterApiClient();
        masterService = AppCore.getInstance().getAppComponent().getContactMaster();
    }


    /**
     * Fetches the profile and pushes follow count, profile, top fans and live state to the view;
     * an empty id sends nothing. Only result 0 changes state, a non-zero result leaves the view as
     * it was, and a transport error only ends the header refresh.
     */
    public void loadUserPage(String userId) {

        if (!TextFormat.isEmpty(userId)) {
            logger.info("inner userId: ---->> " + userId);
            userService.requestUserPage(Long.valueOf(userId), new MasterApiClient.UserPageCallback() {
                @Override
                public void onUserPage(GetUserPageRsp getUserPageRsp) {
                    if (view != null && getUserPageRsp.result == 0) {
                        userInfo = getUserPageRsp.userInfo;
                        if (getUserPageRsp.liveInfo != null) {
                            // The live info is given the user record's external id so the object
                            // returned by getPushLiveInfo carries it.
                            pushLiveInfo = getUserPageRsp.liveInfo;
                            pushLiveInfo.setUserIDExt(userInfo.getUserIDExt());
                        }
                        view.showFollowState(getUserPageRsp.getUserInfo().getSendSize());
                        view.showProfile(getUserPageRsp.getUserInfo());
                        view.showTickets(getUserPageRsp.getTopFansList());
                        // isLiving is passed straight through as the footer-refresh disabled flag.
                        view.setFooterRefreshDisabled(getUserPageRsp.isLiving());
                        // Badges change only when the reply carries a state, so a missing field
                        // keeps the previous badge.
                        if (getUserPageRsp.getUserInfo().getFollowState() != null)
                            view.updateTabBadge(getUserPageRsp.getUserInfo().getFollowState(), false);
                        if (getUserPageRsp.getUserInfo().getBlackState() != null)
                            view.updatePageBadge(getUserPageRsp.getUserInfo().getBlackState(), false);

                    }
                }

                @Override
                public boolean OnError(int errorCode, int responseCode, Throwable error) {
                    if (view != null) {
                        view.finishHeaderRefresh();
                    }
                    return true;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    @Override
    public void finishRefresh() {
        // Toggles following from the cached profile: follow state 0 sends follow and any other
        // value sends unfollow. Before the profile has loaded it does nothing.
        if (userInfo != null) {
            if (userInfo.getFollowState() == 0) {
                follow();
            } else {
                unfollow();
            }
        }
    }

    @Override
    public void finishLoading() {
        // With black state 0 it only asks the view to finish its root refresh; any other value
        // sends the unblock request. Before the profile loads it does nothing.
        if (userInfo != null) {
            if (userInfo.getBlackState() == 0) {
                view.finishRootRefresh();
            } else {
                unblock();
            }
        }
    }

    private void follow() {

        // On result 0 the local state becomes followed and not blocked, and both badges are
        // updated with false. A non-zero result goes to the view's showItemCount rather than the
        // shared error handler used elsewhere.
        masterService.follow(Long.valueOf(userId), new MasterApiClient.FollowCallback() {

            @Override
            public void onResult(FollowRsp followRsp) {
                if (view != null) {
                    if (followRsp.result == 0) {
                        userInfo.setFollowState(1);
                        view.updateTabBadge(1, false);

                        userInfo.setBlackState(0);
                        view.updatePageBadge(0, false);
                    } else {
                        view.showItemCount(followRsp.result);
                    }

                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int errorCode, int responseCode,
                                   Throwable exception) {
                return false;
            }

        });
    }

    private void unfollow() {
        // On success only the follow flag is cleared; the block state is left unchanged. Failures
        // go to the shared error handler.
        masterService.unfollow(Long.valueOf(userId),
                new MasterApiClient.CancelFollowCallback() {

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public boolean OnError(int errorCode, int responseCode,
                                           Throwable exception) {
                        return false;
                    }

                    @Override
                    public void onFollowCancelled(VVProtoRsp followRsp) {
                        if (view != null) {
                            if (followRsp.result == 0) {

                                userInfo.setFollowState(0);
                                view.updateTabBadge(0, false);
                            } else {
                                NetErrorHandler.showRequestErrorDefault(
                                        followRsp.result,
                                        0);
                            }

                        }
                    }
                });

    }

    @Override
    public void hideNoNetwork() {
        // Shows the page index for the cached block state; before the profile loads it does
        // nothing.
        if (userInfo != null) {
            view.showPageIndex(userInfo.getBlackState());
        }
    }

    @Override
    public void showEmptyView() {

        // Adds the user to the blacklist. On success the local state becomes blocked and not
        // followed, and the page badge is updated with true, while the profile load passes false.
        masterService.addBlackRemote(Long.valueOf(userId),
                new MasterApiClient.SetBlackCallback() {

                    @Override
                    public void onBlackSet(VVProtoRsp setBlackRsp) {
                        if (view != null) {
                            if (setBlackRsp.result == 0) {
                                userInfo.setBlackState(1);
                                userInfo.setFollowState(0);
                                view.updateTabBadge(0, false);
                                view.updatePageBadge(1, true);
                            } else {
                                NetErrorHandler.showRequestErrorDefault(
                                        setBlackRsp.result,
                                        0);
                            }

                        }
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public boolean OnError(int errorCode, int responseCode,
                                           Throwable exception) {
                        return false;
                    }
                });
    }

    @Override
    public void hideEmptyView() {
        // Reports the user with the fixed reason 1 and no text. Success shows a thank-you toast
        // and errors are only logged, so this callback never touches the view.
        userService.reportUser(Long.valueOf(userId), null, 1, new MasterApiClient.ReportUserCallback() {
            @Override
            public void onUserReported(VVProtoRsp reportUserRsp) {
                if (reportUserRsp.result == 0) {
                    ToastHelper.getInstance().showToastRes(R.string.thanks_report);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                logger.warn("reportUser OnError " + i);
                return false;
            }

        });
    }

    @Override
    public void showNoNetwork() {
        // Loads the next page of the current live list. The pager is advanced first so that
        // updateCount, called without refresh, reads the new index; if that request fails,
        // updateCount steps the pager back so a retry asks for the same page.
        if (currentTab == 0) {
            liveListPager.nextPage();
        } else {
            otherLiveListPager.nextPage();
        }
        updateCount(currentTab, false);
    }

    @Override
    public void start() {
        // Initial load in this order: profile, first live list from a fresh pager, the first page
        // of both content feeds with createTime 0, then the medal section.
        loadUserPage(userId);
        updateCount(0, true);
        loadContents(false, 0);
        requestContents(false, 0);
        showContentsLoading();
    }

    @Override
    public int getContentCount() {
        // Returns the tab last passed to updateCount.
        return currentTab;
    }

    @Override
    public void updateCount(final int type, final boolean refresh) {
        // Requests one 20-item page of live list type. With refresh, that list's pager is
        // replaced, so the request uses a fresh pager's index; otherwise it uses the current
        // index, which showNoNetwork has already advanced. Example: type 1 with refresh false
        // after one nextPage asks for whatever index otherLiveListPager has moved to.
        currentTab = type;
        int page = 0;
        if (type == 0) {
            if (refresh) {
                liveListPager = new PageCounter();
                liveListPager.setPageTotal(20);
            }
            page = liveListPager.getPageIndex();
        } else {
            if (refresh) {
                otherLiveListPager = new PageCounter();
                otherLiveListPager.setPageTotal(20);
            }
            page = otherLiveListPager.getPageIndex();
        }
        if (!TextFormat.isEmpty(userId)) {
            userService.getMyLiveList(type, page, 20, Long.parseLong(userId), new MasterApiClient.MyLiveListCallback() {
                @Override
                public void onMyLiveListRsp(GetMyLiveListRsp getMyLiveListRsp) {
                    if (view != null) {
                        view.showEmptyView();
                        if (getMyLiveListRsp.result == 0) {
                            // A successful reply with no list sends null to the view and leaves
                            // the cached list untouched.
                            if (getMyLiveListRsp.live == null) {
                                view.showLiveList(null, refresh);
                            } else {
                                view.setSelectedTab(getMyLiveListRsp.liveSize);
                                if (type == 0) {
                                    if (liveList == null) {
                                        liveList = new ArrayList<>();
                                    }
                                    // Fewer than 20 items means this was the last page, so header
                                    // refresh is turned off; a full page keeps it on. Example: 12
                                    // items disables it, and 20 leaves it enabled.
                                    if (getMyLiveListRsp.live.size() < 20) {
                                        view.setHeaderRefreshDisabled(true);
                                    } else {
                                        view.setHeaderRefreshDisabled(false);
                                    }
                                    // Refresh replaces the cache, otherwise the page is appended.
                                    // The cache grows across pages, but the view is sent only the
                                    // new page.
                                    if (refresh) {
                                        liveList.clear();
                                    }
                                    liveList.addAll(getMyLiveListRsp.live);
                                    view.showLiveList(getMyLiveListRsp.live, refresh);
                                } else {
                                    if (otherLiveList == null) {
                                        otherLiveList = new ArrayList<>();
                                    }
                                    // Same rules as the first list, applied to the second list's
                                    // cache.
                                    if (getMyLiveListRsp.live.size() < 20) {
                                        view.setHeaderRefreshDisabled(true);
                                    } else {
                                        view.setHeaderRefreshDisabled(false);
                                    }
                                    if (refresh) {
                                        otherLiveList.clear();
                                    }
                                    otherLiveList.addAll(getMyLiveListRsp.live);
                                    view.showLiveList(getMyLiveListRsp.live, refresh);
                                }
                            }
                        }
                    }
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }

                @Override
                public boolean OnError(int errorCode, int responseCode,
                                       Throwable exception) {
                    if (view != null) {
                        view.showEmptyView();
                        // For a non-refresh request the pager is stepped back to undo the advance
                        // made by showNoNetwork. A refresh used a new pager, so it needs no undo.
                        if (type == 0 && !refresh) {
                            liveListPager.prevPage();
                        }
                        if (type == 1 && !refresh) {
                            otherLiveListPager.prevPage();
                        }
                        view.hideLoading();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void setFooterRefreshDisabled(boolean tab) {
        if (tab) {
            if (liveList == null) {
                updateCount(0, true);
            } else {
                view.showLiveList(liveList, true);
            }
        } else {
            if (otherLiveList == null) {
                updateCount(1, true);
            } else {
                view.showLiveList(otherLiveList, true);
            }
        }
    }

    @Override
    public PushLiveInfo getPushLiveInfo() {
        return pushLiveInfo;
    }

    @Override
    public void loadContents(final boolean refresh, long createTime) {

        // Fetches up to 25 items older than createTime using mode 0. start and retry pass 0 for
        // the first page, and the footer passes the last item's createTime as the cursor.
        userService.requestUserContentListByUserId(Long.valueOf(userId), 25, createTime, 0,
                new MasterApiClient.UserContentListCallback() {

                    @Override
                    public void onUserContentList(
                            GetUserContentListRsp uReq) {
                        if (view != null) {
                            view.hideEmptyView();
                            if (uReq.result == 0) {
                                if (uReq.getUserContents() != null && uReq.getUserContents().size() > 0) {
                                    int pageSize = uReq.getUserContents().size();
                                    // Walks backwards so that removing an item does not shift the
                                    // indices still to be visited; items with delState 1 or
                                    // viewType 2 are removed.
                                    for (int i = uReq.getUserContents().size() - 1; i >= 0; i--) {
                                        if (uReq.getUserContents().get(i).getDelState() == 1 || uReq.getUserContents().get(i).getViewType() == 2) {
                                            uReq.getUserContents().remove(i);
                                        }
                                    }
                                    view.showContents(uReq.getUserContents(), refresh);
                                    // Counted before filtering, so a full page of 25 with removed
                                    // items is not read as the last page.
                                    if (pageSize < 25) {
                                        // Set only for a short page; a full page leaves the flag
                                        // as it was.
                                        view.setLoadingVisible(true);
                                    }
                                } else {
                                    view.showContents(null, refresh);
                                }
                            } else {
                                // Non-zero results go to the shared error handler and the shown
                                // contents stay as they were.
                                NetErrorHandler.showRequestErrorDefault(
                                        uReq.result,
                                        0);
                            }
                        }
                    }

                    @Override
                    public boolean OnError(int errorCode, int responseCode,
                                           Throwable exception) {
                        if (view != null) {
                            view.hideEmptyView();
                            view.showLoading();
                        }
                        return true;
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                }
        );
    }

    /**
     * Only shows the medal section; it sends no request, and it must not be called once the view
     * has been detached.
     */
    public void showContentsLoading() {
        view.setMedalSectionVisible(true);
    }

    @Override
    public void requestContents(final boolean refresh, long createTime) {
        // The same 25-item fetch and filtering as loadContents, but with mode 1, and the results
        // are delivered through showMoreContents and setTicketSectionVisible.
        userService.requestUserContentListByUserId(Long.valueOf(userId), 25, createTime, 1,
                new MasterApiClient.UserContentListCallback() {

                    @Override
                    public void onUserContentList(
                            GetUserContentListRsp uReq) {
                        if (view != null) {
                            view.showNetworkError();
                            if (uReq.result == 0) {
                                if (uReq.getUserContents() != null && uReq.getUserContents().size() > 0) {
                                    // Taken before filtering, so items removed from a full page of
                                    // 25 do not make it look short.
                                    int pageSize = uReq.getUserContents().size();
                                    for (int i = uReq.getUserContents().size() - 1; i >= 0; i--) {
                                        if (uReq.getUserContents().get(i).getDelState() == 1 || uReq.getUserContents().get(i).getViewType() == 2) {
                                            uReq.getUserContents().remove(i);
                                        }
                                    }
                                    view.showMoreContents(uReq.getUserContents(), refresh);
                                    if (pageSize < 25) {
                                        view.setTicketSectionVisible(true);
                                    }
                                } else {
                                    view.showMoreContents(null, refresh);
                                }
                            } else {
                                NetErrorHandler.showRequestErrorDefault(uReq.result, 0);
                            }
                        }
                    }

                    @Override
                    public boolean OnError(int errorCode, int responseCode,
                                           Throwable exception) {
                        if (view != null) {
                            view.showNetworkError();
                            view.hideLoadingView();
                        }
                        return true;
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                }
        );
    }

    @Override
    public void onLoginRequired() {
        // Requests the user's title info with the fixed arguments 30 and 1. Result 0 passes the
        // list, the total count and the id to showMedals.
        userService.loadUserTitleInfoList(Long.parseLong(userId), 30, 1,
                new MasterApiClient.UserTitleInfoCallback() {

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public boolean OnError(int errorCode, int responseCode,
                                           Throwable exception) {
                        return false;
                    }

                    @Override
                    public void onUserTitleInfoRsp(GetUserTitleInfoRsp getUserTitleInfoRsp) {
                        if (view != null) {
                            if (getUserTitleInfoRsp.result == 0) {
                                view.showMedals(getUserTitleInfoRsp.userTitleInfos, getUserTitleInfoRsp.userTitleCount, userId);
                            } else {
                                NetErrorHandler.showRequestErrorDefault(
                                        getUserTitleInfoRsp.result,
                                        0);
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefreshNeeded() {
        if (liveList != null) {
            liveList.clear();
        }
        if (otherLiveList != null) {
            otherLiveList.clear();
        }
        view.setPresenter(null);
        view = null;
    }

    public void unblock() {
        // On success only the block state is cleared, with the page badge updated using true; the
        // follow state is left as it was.
        masterService.cancelBlackRemote(Long.valueOf(userId),
                new MasterApiClient.CancelBlackCallback() {

                    @Override
                    public void onVvProtoRsp(VVProtoRsp setBlackRsp) {
                        if (view != null) {
                            if (setBlackRsp.result == 0) {
                                userInfo.setBlackState(0);
                                view.updatePageBadge(0, true);
                            } else {
                                NetErrorHandler.showRequestErrorDefault(
                                        setBlackRsp.result,
                                        0);
                            }

                        }
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public boolean OnError(int errorCode, int responseCode,
                                           Throwable exception) {
                        return false;
                    }
                });
    }
}
