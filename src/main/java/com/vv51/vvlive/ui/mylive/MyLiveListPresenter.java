/*
 * Presents the current user's own lives as a paged list sorted by a chosen type, and lets the user
 * delete one. Requests go to MasterApiClient, and their callbacks post results as Handler
 * messages. Changes that loads make to the shared items list and page index happen in
 * messageCallback, on the looper of the thread that built the presenter. The first start posts a
 * start-load message, head refresh clears items and reloads page 1, and load more asks for the
 * page after pageIndex. pageIndex only grows when a load-more reply brings at least one row.
 */
package com.vv51.vvlive.ui.mylive;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetMyLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class MyLiveListPresenter implements MyLiveContract.Presenter {
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    /**
     * Every row shown by the view: loads append to it, head refresh clears it, and delete removes
     * from it and may restore it.
     */
    private List<PushLiveInfo> items = new ArrayList();
    private int selectedType = MyLiveFragment.SORT_NEW;
    /**
     * Rows asked for per request; a reply shorter than this is taken as the last page, so footer
     * loading is turned off.
     */
    private final int pageSize = 25;
    /**
     * One-based number of the last page taken in; load more asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    private MyLiveFragment view;
    private Activity activity;
    /**
     * Lets only the first start() load through the handler; later calls ask the view to refresh
     * instead.
     */
    private boolean firstLoad = true;
    private long userId;

    private MasterApiClient liveService;

    private Handler handler;
    /**
     * Message codes dispatched in messageCallback; only msgLoadDone and msgRefreshDone carry a
     * list in obj.
     */
    private final int msgHideLoading = 1;
    private final int msgHeadRefresh = 2;
    private final int msgLoadDone = 3;
    private final int msgRefreshDone = 4;
    private final int msgStartLoad = 5;
    private final int msgError = 6;

    public MyLiveListPresenter(MyLiveFragment view, Activity activity) {
        this.view = view;
        this.activity = activity;
        userId = AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        liveService = AppCore.getInstance().getAppComponent().getMasterApiClient();
        // Handler(Callback) binds to the looper of the calling thread, so every message below is
        // handled there.
        handler = new Handler(messageCallback);
        this.view.bindPresenter(this);
    }

    @Override
    public void start() {
        if (firstLoad) {
            firstLoad = false;
            // The load is queued rather than run inline, so it starts after the current message is
            // done.
            handler.sendEmptyMessage(msgStartLoad);
        } else {
            view.refresh();
        }
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void changeSort(int selectedType) {
        logger.info("changeSelect");
        // Choosing the current sort again does nothing; a new sort is stored before the view is
        // told to refresh, so the next request uses it.
        if (this.selectedType == selectedType) {
            return;
        }
        this.selectedType = selectedType;
        view.refresh();
    }

    @Override
    public void onRefresh() {
        logger.info("headRefresh");
        handler.sendEmptyMessage(msgHeadRefresh);
    }

    @Override
    public void onLoadMore() {
        logger.info("footRefresh");
        // Example: after page 1, pageIndex is 1, so page 2 is asked for with refreshCallback;
        // pageIndex becomes 2 only when that reply holds rows.
        loadPage(selectedType, pageIndex + 1);
    }

    @Override
    public void deleteLive(int position) {
        logger.info("deleteVodLive");
        // Positions outside the list are ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        PushLiveInfo value = items.get(position);
        if (value != null) {
            // keep a copy so the list can be restored if the delete fails
            final List<PushLiveInfo> backup = new ArrayList<>();
            backup.addAll(items);
            // The row is removed and the list redrawn before the server answers, so the user sees
            // it gone at once.
            items.remove(position);
            view.showLiveList(items);
            liveService.deleteVodLive(value.getLiveID(), new MasterApiClient.DelVodLiveCallback() {
                @Override
                public void onResult(VVProtoRsp rsp) {
                    // Result 0 is success, and the whole list is then reloaded from page 1 through
                    // onRefresh, so positions and counts follow the server.
                    if (rsp.result == 0) {
                        logger.info("deleteVodLive Success");
                        ToastHelper.getInstance().showToastRes(R.string.delete_suc);
                        onRefresh();
                    } else {
                        logger.info("deleteVodLive Fail " + rsp.result + " " + rsp.resMsg);
                        ToastHelper.getInstance().showToastTextDuration(String.format(activity.getString(R.string.delete_fail), rsp.resMsg), Toast.LENGTH_LONG);
                        // A rejected delete replaces items with the snapshot taken before the
                        // removal and redraws the list.
                        items.clear();
                        items.addAll(backup);
                        backup.clear();
                        view.showLiveList(items);
                    }
                }

                @Override
                public boolean OnError(int msgId, int errCode, Throwable t) {
                    logger.warn("deleteVodLive Error " + msgId + " jresult " + errCode);
                    NetErrorHandler.showRequestErrorDefault(msgId, errCode);
                    items.clear();
                    items.addAll(backup);
                    backup.clear();
                    view.showLiveList(items);
                    return true;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }

    }

    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // For codes without a list the cast gives null, and that value is not read.
            List<PushLiveInfo> liveList = (List<PushLiveInfo>) msg.obj;
            switch (msg.what) {
                // Reply to a first-page load: loadFirstPage already set pageIndex to 1, so it is
                // not changed here.
                case msgLoadDone:
                    view.finishRefresh();
                    // Example: with pageSize 25, a reply of 10 rows disables footer loading, while
                    // a reply of exactly 25 keeps it on.
                    if (liveList.size() < pageSize) {
                        view.setFootRefreshDisabled(true);
                    } else {
                        view.setFootRefreshDisabled(false);
                    }
                    for (int i = 0; i < liveList.size(); i++) {
                        items.add(liveList.get(i));
                    }
                    // The rows are copied into items first; clearing then empties the reply's own
                    // list object.
                    liveList.clear();
                    if (items.size() == 0) {
                        view.setEmptyViewVisible(true);
                    } else {
                        view.setEmptyViewVisible(false);
                    }
                    view.showLiveList(items);
                    break;
                case msgRefreshDone:
                    view.finishRefresh();
                    if (liveList.size() < pageSize) {
                        view.setFootRefreshDisabled(true);
                    } else {
                        view.setFootRefreshDisabled(false);
                    }
                    // An empty page leaves pageIndex alone, so a later load more asks for the same
                    // page again.
                    if (liveList.size() > 0) {
                        pageIndex++;
                    }
                    for (int i = 0; i < liveList.size(); i++) {
                        items.add(liveList.get(i));
                    }
                    liveList.clear();
                    if (items.size() == 0) {
                        view.setEmptyViewVisible(true);
                    } else {
                        view.setEmptyViewVisible(false);
                    }
                    view.showLiveList(items);
                    break;
                // Ends the refresh indicator; both callbacks send this after every reply, even
                // when a done message already did so.
                case msgHideLoading:
                    view.finishRefresh();
                    break;
                case msgStartLoad:
                    logger.info("start load");
                    loadFirstPage();
                    break;
                // Items are cleared and the empty list is shown before page 1 is requested, so the
                // reply fills a fresh list.
                case msgHeadRefresh:
                    items.clear();
                    view.showLiveList(items);
                    loadFirstPage();
                    break;
                case msgError:
                    ToastHelper.getInstance().showToastRes(R.string.loading_fail_try_pull_again);
                    view.showLoadError(true);
                    // Hiding the loading state is queued behind the error display.
                    handler.sendEmptyMessage(msgHideLoading);
                    break;
            }
            return true;
        }
    };

    private void loadFirstPage() {
        view.showContentState();
        // Resets paging; the reply goes to loadCallback, which posts msgLoadDone.
        pageIndex = 1;
        liveService.getMyLiveList(selectedType, pageIndex, pageSize, userId, loadCallback);
    }

    private void loadPage(int selectedType, int pageIndex) {
        // Switches to the content state only when nothing is shown yet.
        if (items.size() == 0) {
            view.showContentState();
        }
        liveService.getMyLiveList(selectedType, pageIndex, pageSize, userId, refreshCallback);

    }

    private MasterApiClient.MyLiveListCallback loadCallback = new MasterApiClient.MyLiveListCallback() {
        @Override
        public void onMyLiveListRsp(GetMyLiveListRsp getMyLiveListRsp) {
            // Result 0 is success; a null live list becomes an empty one so the handler can read
            // its size.
            if (getMyLiveListRsp.result == 0) {
                logger.info("requestData Succes");
                List<PushLiveInfo> liveList;
                if (getMyLiveListRsp.live != null) {
                    liveList = getMyLiveListRsp.live;
                } else {
                    logger.info("null list");
                    liveList = new ArrayList<>();
                }
                // The list goes through the handler, while the total count goes to the view
                // straight from this callback.
                handler.obtainMessage(msgLoadDone, liveList).sendToTarget();
                view.showCount(getMyLiveListRsp.liveSize);
            } else {
                // A nonzero result shows the default error for it, with 0 as the error code, and
                // adds no rows.
                NetErrorHandler.showRequestErrorDefault(getMyLiveListRsp.result, 0);
                logger.info("requestData Data Error " + getMyLiveListRsp.result + " " + getMyLiveListRsp.resMsg);
            }
            handler.sendEmptyMessage(msgHideLoading);
        }

        @Override
        public boolean OnError(int msgId, int jresult, Throwable throwable) {
            logger.warn("requestData Error " + msgId + " jresult " + jresult);
            // Network failures become msgError, which shows a toast and the view's load-error
            // state.
            handler.sendEmptyMessage(msgError);
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    };

    /**
     * Same as loadCallback, except that it posts msgRefreshDone, which also advances pageIndex.
     */
    private MasterApiClient.MyLiveListCallback refreshCallback = new MasterApiClient.MyLiveListCallback() {
        @Override
        public void onMyLiveListRsp(GetMyLiveListRsp getMyLiveListRsp) {
            if (getMyLiveListRsp.result == 0) {
                logger.info("refreshData Succes");
                List<PushLiveInfo> liveList;
                if (getMyLiveListRsp.live != null) {
                    liveList = getMyLiveListRsp.live;
                } else {
                    logger.info("null list");
                    liveList = new ArrayList<>();
                }
                handler.obtainMessage(msgRefreshDone, liveList).sendToTarget();
                view.showCount(getMyLiveListRsp.liveSize);
            } else {
                logger.info("refreshData Data Error " + getMyLiveListRsp.result + " " + getMyLiveListRsp.resMsg);
                NetErrorHandler.showRequestErrorDefault(getMyLiveListRsp.result, 0);
            }
            handler.sendEmptyMessage(msgHideLoading);
        }

        @Override
        public boolean OnError(int msgId, int jresult, Throwable throwable) {
            logger.warn("refreshData Error " + msgId + " jresult" + jresult);
            handler.sendEmptyMessage(msgError);
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    };
}
