/*
 * Loads the follow tab's data for FollowContract.View2: start fires two independent requests, one
 * for the followed users' live list and one for the first page of their VOD list, and each
 * response drives the view's lists, refresh spinners and prompts. VOD paging is kept in a
 * PageCounter with 20 entries per page, and a failed next page is rolled back so the following
 * footer pull asks for the same page again. When no user is logged in, no request is sent and only
 * the matching spinner is ended.
 */
package com.vv51.vvlive.ui.main.homepage.follow;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetFollowLiveListRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.log.Logger2;

public class FollowPresenterImpl implements FollowContract.Presenter{

    private Logger2 logger = Logger2.getLogger(FollowPresenterImpl.class);
    private FollowContract.View2 view;
    private FragmentActivityRoot activity;
    private MasterApiClient followApi;
    private LoginManager loginManager;
    /**
     * Tracks the VOD page index: it is reset on a pull to refresh and advanced on each load-more.
     */
    private PageCounter pager;


    public FollowPresenterImpl(FragmentActivityRoot activity, FollowContract.View2 followView){
        this.activity = activity;
        this.view = followView;
        pager = new PageCounter();
        // Page size of 20, sent with every VOD request and compared with the response size to
        // decide whether more pages exist.
        pager.setPageTotal(20);
        followApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
        loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
        // Registers itself with the view, which also stores this object through its own assignment
        // in FollowFragment.
        view.setPresenter(this);
    }

    /**
     * The live list is fetched whole, without paging. On success the list is replaced, and the
     * no-live prompt is shown exactly when the list comes back empty; a null list leaves the view
     * unchanged. Each response, even one with an error result, hides the no-network view, while a
     * transport error shows a toast and the retry view instead.
     */
    public void requestFollowLives(){
        logger.info("reqFollowLives");
        if(!loginManager.isLoggedIn()){
            view.finishHeaderRefresh();
        }else{
            followApi.getFollowLiveList(new MasterApiClient.FollowLiveListCallback() {
                @Override
                public void onFollowLiveListRsp(GetFollowLiveListRsp rsp) {
                    logger.info("reqFollowLives: onRsp" + rsp.result);
                    view.finishHeaderRefresh();
                    if(rsp.result == 0 && rsp.getLives() != null){
                        view.refreshLiveList(rsp.getLives());
                        if(rsp.getLives().size() == 0){
                            view.setHeaderVisible(true);
                        }else{
                            view.setHeaderVisible(false);
                        }
                    }else if(rsp.result != 0){
                        NetErrorHandler.showRequestErrorDefault(rsp.result,0);
                    }
                    view.hideNoNetView();
                }

                @Override
                public boolean OnError(int mcode, int subcode, Throwable e) {
                    logger.warn("reqFollowLives: " + mcode);
                    view.finishHeaderRefresh();
                    ToastHelper.getInstance().showToastRes(R.string.net_not_available);
                    view.showNoNetView();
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
    public void requestLives(final boolean isPullToRefresh) {
        logger.info("reqReplayLives: isPullToRefresh" + isPullToRefresh);
        if(!loginManager.isLoggedIn()){
            if(isPullToRefresh){
                view.finishHeaderRefresh();
            }else{
                view.finishFooterRefresh();
            }
        }else{
            // The page is moved before the request so that its index goes out with it: a refresh
            // resets to the first page, and a load-more advances one page.
            if(isPullToRefresh){
                pager.resetPage();
            }else{
                pager.nextPage();
            }
            followApi.getFollowVODList(pager.getPageIndex(), pager.getPageTotal(), new MasterApiClient.FollowLiveListCallback() {
                @Override
                public void onFollowLiveListRsp(GetFollowLiveListRsp rsp) {
                    logger.info("getFollowVODList: onRsp" + rsp.result);
                    if(isPullToRefresh){
                        view.finishHeaderRefresh();
                    }else{
                        view.finishFooterRefresh();
                    }
                    if(rsp.result == 0){
                        if(rsp.getLives() != null){
                            // A short page marks the end: for example, 13 entries disables
                            // load-more, while 20 keeps it enabled for another page.
                            if(rsp.getLives().size() < 20){
                                view.setFootRefreshDisabled(true);
                            }else{
                                view.setFootRefreshDisabled(false);
                            }
                            view.refreshVodLiveList(rsp.getLives(), isPullToRefresh);
                        }else{
                            view.setFootRefreshDisabled(true);
                        }
                    }else{
                        if(!isPullToRefresh){
                            // Undoes nextPage so that a later footer pull retries the same page; a
                            // refresh needs no rollback because it resets the counter anyway.
                            pager.prevPage();
                        }
                        NetErrorHandler.showRequestErrorDefault(rsp.result,0);
                    }
                }

                @Override
                public boolean OnError(int mcode, int subcode, Throwable e) {
                    logger.info("getFollowVODList: OnError");
                    if(isPullToRefresh){
                        view.finishHeaderRefresh();
                    }else {
                        // Applies the same rollback for a failed load-more, and leaves the view's
                        // lists as they were.
                        pager.prevPage();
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

    @Override
    public void start() {
        logger.info("start");
        requestFollowLives();
        requestLives(true);
    }
}
