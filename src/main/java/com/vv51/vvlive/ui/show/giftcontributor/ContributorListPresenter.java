/*
 * Loads a user's monthly fans rank page by page and pushes each result into the view. requestList
 * picks the page first: reset for a refresh, advance for a load-more. It then calls
 * getMonthFansRank with a page size of 20. The callback ends the matching pull gesture and shows
 * the list, the coin total or the empty view. When a load-more fails, the page is stepped back so
 * the next pull asks for the same page again. The class relies on the inherited fields userId,
 * pageHelper, protoClient, view, currentUserId and logger.
 */
package com.vv51.vvlive.ui.show.giftcontributor;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetTopFansListRsp;
import com.vv51.vvlive.ui.social.TopFansContract;
import com.vv51.vvlive.ui.social.TopFansPresenter;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class ContributorListPresenter extends TopFansPresenter {

    public ContributorListPresenter(TopFansContract.View2 view, String userId) {
        super(view, userId);
    }

    @Override
    public void requestList(final boolean isRefresh, final boolean showLoading) {

        logger.info("reqListData");
        // With an empty userId nothing is sent and no view method is called. Otherwise userId must
        // parse as a long, or Long.valueOf throws.
        if (!TextFormat.isEmpty(userId)) {
            if (isRefresh) {
                if (showLoading) {
                    view.showLoading();
                }
                // The page index must be moved before the request, because getPageIndex is read
                // when the call is built.
                pageHelper.resetPage();
            } else {
                pageHelper.nextPage();
            }
            // The page size 20 is also the threshold checked below to decide whether more pages
            // exist.
            protoClient.getMonthFansRank(Long.valueOf(userId), 20, pageHelper.getPageIndex(), new MasterApiClient.MonthFansRankCallback() {
                @Override
                public void onMonthFansRank(GetTopFansListRsp reply) {
                    logger.info("GetTopFansList OnRsp: " + reply.result);
                    if (isRefresh && showLoading)
                        view.hideLoading();
                    if (!isRefresh)
                        view.finishFooterRefresh();
                    else
                        view.finishHeaderRefresh();
                    if (reply.result == 0) {
                        if (reply.getTopFansList() != null) {// 加载数据
                            // A page shorter than 20 is treated as the last one, for example 13
                            // rows turns load-more off. A full page of 20 keeps it on even if
                            // nothing follows; the next pull then gets fewer rows and turns it
                            // off.
                            if (reply.getTopFansList().size() < 20) {
                                view.setFooterRefreshDisabled(true);// 无更多数据
                            } else {
                                view.setFooterRefreshDisabled(false);
                            }
                            if (reply.getTicketTotal() != null) {
                                view.showTicketTotal(reply.getTicketTotal());
                            } else {
                                view.showTicketTotal(0);
                            }

                            // isRefresh doubles as the clear flag, so a refresh replaces the rows
                            // and a load-more appends them.
                            view.showList(reply.getTopFansList(), Long.valueOf(userId) == currentUserId, isRefresh);
                        } else {
                            // A null list during load-more leaves the rows already shown
                            // untouched; only a refresh switches to the empty view.
                            if (isRefresh) {
                                view.showEmptyView(Long.valueOf(userId) == currentUserId);
                            }

                        }
                    } else { // 网络请求失败
                        if (!isRefresh) {
                            // This undoes the nextPage from the request, so a retried footer pull
                            // asks for the same page instead of skipping it.
                            pageHelper.prevPage();
                        }
                        NetErrorHandler.showRequestErrorDefault(reply.result, 0);
                    }
                }

                @Override
                public boolean OnError(int errorCode, int appcode, Throwable execption) {
                    logger.info("GetTopFansList OnError");
                    // A refresh failure replaces the content with the retry view, while a
                    // load-more failure only stops the footer and keeps the rows already shown.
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
