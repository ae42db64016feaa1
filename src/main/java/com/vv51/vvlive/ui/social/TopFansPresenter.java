/*
 * Loads a user's top-fans ranking, 20 entries per page, and feeds it with the ticket total to a
 * TopFansContract.View2. requestList adjusts a PageCounter and then requestTopFans sends the
 * request. The callback closes the matching refresh indicator, sets footer loading and passes the
 * rows on. Whether the list is the viewer's own comes from comparing the user ID with the
 * logged-in ID captured at construction.
 */
package com.vv51.vvlive.ui.social;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetTopFansListRsp;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

public class TopFansPresenter implements TopFansContract.Presenter {

    protected Logger2 logger = Logger2.getLogger(getClass().getName());

    protected TopFansContract.View2 view;

    protected PageCounter pageHelper;
    protected MasterApiClient protoClient;

    protected String userId;
    /**
     * Read once in the constructor and left at 0 when logged out; a later login does not update
     * it.
     */
    protected long currentUserId = 0L;

    public TopFansPresenter(TopFansContract.View2 view, String userId) {
        this.userId = userId;
        this.view = view;
        pageHelper = new PageCounter();
        pageHelper.setPageTotal(30);
        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn())
            currentUserId = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestList(final boolean refresh, final boolean withLoading) {
        logger.info("reqListData");

        if (TextFormat.isEmpty(userId)) {//还没取到userId，就不进行联系人拉取
            return;
        }

        if (refresh) {//下拉刷新
            if (withLoading) {
                view.showLoading();
            }
            pageHelper.resetPage();
        } else {//上拉刷新
            // Loading more moves to the next page before the request. A failure moves it back.
            pageHelper.nextPage();
        }

        requestTopFans(refresh,withLoading);


    }

    private void requestTopFans(final boolean refresh, final boolean withLoading) {
        // Sends page size 20 with the page index that requestList has already moved, so it must
        // run after that step.
        protoClient.getTopFans(Long.valueOf(userId), 20, pageHelper.getPageIndex(), new MasterApiClient.TopFansCallback() {
            @Override
            public void onTopFans(GetTopFansListRsp data) {
                logger.info("GetTopFansList OnRsp: "+data.result);
                if (refresh) {
                    if (withLoading) {
                        view.hideLoading();
                    }
                }
                if (!refresh)
                    view.finishFooterRefresh();
                else
                    view.finishHeaderRefresh();
                if (data.result==0) {
                    if (data.getTopFansList() == null) {
                        if (refresh) {
                            // Long.valueOf's result is unboxed to compare with currentUserId, so
                            // the numbers themselves are compared; e.g. "42" against 42 is true.
                            view.showEmptyView(Long.valueOf(userId) == currentUserId);
                        }
                    }
                    else {
                        // Fewer than 20 rows is treated as the last page; e.g. 7 rows turn footer
                        // loading off.
                        if(data.getTopFansList().size()<20) {
                            view.setFooterRefreshDisabled(true);
                        }
                        else {
                            view.setFooterRefreshDisabled(false);
                        }
                        // A missing ticket total is shown as 0.
                        if (data.getTicketTotal() != null)
                            view.showTicketTotal(data.getTicketTotal());
                        else
                            view.showTicketTotal(0);
                        view.showList(data.getTopFansList(),Long.valueOf(userId) == currentUserId,refresh);
                    }
                }
                else {
                    // Only a later page steps back; a refresh stays on page one.
                    if (!refresh)
                        pageHelper.prevPage();
                    NetErrorHandler.showRequestErrorDefault(data.result,0);
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                logger.info("GetTopFansList OnError");
                // A failed refresh shows the net-error view; a failed later page only restores the
                // counter and ends the footer indicator.
                if (refresh) {
                    view.finishHeaderRefresh();
                    if (withLoading) {
                        view.hideLoading();
                    }
                    view.showNetError();
                } else {
                    pageHelper.prevPage();
                    view.finishFooterRefresh();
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
