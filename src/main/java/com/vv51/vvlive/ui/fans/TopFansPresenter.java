/*
 * Loads pages of 30 top-fans entries for one user and hands them to a View2. A PageCounter tracks
 * which page to ask for: a refresh resets it, a footer load moves it forward, and a failed page
 * load steps it back so the next attempt asks for the same page again. The response callbacks end
 * the refresh animation, decide from the page size whether more pages may follow, and report empty
 * or error states to the view.
 */
package com.vv51.vvlive.ui.fans;

import android.app.Activity;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetTopFansListRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

/**
 * 总榜详细数据presenter
 */

public class TopFansPresenter implements UserInfoView.Presenter
{
    private Logger2 logger = Logger2.getLogger(this.getClass().getName());

    private FragmentActivityRoot activity;
    private MasterApiClient api;
    private PageCounter pager;
    private UserInfoView.View2 view;
    private String userId;

    public TopFansPresenter(Activity activity, UserInfoView.View2 view, String userId)
    {
        this.activity = (FragmentActivityRoot) activity;
        this.userId = userId;
        this.view = view;

        pager = new PageCounter();
        // The page size of 30 must match the count sent to getTopFans and the size check in the
        // callback.
        pager.setPageTotal(30);
        api = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void start() {

    }

    public void loadData(final boolean refresh, final boolean showLoading) {
        // An empty user id returns before the pager or view is touched; otherwise Long.valueOf
        // below needs the id to be numeric.
        if(TextFormat.isEmpty(userId))
        {
            return;
        }
        // The loading view appears only for a refresh that asks for it; a page load never shows
        // it.
        if (refresh) {
            if (showLoading) {
                view.showLoading();
            }
            pager.resetPage();
        } else {
            pager.nextPage();
        }

        api.getTopFans(Long.valueOf(userId), 30, pager.getPageIndex(), new MasterApiClient.TopFansCallback() {
            @Override
            public void onTopFans(GetTopFansListRsp rsp) {
                if (refresh && showLoading) {
                    view.hideLoading();
                }


                if (!refresh)
                    view.endHeaderRefresh();
                else
                    view.endFooterRefresh();

                if (rsp.result == 0) {
                    logger.info("reqListData-->GetTopFansList-->success");
                    if (rsp.getTopFansList() != null) {
                        // A full page of 30 leaves footer loading on because more may follow,
                        // while a short page of e.g. 12 turns it off; if the last page holds
                        // exactly 30, one further request is needed to find the end.
                        if (rsp.getTopFansList().size() < 30)
                            view.setFooterRefreshDisabled(true);
                        else
                            view.setFooterRefreshDisabled(false);

                        view.showTickets(rsp.getTopFansList(), refresh);
                    } else {
                        // A null list on a page load keeps the current rows and only stops further
                        // paging; a null list on a refresh shows the empty state.
                        if (refresh) {
                            view.showEmpty(true);
                        }
                        view.setFooterRefreshDisabled(true);
                    }
                } else {//错误码处理
                    // On a server error code the list is left unchanged, and a failed page request
                    // steps the pager back.
                    if (!refresh)
                        pager.prevPage();
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int error, int extra, Throwable cause) {
                logger.warn("reqListData-->GetTopFansList-->OnError-->" + error);
                // 刷新数据
                if (refresh) {
                    view.endFooterRefresh();
                    if (showLoading) {
                        view.hideLoading();
                    }
                    view.showError(true);
                } else {// 翻页
                    pager.prevPage();
                    view.endHeaderRefresh();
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
