/*
 * Loads the users who liked a piece of content, 30 at a time, and drives the like-list view.
 * requestList shows the optional overlay, moves the page counter, then calls the like-list API
 * with the content id, page size and createTime cursor. The reply closes the matching spinner,
 * sets footer paging from the page size, and hands the rows and like total to refreshList. A
 * failure shows the no-network view on a refresh, or steps the page counter back on a load more.
 */
package com.vv51.vvlive.ui.ThumbupAndForwardList.thumbupList;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.LikeListRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class ThumbupListPresenter implements ThumbupListContract.ThumbupPresenter {
    private Logger2 logger = Logger2.getLogger(ThumbupListPresenter.class);
    // 请求次数计数器
    private PageCounter pager;
    // 父ac
    private FragmentActivityRoot activity;
    private ThumbupListContract.ThumbupView view;
    private MasterApiClient api;
    private String contentId;

    /**
     * The page total of 30 matches the page size in each request. The view's setPresenter stores
     * this presenter before the constructor returns.
     */
    public ThumbupListPresenter(FragmentActivityRoot activity, ThumbupListContract.ThumbupView view,String contentId) {
        this.activity = activity;
        this.contentId = contentId;
        this.view = view;
        pager = new PageCounter();
        pager.setPageTotal(30);
        api = AppCore.getInstance().getAppComponent().getMasterApiClient();
        view.setPresenter(this);
    }

    /**
     * 请求点赞列表数据
     */
    @Override
    public void requestList(final long createTime, final boolean isRefresh, final boolean showLoading) {
        logger.info("reqListData: " + isRefresh);
        // With an empty content id nothing happens: no request is sent and no view method is
        // called.
        if (!TextFormat.isEmpty(contentId)) {
            if (isRefresh) {
                if (showLoading) {// 显示加载框
                    view.showLoading();
                }
                // A refresh resets the page counter and a load more advances it. OnError undoes
                // the advance if a load more fails.
                pager.resetPage();
            } else {
                pager.nextPage();
            }
            // 30 is the page size. createTime is 0 on a refresh and the last row's createTime on a
            // load more.
            api.requestLikeList(contentId, 30, createTime, new MasterApiClient.LikeListCallback() {
                @Override
                public void onLikeListReceived(LikeListRsp rsp) {
                    logger.info("GetFollowList OnRsp: " + rsp.result);
                    // The overlay is hidden only for the case that showed it: a refresh with
                    // showLoading.
                    if (isRefresh && showLoading) {
                        view.hideLoading();
                    }
                    // Each reply closes exactly one spinner: the footer for a load more, the
                    // header for a refresh.
                    if (!isRefresh) {
                        view.finishRootRefresh();
                    } else {
                        view.finishHeaderRefresh();
                    }
                    if (rsp.result == 0) {
                        if (rsp.getUserLikes() != null) {
                            // A short page marks the end. Example: 12 rows disables the footer,
                            // while 30 rows keeps it enabled.
                            if (rsp.getUserLikes().size() < 30) {
                                view.setFooterRefreshDisabled(true);
                            } else {
                                view.setFooterRefreshDisabled(false);
                            }
                            logger.info("getList size: ---->> " + rsp.getUserLikes().size());
                            view.refreshList(rsp.getUserLikes(),rsp.getLikeCount(), isRefresh);
                        } else if (isRefresh) {
                            view.showNoContentView();
                        }
                    } else {
                        // A non-zero result goes to the shared error handler, and the list is left
                        // unchanged.
                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                    }
                }

                @Override
                public boolean OnError(int stateCode, int bussinessCode, Throwable error) {
                    logger.warn("GetFollowList OnError: " + stateCode);
                    if (isRefresh) { //显示无网界面
                        view.finishHeaderRefresh();
                        if (showLoading) {
                            view.hideLoading();
                        }
                        // The no-network view's retry repeats the full refresh with the overlay.
                        view.showNoNetView();
                    } else { //加载更多请求失败
                        // Undoes the nextPage made for this request, so the counter matches the
                        // pages actually loaded.
                        pager.prevPage();
                        view.finishRootRefresh();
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
    public void loadMore(long createTime) {
        // Cursor paging with no overlay and no reset; the reply appends rows.
        requestList(createTime,false,false);
    }

    @Override
    public void start() {

    }
}
