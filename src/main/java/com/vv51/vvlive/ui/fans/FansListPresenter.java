/*
 * Requests one user's fans page by page from the master API client and pushes each result, or the
 * matching error state, to the view. Paging is held in a PageCounter: a refresh resets it and a
 * load-more advances it before the request, and a failed load-more moves it back so the next pull
 * asks for the same page. The page size is 30 both in the counter and in each request, and a short
 * page disables further footer pulls. Successful lists reach the view through the handler, while
 * every other view call is made directly inside the callbacks.
 */
package com.vv51.vvlive.ui.fans;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetFansListRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class FansListPresenter implements FollowContract.Presenter {

    private Logger2 logger = Logger2.getLogger(this.getClass().getName());

    /**
     * Holds the list from the latest response; the posted runnable reads this field when it runs,
     * not when it is posted.
     */
    private List<UserInfo> fans;

    private PageCounter paging;
    private MasterApiClient fansApi;
    private FragmentActivityRoot activity;
    private FollowContract.View2 view;
    private String userId;
    /**
     * The handler is bound to the looper of the thread that builds the presenter, and showUsers is
     * posted to it.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    public FansListPresenter(Activity activity, FollowContract.View2 view, String userId){
        this.activity = (FragmentActivityRoot)activity;
        this.userId = userId;
        this.view = view;
        paging = new PageCounter();
        paging.setPageTotal(30);
        fansApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    public void loadFans(final boolean isRefresh, final boolean isShow){
        // With an empty id no request is sent and nothing in the view is touched.
        if (TextFormat.isEmpty(userId)) {
            return;
        }
        // isShow only matters on refresh: it decides whether the full loading layout is shown, and
        // the success callback hides it under the same condition.
        if (isRefresh) {
            if(isShow)
            view.showLoading();
            paging.resetPage();
        } else {
            paging.nextPage();
        }

        // Long.valueOf throws on a non-numeric id; the fragment passes the decimal form of a long.
        fansApi.requestFansList(Long.valueOf(userId).longValue(), 30, paging.getPageIndex(), new MasterApiClient.FansListCallback() {
            @Override
            public void onFansList(GetFansListRsp resultObject) {
                fans = resultObject.getFansUserList();

                if (isRefresh && isShow) {
                    view.hideLoading();
                }

                // Only one of the two refresh indicators is stopped, matching the kind of request
                // that was made.
                if (!isRefresh) {
                    view.stopFooterRefresh();
                } else {
                    view.stopHeaderRefresh();
                }
                if (resultObject.result == 0) {
                    logger.info("reqListData-->GetFansList-->success");
                    if (resultObject.getFansUserList() != null) {

                        // Fewer than 30 rows marks the last page: 12 rows disables the footer,
                        // while exactly 30 keeps it enabled even if the next page turns out to be
                        // empty.
                        if (resultObject.getFansUserList().size() < 30) {
                            view.setFooterRefreshDisabled(true);
                        } else {
                            view.setFooterRefreshDisabled(false);
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.showUsers(fans, isRefresh);
                            }
                        });
                    } else {
                        // A null list counts as no data: the empty view is shown only on refresh,
                        // and a load-more keeps its advanced page index.
                        if (isRefresh) {
                            view.showEmptyView(true);
                        }
                        view.setFooterRefreshDisabled(true);
                    }
                } else {
                    // On a nonzero result the list is left as it is, and a load-more steps the
                    // page index back.
                    if (!isRefresh) {
                        paging.prevPage();
                    }
                    NetErrorHandler.showRequestErrorDefault(resultObject.result, 0);
                }
            }

            @Override
            public boolean OnError(int clientCode, int reqResult, Throwable errMsg) {
                logger.warn("reqListData-->GetFansList-->OnError-->" + clientCode);
                // A transport failure on refresh switches the fragment to its retry screen. On
                // load-more the current rows stay, the page index moves back, and only a default
                // error message is shown.
                if (isRefresh) {
                    view.stopHeaderRefresh();
                    if (isShow) {
                        view.hideLoading();
                    }
                    view.showErrorView(true);
                } else {
                    paging.prevPage();
                    view.stopFooterRefresh();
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

    @Override
    public void start() {

    }
}
