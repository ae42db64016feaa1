/*
 * Loads the gift ranking for one live session in pages of 20 and hands each page to the view. Each
 * call to requestList first moves the page index: a refresh starts over, a load-more moves ahead.
 * It then asks getLiveTicketTop for that page, keyed by liveId. The callback closes the pull
 * gesture and shows the rows, the total or the empty view. A failed load-more moves the page index
 * back so the same page is requested next time. The state used, such as pageHelper, view and
 * currentUserId, is inherited from TopFansPresenter.
 */
package com.vv51.vvlive.ui.show.giftcontributor;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetTopFansListRsp;
import com.vv51.vvlive.ui.social.TopFansContract;
import com.vv51.vvlive.ui.social.TopFansPresenter;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class UserTopFansPresenter extends TopFansPresenter {
    // Id the list is requested for; userId is still used for the empty and ownership checks
    private String liveId;

    /**
     * userId gates the request and sets the self flag. liveId is the id sent in the request, so
     * it must parse as a long.
     */
    public UserTopFansPresenter(TopFansContract.View2 view, String userId, String liveId) {
        super(view, userId);
        this.liveId = liveId;
    }


    @Override
    public void requestList(final boolean isRefresh, final boolean showLoading) {

        logger.info("reqListData");
        // The gate checks userId, not liveId, so an empty userId blocks the request even when
        // liveId is set.
        if (!TextFormat.isEmpty(userId)) {
            if (isRefresh) {
                if (showLoading) {
                    view.showLoading();
                }
                // Both page moves happen before getPageIndex is read for the request below.
                pageHelper.resetPage();
            } else {
                pageHelper.nextPage();
            }
            // liveId must parse as a long; Long.valueOf throws on an empty or non-numeric value.
            protoClient.getLiveTicketTop(Long.valueOf(liveId), 20, pageHelper.getPageIndex(), new MasterApiClient.TopFansCallback() {
                @Override
                public void onTopFans(GetTopFansListRsp getTopFansListRsp) {

                    logger.info("GetTopFansList OnRsp: " + getTopFansListRsp.result);
                    // The loading indicator is hidden only when this call showed it, that is on a
                    // refresh with showLoading set.
                    if (isRefresh && showLoading)
                        view.hideLoading();
                    if (!isRefresh)
                        view.finishFooterRefresh();
                    else
                        view.finishHeaderRefresh();
                    if (getTopFansListRsp.result == 0) {
                        if (getTopFansListRsp.getTopFansList() != null) {// 加载数据
                            // With fewer than 20 rows the footer is disabled, for example 5 rows
                            // ends paging. Exactly 20 keeps the footer available.
                            if (getTopFansListRsp.getTopFansList().size() < 20) {
                                view.setFooterRefreshDisabled(true);// 无更多数据
                            } else {
                                view.setFooterRefreshDisabled(false);
                            }
                            if (getTopFansListRsp.getTicketTotal() != null) {
                                view.showTicketTotal(getTopFansListRsp.getTicketTotal());
                            } else {
                                view.showTicketTotal(0);
                            }
                            // The self flag compares userId, not liveId, with currentUserId.
                            // isRefresh makes the view clear its rows first.
                            view.showList(getTopFansListRsp.getTopFansList(), Long.valueOf(userId) == currentUserId, isRefresh);
                        } else {
                            // A null list on a load-more leaves the rows as they are; only a
                            // refresh shows the empty view.
                            if (isRefresh) {
                                view.showEmptyView(Long.valueOf(userId) == currentUserId);
                            }

                        }
                    } else { // 网络请求失败
                        // Here the error is reported before the page rollback; the order does not
                        // matter, since the two steps do not depend on each other.
                        NetErrorHandler.showRequestErrorDefault(getTopFansListRsp.result, 0);
                        if (!isRefresh) {
                            pageHelper.prevPage();
                        }
                    }

                }

                @Override
                public boolean OnError(int i, int i1, Throwable throwable) {
                    logger.info("GetTopFansList OnError");
                    // Refresh failures show the retry view, whose retry requests the first page
                    // again with loading. Load-more failures roll the page back and only stop the
                    // footer.
                    if (isRefresh) {
                        view.finishHeaderRefresh();
                        if (showLoading) {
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
}
