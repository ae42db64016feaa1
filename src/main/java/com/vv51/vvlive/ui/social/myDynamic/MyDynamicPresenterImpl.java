/*
 * Fetches the logged-in user's content from the master API in pages of 25 and pushes each result
 * to the view. refresh and loadMore both go through requestContentList: refresh starts at offset 0
 * and replaces the list, while loadMore passes a creation-time cursor and appends. The last
 * successful header refresh is kept in lastRsp so that a later failed first-time refresh can show
 * it again.
 */
package com.vv51.vvlive.ui.social.myDynamic;

import android.app.Activity;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.login.AccountDialogHelper;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetUserContentListRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.vvbase.log.Logger2;

public class MyDynamicPresenterImpl implements MyDynamicContract.MyDynamicPresenter{

    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private MasterApiClient contentApi;
    private LoginManager userSession;

    private MyDynamicContract.MyDynamicView view;
    /**
     * Set only by a successful header refresh and read only when a first-time header refresh
     * fails.
     */
    private GetUserContentListRsp lastRsp;
    private FragmentActivityRoot hostActivity;

    public MyDynamicPresenterImpl(Activity activity, MyDynamicContract.MyDynamicView view){
        this.hostActivity = (FragmentActivityRoot)activity;
        this.view = view;
        contentApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
        userSession = AppCore.getInstance().getAppComponent().getLoginManager();
    }

    @Override
    public void start() {

    }

    @Override
    public void refresh(boolean isFirstTime) {
        logger.info("pullToRefreshHeader");
        requestContentList(0, true, isFirstTime);
    }


    @Override
    public void loadMore(long stamp) {
        logger.info("pullToRefreshFooter");
        requestContentList(stamp,false,false);

    }

    private void requestContentList(long offset, final boolean headerRefresh, final boolean isFirstTime){

        logger.info( "reqUserContentList");
        // When logged out, only the login dialog is shown: no request is sent and the view gets no
        // callback.
        if(!userSession.isLoggedIn()){
            AccountDialogHelper.showMultipleLoginDialog();
        }else {
            contentApi.requestUserContentListByUserId(userSession.getUserInfo().getUserID(), 25, offset, 0, new MasterApiClient.UserContentListCallback() {
                @Override
                public void onUserContentList(GetUserContentListRsp response) {
                    // The matching spinner is ended first, for both success and non-zero result
                    // codes.
                    if (headerRefresh){
                        view.completeHeaderRefresh();
                    } else{
                        view.completeFooterRefresh();
                    }
                    if (response.result == 0) {
                        if (headerRefresh) {
                            // Only first-page responses are cached, since the fallback redraws the
                            // list from scratch.
                            lastRsp = response;
                        }
                        if (response.getUserContents() != null && response.getUserContents().size() > 0) {
                            view.showContentList(response.getUserContents(), headerRefresh);
                            // A load-more page under 25 items disables the footer; any non-empty
                            // header page re-enables it. Example: 18 items on load-more disable
                            // it, 18 on refresh enable it.
                            if (!headerRefresh && response.getUserContents().size() < 25) {
                                view.setFootRefreshDisabled(true);
                            } else {
                                view.setFootRefreshDisabled(false);
                            }
                        } else {
                            // With an empty page the rows and footer state stay as they were and
                            // the view rechecks its empty state.
                            view.updateEmptyView();
                        }
                    } else {
                        // A non-zero result is reported through NetErrorHandler and leaves the
                        // list unchanged.
                        NetErrorHandler.showRequestErrorDefault(response.result, 0);
                    }
                }

                @Override
                public boolean OnError(int verifyId, int status, Throwable tr) {
                    if (headerRefresh) {
                        view.completeHeaderRefresh();
                        if (isFirstTime && lastRsp != null && lastRsp.getUserContents() != null && lastRsp.getUserContents().size() > 0) {
                            // headerRefresh is true here, so showContentList clears the rows and
                            // refills them from the cached page.
                            view.showContentList(lastRsp.getUserContents(), headerRefresh);
                        } else {
                            view.showLoadError();
                        }
                    } else {
                        // A failed load-more only ends the footer spinner, leaving the rows as
                        // they were.
                        view.completeFooterRefresh();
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
