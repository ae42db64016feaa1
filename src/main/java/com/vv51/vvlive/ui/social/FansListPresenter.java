/*
 * Loads a user's fans list from MasterApiClient page by page and pushes the results into a
 * FansListContract.View2. Each requestList call moves a PageCounter, resetting it for a refresh or
 * advancing it for a later page, then sends one request for 30 entries. The callback ends the
 * matching refresh indicator, decides whether footer loading stays on and hands rows to the view.
 * A failed later page steps the counter back, so the next attempt asks for the same page.
 */
package com.vv51.vvlive.ui.social;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetFansListRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

public class FansListPresenter implements FansListContract.Presenter {

    private Logger2 logger = Logger2.getLogger(FansListPresenter.class.getName());

    private FansListContract.View2 view;

    private PageCounter pageHelper;
    private MasterApiClient protoClient;

    private String userId;
    private FragmentActivityRoot activity;

    /**
     * Registers itself with the view through setPresenter before any request is made.
     */
    public FansListPresenter(FragmentActivityRoot activity, FansListContract.View2 view, String userId) {
        this.activity = activity;
        this.userId = userId;
        this.view = view;
        pageHelper = new PageCounter();
        pageHelper.setPageTotal(30);
        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();

        view.setPresenter(this);
    }

    @Override
    public boolean isSelf() {
        // False when nobody is logged in; otherwise the stored ID is compared with the logged-in
        // ID as text, so "42" matches user 42 but "042" does not.
        boolean isSelf = false;

        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
            isSelf = userId.equals(String.valueOf(
                    AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID()));
        }
        return isSelf;
    }

    @Override
    public void start() {

    }

    @Override
    public void useDefaultOrder() {

    }

    @Override
    public void useActiveTimeOrder() {

    }

    @Override
    public void requestList(final boolean refresh, final boolean withLoading, final int index) {

        if (TextFormat.isEmpty(userId)) {//还没取到userId，就不进行联系人拉取
            return;
        }

        if (refresh) {//下拉刷新
            if (withLoading) {
                view.showLoading();
            }
            pageHelper.resetPage();
        } else {//上拉刷新
            pageHelper.nextPage();
        }

        logger.info("reqListData: " + refresh);

        // The user ID string must parse as a long here.
        protoClient.requestFansList(Long.valueOf(userId), 30, pageHelper.getPageIndex(), new MasterApiClient.FansListCallback() {
            @Override
            public void onFansList(GetFansListRsp data) {
                logger.info("reqListData OnRsp: "+data.result);
                // Only a refresh started with withLoading showed the overlay, so only that case
                // hides it.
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
                    // A null list shows the empty view only on refresh; a null later page leaves
                    // the current rows as they are.
                    if (data.getFansUserList() == null) {
                        if (refresh) {
                            view.showEmptyView();
                        }
                    }
                    else {
                        // A page shorter than 30 is treated as the last one: e.g. 12 rows turn
                        // footer loading off, while exactly 30 keep it on.
                        if(data.getFansUserList().size()<30) {
                            view.setFooterRefreshDisabled(true);
                        }
                        else {
                            view.setFooterRefreshDisabled(false);
                        }
                        view.showList(data.getFansUserList(),data.getFans(),refresh);
                    }
                }
                else {
                    // As in OnError, a failed later page steps the page index back.
                    if (!refresh) {
                        pageHelper.prevPage();
                    }
                    // Non-zero results are reported through NetErrorHandler, and the list stays
                    // unchanged.
                    NetErrorHandler.showRequestErrorDefault(data.result,0);
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                logger.info("reqListData OnError: "+i);
                // A failed refresh ends the header indicator and shows the no-network view, whose
                // retry reloads from page one; a failed later page only rolls back the counter and
                // ends the footer indicator.
                if (refresh) {
                    view.finishHeaderRefresh();
                    if (withLoading) {
                        view.hideLoading();
                    }
                    view.showNoNetView();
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
