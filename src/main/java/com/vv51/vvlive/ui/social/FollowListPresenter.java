/*
 * Loads one user's follow list page by page, 30 entries a page, and drives the list view's
 * loading, refresh, empty and error states. useDefaultOrder and useActiveTimeOrder restart from
 * the first page with sort type 0 or 1. requestList resets or advances the shared PageCounter
 * before each request and steps it back when the request fails, so a retry asks for the same page.
 */
package com.vv51.vvlive.ui.social;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetFollowListRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class FollowListPresenter implements FansListContract.Presenter {

    private Logger2 logger;
    /**
     * 分页管理
     */
    private PageCounter pager;
    // 列表所属用户id
    private String userId;
    private MasterApiClient protoService;
    private FragmentActivityRoot activity;

    private FansListContract.View2 view;

    private List<UserInfo> followList;
    private int requestOffset = 0;

    public FollowListPresenter(FragmentActivityRoot activity, FansListContract.View2 view, String userId) {
        this.logger = Logger2.getLogger(FollowListPresenter.class);
        this.activity = activity;

        this.userId = userId;
        this.view = view;

        pager = new PageCounter();
        // The page size of 30 must match the count passed to requestFollowList and the
        // less-than-30 check that ends paging.
        pager.setPageTotal(30);
        protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();
        // The presenter binds itself to the view here; start does nothing, so no further setup is
        // needed.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public boolean isSelf() {
        // 已登录且列表所属用户为当前登录用户
        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
            // The IDs are compared as strings, so userId must be the decimal form of the logged-in
            // user's ID. A logged-out session is never treated as self.
            return userId.equals(String.valueOf(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID()));
        }else{
            return false;
        }
    }

    @Override
    public void useDefaultOrder() {
        requestList(true, true, 0);
    }

    @Override
    public void useActiveTimeOrder() {
        requestList(true, true, 1);
    }

    @Override
    public void requestList(final boolean isFirst, final boolean showLoading, final int sortType) {
        logger.info("reqListData:  isFirstReq " + isFirst + " sortType" + sortType);
        // An empty userId returns before the pager moves or any view state changes.
        if (TextFormat.isEmpty(userId)) {
            return;
        }
        if (isFirst) {
            if (showLoading) {
                view.showLoading();
            }
            // The first page resets the index. A later page advances it before the request is
            // sent, which is why the failure paths below step it back.
            pager.resetPage();
        }else{
            pager.nextPage();
        }
        // userId must be numeric text, because Long.valueOf throws NumberFormatException on
        // anything else.
        protoService.requestFollowList(Long.valueOf(userId), 30, pager.getPageIndex(), sortType, new MasterApiClient.FollowListCallback() {
            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int errorCode, int subCode, Throwable ex) {
                logger.warn("GetFollowList OnError: " + errorCode);
                // A failed first page ends the header refresh and shows the no-network view. A
                // failed later page steps the index back and only stops the footer refresh.
                if (isFirst) {
                    view.finishHeaderRefresh();
                    if (showLoading) {
                        view.hideLoading();
                    }
                    view.showNoNetView();
                }else{
                    pager.prevPage();
                    view.finishFooterRefresh();
                }
                return true;
            }

            @Override
            public void onFollowList(GetFollowListRsp rsp) {
                logger.info("GetFollowList OnRsp: " + rsp.result);
                // The loading indicator was shown only for a first request with showLoading, so it
                // is hidden only in that case.
                if (isFirst && showLoading) {
                    view.hideLoading();
                }
                if (!isFirst) {
                    view.finishFooterRefresh();
                }else{
                    view.finishHeaderRefresh();
                }
                if (rsp.result == 0) { //成功
                    if (rsp.getFollowUserList() != null) {
                        // A short page ends paging. For example, 12 entries disable footer
                        // refresh, while exactly 30 keep it on; a following page of 0 entries then
                        // disables it.
                        if (rsp.getFollowUserList().size() < 30) { //不够一次请求的数量，说明没有更多
                            view.setFooterRefreshDisabled(true);
                        }else{
                            view.setFooterRefreshDisabled(false);
                        }
                        logger.info("getList size: ---->> " + rsp.getFollowUserList().size());
                        // After the next line, followList refers to the response's own list.
                        followList = new ArrayList<UserInfo>();
                        followList = rsp.getFollowUserList();
                        // isFirst tells the view whether this page starts the list or follows
                        // earlier pages; the total from getFollowCount goes with it.
                        view.showList(rsp.getFollowUserList(), rsp.getFollowCount(), isFirst);
                    }else{
                        // A null list on a later page changes nothing beyond the footer refresh
                        // already finished above.
                        if (isFirst) {
                            //没有数据页面的显示
                            view.showEmptyView();
                        }
                    }
                }else{//有错误
                    // As in OnError, a non-zero result on a later page steps the page index back.
                    if (!isFirst) {
                        pager.prevPage();
                    }
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }

            }
        });
    }
}
