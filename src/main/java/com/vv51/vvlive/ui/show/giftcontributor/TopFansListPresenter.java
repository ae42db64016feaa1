/*
 * Fetches a user's weekly fans rank in pages of 20 and drives the list view with the results.
 * requestList sets the page index, either back to the start for a refresh or one step forward for
 * a load-more. It then calls getWeekFansRank with a TopFansListAltCallback. The response handler
 * stops the active pull gesture and, on success, updates footer availability, the coin total and
 * the rows. On failure the page index is rolled back for load-mores, so paging stays aligned with
 * what the view holds. Shared state such as userId, pageHelper, view and currentUserId comes from
 * TopFansPresenter.
 */
package com.vv51.vvlive.ui.show.giftcontributor;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetTopFansListRsp;
import com.vv51.vvlive.ui.social.TopFansContract;
import com.vv51.vvlive.ui.social.TopFansPresenter;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class TopFansListPresenter extends TopFansPresenter {

    public TopFansListPresenter(TopFansContract.View2 view, String userId) {
        super(view, userId);
    }

    @Override
    public void requestList(final boolean isRefresh, final boolean showLoading) {

        logger.info("reqListData");
        // An empty userId skips the whole request; the view gets no callback, so nothing it
        // started is stopped here.
        if (!TextFormat.isEmpty(userId)) {
            if (isRefresh) {
                if (showLoading) {
                    view.showLoading();
                }
                // Resetting the page before reading getPageIndex makes a refresh always start from
                // the first page, however far paging had gone.
                pageHelper.resetPage();
            } else {
                pageHelper.nextPage();
            }
            // userId goes to the server as a long, so a non-numeric id throws here.
            protoClient.getWeekFansRank(Long.valueOf(userId), 20, pageHelper.getPageIndex(), new MasterApiClient.TopFansListAltCallback() {

                @Override
                public void onTopFansListRsp(GetTopFansListRsp getTopFansListAltRsp) {
                    logger.info("GetTopFansList OnRsp: " + getTopFansListAltRsp.result);
                    // hideLoading runs only when showLoading was requested, pairing with the
                    // showLoading call made before the request.
                    if (isRefresh && showLoading)
                        view.hideLoading();
                    if (!isRefresh)
                        view.finishFooterRefresh();
                    else
                        view.finishHeaderRefresh();
                    if (getTopFansListAltRsp.result == 0) {
                        if (getTopFansListAltRsp.getTopFansList() != null) {// 加载数据
                            // The row count is checked against the page size 20: for example 7
                            // rows disables load-more, while 20 rows leaves it enabled.
                            if (getTopFansListAltRsp.getTopFansList().size() < 20) {
                                view.setFooterRefreshDisabled(true);// 无更多数据
                            } else {
                                view.setFooterRefreshDisabled(false);
                            }
                            // A missing total is shown as 0 rather than leaving the previous value
                            // on screen.
                            if (getTopFansListAltRsp.getTicketTotal() != null) {
                                view.showTicketTotal(getTopFansListAltRsp.getTicketTotal());
                            } else {
                                view.showTicketTotal(0);
                            }
                            // isRefresh tells the view whether to clear its rows first, so a
                            // refresh replaces them and a load-more appends.
                            view.showList(getTopFansListAltRsp.getTopFansList(), Long.valueOf(userId) == currentUserId, isRefresh);

                        } else {
                            // A null list during paging changes nothing on screen; only a refresh
                            // shows the empty state.
                            if (isRefresh) {
                                view.showEmptyView(Long.valueOf(userId) == currentUserId);
                            }
                        }
                    } else { // 网络请求失败
                        if (!isRefresh)
                            pageHelper.prevPage();
                        NetErrorHandler.showRequestErrorDefault(getTopFansListAltRsp.result, 0);
                    }
                }

                @Override
                public boolean OnError(int code, int appcode, Throwable execption) {
                    logger.info("GetTopFansList OnError");
                    // For a refresh the whole list area switches to the retry view; for a
                    // load-more only the footer spinner stops and the page is rolled back.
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
