/*
 * Loads one user's follow list page by page from the master API client and drives a
 * FollowContract.View2 with the results. Each loadFollowList call first moves a shared
 * PageCounter, resetting it for a refresh and advancing it for a footer load, then requests 30
 * users for that page. The callback stops the matching refresh indicator and uses the page size to
 * decide whether more pages may follow. When a footer load fails, it steps the counter back so the
 * same page is requested next time.
 */
package com.vv51.vvlive.ui.fans;

import android.app.Activity;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetFollowListRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

public class FollowListPresenter implements FollowContract.Presenter {
    private FragmentActivityRoot activity;

    private Logger2 logger = Logger2.getLogger(getClass().getName());

    private FollowContract.View2 view;

    private MasterApiClient followService;

    private int pageNo = 0;

    private String userId;

    private PageCounter paging;

    /**
     * The activity must be a FragmentActivityRoot, or the cast throws ClassCastException.
     */
    public FollowListPresenter(Activity activity, FollowContract.View2 view, String userId) {
        this.activity = (FragmentActivityRoot) activity;
        this.userId = userId;
        this.view = view;
        paging = new PageCounter();
        paging.setPageTotal(30);
        followService = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void start() {

    }

    /**
     * Does nothing when userId is empty, so no indicator the caller started is stopped. A
     * non-numeric id makes Long.valueOf throw NumberFormatException before any request is sent.
     */
    public void loadFollowList(final boolean refresh, final boolean showLoading) {
        if (!TextFormat.isEmpty(userId)) {
            if (refresh) {
                if (showLoading) {
                    view.showLoading();
                }
                paging.resetPage();
            } else {
                paging.nextPage();
            }

            followService.requestFollowList(Long.valueOf(userId), 30, paging.getPageIndex(), 0, new MasterApiClient.FollowListCallback() {
                @Override
                public void onFollowList(GetFollowListRsp getFollowListRsp) {
                    // The loading layout is hidden only when this call showed it.
                    if (refresh) {
                        if (showLoading) {
                            view.hideLoading();
                        }
                    }
                    if (!refresh) {
                        view.stopFooterRefresh();
                    } else {
                        view.stopHeaderRefresh();
                    }
                    if (getFollowListRsp.result == 0) {
                        logger.info("reqListData-->GetFollowList-->success");
                        if (getFollowListRsp.getFollowUserList() != null) {
                            // A page shorter than the requested 30 marks the end: 12 users disable
                            // the footer, while exactly 30 keep it enabled even if no more follow.
                            if (getFollowListRsp.getFollowUserList().size() < 30) {
                                view.setFooterRefreshDisabled(true);
                            } else {
                                view.setFooterRefreshDisabled(false);
                            }
                            view.showUsers(getFollowListRsp.getFollowUserList(), refresh);
                        } else {
                            // A missing list on a refresh means no follows, so the empty view is
                            // shown; on a footer load the rows already shown are kept.
                            if (refresh) {
                                view.showEmptyView(true);
                            }
                            view.setFooterRefreshDisabled(true);
                        }

                    } else {
                        // The indicators were already stopped above, so only the page is stepped back
                        // on a footer load and the error message is shown.
                        if (!refresh) {
                            paging.prevPage();
                        }
                        NetErrorHandler.showRequestErrorDefault(getFollowListRsp.result, 0);
                    }
                }

                @Override
                public boolean OnError(int i, int i1, Throwable throwable) {
                    logger.warn("reqListData-->GetFollowList-->OnError-->" + i);
                    // A failed refresh leaves the list in the error state with a retry action. A
                    // failed footer load keeps the rows, steps the page back and only shows an
                    // error message.
                    if (refresh) {
                        view.stopHeaderRefresh();
                        if (showLoading) {
                            view.hideLoading();
                        }
                        view.showErrorView(true);
                    } else {
                        paging.prevPage();
                        view.stopFooterRefresh();
                        NetErrorHandler.showRequestErrorDefault(4, 0);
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
}
