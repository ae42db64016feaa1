/*
 * Drives the hot live list. It requests streams with the current filters and keeps them in a list
 * the view reads directly. It runs two self-rescheduling timers on one Handler: message 9100 polls
 * online counts for about ten rows near the viewport, and message 9101 reloads the whole list.
 * Both intervals can be raised by the server's expireTime. When logged out, the list and count
 * requests cancel both timers instead of sending anything. Ads load separately, and a click opens
 * a web page or a user's live or friend zone page.
 */
package com.vv51.vvlive.ui.main.homepage.hot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.AdInfo;
import com.vv51.vvlive.master.proto.rsp.GetAdInfosRsp;
import com.vv51.vvlive.master.proto.rsp.GetHotLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetRefreshLiveOnLineNumRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserPageRsp;
import com.vv51.vvlive.master.proto.rsp.LiveOnlineCountInfo;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.QueryLiveInfoRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class HotLiveListPresenter implements HotListContract.HotListPresenter {
    private MasterApiClient protoClient;
    private LoginManager sessionManager;
    private FragmentActivityRoot activity;

    /**
     * Built in the constructor with messageCallback and bound to the constructing thread's Looper;
     * all timer work runs through it.
     */
    private Handler handler;
    private SharedPreferences prefs;
    private Logger2 logger = Logger2.getLogger(HotLiveListPresenter.class);

    private HotListContract.HotListView view;
    /**
     * The view gets this same instance through getLiveList, so replacing its contents and calling
     * notifyListChanged is how the view sees new data.
     */
    private List<PushLiveInfo> liveList = new ArrayList<>();
    private List<AdInfo> adList = new ArrayList<>();

    /**
     * Location and gender come from saved preferences and category starts empty; applyFilter
     * overwrites all three.
     */
    private FilterParams filterParams;

    /**
     * This is the delay between count polls, and the next field is the delay between list reloads.
     * Each is replaced only by a server expireTime above 10 or 15 seconds, so expireTime 30 gives
     * 30000 ms.
     */
    private int refreshIntervalMs = 1000 * 10;
    private int hotListIntervalMs = 1000 * 15;

    /**
     * Message 9100 asks for counts of the rows around the viewport. Message 9101 first cancels any
     * pending count poll, because a successful reload restarts it, and then reloads quietly.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 9100:
                    logger.info("refreshVisiableItemData");
                    refreshOnlineCounts(buildLiveIdList());

                    break;
                case 9101:

                    logger.info("stopRefreshLivesTask");

                    onScrollBusy();

                    logger.info("reqHotAllList: false");
                    loadHotList(false);

                    break;
                default:
                    break;
            }

            return false;
        }
    };

    public HotLiveListPresenter(FragmentActivityRoot activity, HotListContract.HotListView view) {
        this.activity = activity;
        this.view = view;

        handler = new Handler(messageCallback);

        this.view.setPresenter(this);

        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        sessionManager = AppCore.getInstance().getAppComponent().getLoginManager();

        // The same preference file supplies the saved gender and location below; a missing key
        // falls back to an empty string.
        prefs = activity.getSharedPreferences("area_filter", Context.MODE_PRIVATE);

        filterParams = new FilterParams("", "", "");

        filterParams.setCategory("");
        filterParams.setGender(prefs.getString("area_filter_gender", ""));
        filterParams.setLocation(prefs.getString("area_filter_location", ""));

        filterParams.setPageTotal(200);
    }

    /**
     * Builds a comma-separated id string for the count poll, choosing rows by scroll position: the
     * top of the list, the bottom, or a window around the centre. The trailing comma is cut off.
     * An empty list gives an empty string, which refreshOnlineCounts treats as nothing to poll.
     */
    private String buildLiveIdList() {
        int first = view.firstVisiblePosition();
        int last = view.lastVisiblePosition();
        StringBuilder stringBuilder = new StringBuilder();

        String liveIds = "";
        int iteration = 10;

        // At the top it takes up to the first ten ids in list order.
        if (first == 0) {
            for (int i = 0; i < iteration && i < liveList.size(); i++) {
                stringBuilder.append(liveList.get(i).getLiveID() + "");
                stringBuilder.append(",");
            }

            liveIds = stringBuilder.toString();

            if (liveIds.length() == 0) liveIds = "";
            else
                liveIds = liveIds.substring(0, liveIds.length() - 1);

        } else if (last == liveList.size()) {
            int ind = 0;

            // At the bottom it walks backwards from the last item, so ids come out in reverse
            // order, at most ten.
            for (int i = liveList.size() - 1; i >= 0 && ind < iteration; i--, ind++) {
                stringBuilder.append(liveList.get(i).getLiveID() + "");
                stringBuilder.append(",");
            }

            liveIds = stringBuilder.toString();

            if (liveIds.length() == 0) liveIds = "";
            else
                liveIds = liveIds.substring(0, liveIds.length() - 1);

        } else {
            // 以可见区域中间项为中心，前后各取5项
            int indx = (first + last) / 2 - 1;
            // With first 4 and last 12 the centre is 7, giving indices 2 to 12, eleven ids. The
            // clamps keep start at 0 or above and end inside the list.
            int start = indx - 5;
            int end = indx + 5;

            if (start < 0)
                start = 0;

            if (end >= liveList.size())
                end = liveList.size() - 1;

            for (int i = start; i <= end; i++) {
                stringBuilder.append(liveList.get(i).getLiveID() + "");
                stringBuilder.append(",");
            }

            liveIds = stringBuilder.toString();

            if (liveIds.length() == 0) liveIds = "";
            else
                liveIds = liveIds.substring(0, liveIds.length() - 1);

        }

        return liveIds;
    }

    /**
     * Copies each returned count onto every list entry with the same live id and redraws that row;
     * ids not in the list are skipped. Ending with onScrollIdle schedules the next poll, which
     * keeps the count loop going.
     */
    private void updateOnlineCounts(List<LiveOnlineCountInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < liveList.size(); j++) {
                if (liveList.get(j).getLiveID() == list.get(i).getLiveID()) {
                    liveList.get(j).setOnlineCount(list.get(i).getOnlineCount());
                    view.refreshItemAt(j);
                }
            }
        }

        onScrollIdle();
    }

    /**
     * 加载显示列表，包括刷新间隔时间
     */

    public void loadHotList(final boolean failToast) {
        // Logged out, both timers are cancelled and no request is sent, so polling stays off until
        // a later load runs while logged in.
        if (!sessionManager.isLoggedIn()) {
            onScrollBusy();
            onViewStop();

            return;
        }

        protoClient.getHotLiveList(filterParams.getLocation(), filterParams.getGender() ,filterParams.getCategory(), filterParams.getPageIndex(),
                filterParams.getPageTotal(), new MasterApiClient.HotLiveListCallback() {
                    @Override
                    public void onHotLiveListRsp(GetHotLiveListRsp rsp) {
                        if (rsp.result == 0) {
                            // The list is replaced rather than appended, so a successful response
                            // with no lives clears the screen.
                            liveList.clear();

                            if (rsp.getLives() != null && rsp.getLives().size() > 0) {
                                liveList.addAll(rsp.getLives());
                            }

                            view.notifyListChanged();

                            // An expireTime of 15 or less leaves the current interval unchanged;
                            // 20 gives 20000 ms.
                            if (rsp.expireTime > 15)
                                hotListIntervalMs = rsp.expireTime * 1000;

                            // The timers restart only on success; a non-zero result shows the
                            // default error and schedules nothing.
                            startHotListRefresh();
                            onScrollIdle();
                        } else NetErrorHandler.showRequestErrorDefault(rsp.result, 0);

                        // Runs for both results so the pull-to-refresh header stops after any
                        // response.
                        view.completeHeaderRefresh();
                        view.hideNoNetView();
                    }

                    @Override
                    public boolean OnError(int errorType, int errorCode, Throwable e) {
                        logger.warn("reqHotAllList onError: " + errorType);
                        // Error types 600 and 601 stop both timers with no retry. Any other error
                        // keeps the reload timer running and shows the no-network view, passing
                        // failToast on.
                        if (errorType == 600) {
                            onScrollBusy();
                            onViewStop();
                        } else if (errorType == 601) {
                            onScrollBusy();
                            onViewStop();
                        } else {
                            view.completeHeaderRefresh();
                            startHotListRefresh();
                            view.showNoNetView(failToast);
                        }

                        return true;
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }
                });
    }

    /**
     * 轮询刷新
     */
    public void refreshOnlineCounts(final String liveIds) {

        logger.info("refreshVisiableItemData");

        // An empty id string still reschedules the poll, so the loop keeps running while the list
        // is empty.
        if (TextFormat.isEmpty(liveIds)) {
            logger.info("startRefreshLivesTask");
            onScrollIdle();

            return;
        }

        if (!sessionManager.isLoggedIn()) {
            onScrollBusy();
            onViewStop();

            return;
        }

        protoClient.getRefreshLiveOnLineNum(liveIds, new MasterApiClient.RefreshLiveOnLineNumCallback() {
            @Override
            public void onRefreshLiveOnLineNumRsp(GetRefreshLiveOnLineNumRsp rsp) {
                if (rsp.result == 0) {
                    // A larger interval is stored before updateOnlineCounts reschedules, so the
                    // next poll already uses it.
                    if (rsp.expireTime > 10)
                        refreshIntervalMs = rsp.expireTime * 1000;
                    updateOnlineCounts(rsp.getLives());
                } else NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
            }

            // Neither this path nor a non-zero result reschedules message 9100, so polling pauses
            // until onScrollIdle is called again.
            @Override
            public boolean OnError(int errorType, int errorCode, Throwable e) {
                logger.warn("refreshVisiableItemData onError");
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });

    }


    /**
     * Stores the new filters and cancels both timers first, so no pending poll or reload fires
     * before the filtered list arrives.
     */
    @Override
    public void applyFilter(String location, String gender, String category) {
        logger.info("resetFilterParams");
        filterParams.setLocation(location);
        filterParams.setGender(gender);
        filterParams.setCategory(category);

        onScrollBusy();
        onViewStop();

        loadHotList(true);
    }

    @Override
    public void onHeaderRefresh() {
        logger.info("manualRefresh");
        onScrollBusy();
        onViewStop();

        loadAdInfos();
        // Pull-to-refresh shows a failure toast, while start loads quietly.
        loadHotList(true);
    }

    @Override
    public void start() {
        logger.info("start");
        onScrollBusy();
        onViewStop();

        loadAdInfos();
        loadHotList(false);
    }

    @Override
    public List<PushLiveInfo> getLiveList() {
        // Returns the list itself, not a copy. The view's rows index into it, and
        // updateOnlineCounts redraws by those same indices.
        return liveList;
    }

    @Override
    public void onAdPageClick(int position) {
        // The position indexes adList, which loadAdInfos fills in the same order as the banner
        // image URLs. H5 ads open the href in a web view, LIVE ads treat the href as a user id,
        // and other types do nothing.
        if (adList.get(position).getUrlType() == AdInfo.UrlType.H5.ordinal()) {

            BoxWebViewActivity.launch(activity, "", adList.get(position).getHrefURL());
        } else if (adList.get(position).getUrlType() == AdInfo.UrlType.LIVE.ordinal()) {

            if (adList.get(position).getHrefURL() == null || adList.get(position).getHrefURL().equals(""))
                return;

            // The href is parsed here only to reject non-numeric or zero ids before any request;
            // it is parsed again below for the call.
            try {
                long userId = Long.parseLong(adList.get(position).getHrefURL());
                if (userId == 0) return;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }

            logger.debug("urlType: " + AdInfo.UrlType.valueOf(adList.get(position).getUrlType()));

            logger.debug("userId: " + adList.get(position).getHrefURL());

            protoClient.requestUserPage(Long.parseLong(adList.get(position).getHrefURL()),
                    new MasterApiClient.UserPageCallback() {
                        @Override
                        public void onUserPage(GetUserPageRsp rsp) {
                            // A null response, missing live info or non-zero result is logged and
                            // dropped. Otherwise a user who is live opens the audience screen, and
                            // any other state opens their friend zone by user id.
                            if (rsp == null || rsp.liveInfo == null || rsp.result != 0) {
                                logger.warn("rsp info null, state:" + (rsp == null ? null : rsp.result));
                                return;
                            }

                            logger.debug("live state: " + QueryLiveInfoRsp.LiveState.valueOf(rsp.liveInfo.state));

                            if (rsp.liveInfo.state == QueryLiveInfoRsp.LiveState.Living.ordinal()) {
                                ShowActivity.startAudience(activity, rsp.liveInfo, 9);
                            } else {
                                FriendZoneActivity.start(activity, Long.toString(rsp.liveInfo.userID));
                            }
                        }

                        @Override
                        public boolean OnError(int errorType, int errorCode, Throwable e) {
                            return false;
                        }

                        @Override
                        public boolean IsCallable() {
                            return true;
                        }
                    });
        }
    }

    /**
     * Removing before sending keeps at most one count poll pending, so repeated idle events push
     * the next poll back by a full interval.
     */
    @Override
    public void onScrollIdle() {
        handler.removeMessages(9100);
        handler.sendEmptyMessageDelayed(9100, refreshIntervalMs);
    }

    @Override
    public void onScrollBusy() {
        handler.removeMessages(9100);
    }

    /**
     * Uses the same remove-then-send step as onScrollIdle, leaving one pending reload; onViewStop
     * cancels only this timer and onScrollBusy only the count poll.
     */
    public void startHotListRefresh() {
        handler.removeMessages(9101);
        handler.sendEmptyMessageDelayed(9101, hotListIntervalMs);
    }

    @Override
    public void onViewStop() {
        handler.removeMessages(9101);
    }

    /**
     * Does nothing when logged out. A failed result or null ad list keeps the ads already shown.
     * On success adList is replaced and the view gets one image URL per ad, in adList order.
     */
    public void loadAdInfos() {
        if (sessionManager.isLoggedIn()) {
            protoClient.getAdInfos(new MasterApiClient.AdInfosCallback() {

                @Override
                public void onResult(GetAdInfosRsp rsp) {
                    if (rsp.result != 0 || rsp.adInfo == null) {
                        return;
                    }

                    adList.clear();
                    adList.addAll(rsp.adInfo);

                    List<String> picUrls = new ArrayList<>();

                    for (AdInfo item : adList) {
                        picUrls.add(item.imgURL);
                    }

                    view.showAdUrls(picUrls);
                }

                @Override
                public boolean OnError(int arg0, int arg1, Throwable arg2) {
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
