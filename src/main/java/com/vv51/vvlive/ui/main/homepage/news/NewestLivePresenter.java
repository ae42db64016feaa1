/*
 * Drives the newest tab: it requests the first page of newest lives and the topic list, and loads
 * later pages when the footer is pulled. The network callbacks hand their results to the handler
 * as messages. The handler copies lives into liveList, advances page, sets the footer state and
 * passes lists to HomeNewsFragment. The expireTime of each first page response sets the auto
 * refresh interval, and a self-rescheduling MSG_AUTO_REFRESH reloads the first page while the app
 * is in the foreground. onStop, a background tick or error codes 600 and 601 pause that cycle, and
 * the next first page response starts it again.
 */
package com.vv51.vvlive.ui.main.homepage.news;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetNewestLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopicListRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.TopicInfo;
import com.vv51.vvlive.roots.AppLifecycleState;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.main.homepage.news.hottopic.HotTopicActivity;
import com.vv51.vvlive.ui.main.homepage.topicroom.TopicRoomActivity;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the newest lives in pages of PAGE_SIZE plus the topic list. Each response's lives are
 * handed over in its message, so liveList and the list views are changed on the handler's thread.
 */
public class NewestLivePresenter implements NewsContract.NewsPresenter {
    private Logger2 logger = Logger2.getLogger(getClass().getName());

    private Activity activity;
    private MasterApiClient api;
    private HomeNewsFragment view;
    /**
     * All pages loaded since the last first page request, in arrival order; the indexes the
     * adapter reports point into this list.
     */
    private List<PushLiveInfo> liveList = new ArrayList<PushLiveInfo>();
    /**
     * The lives of the message being handled, which the handler copies into liveList. It is
     * emptied after each copy.
     */
    private List<PushLiveInfo> pendingLives = null;
    /**
     * Filled by the topic callback; shown on MSG_SHOW_TOPICS and again on every MSG_ERROR.
     */
    private List<TopicInfo> topics = new ArrayList<TopicInfo>();
    private boolean refreshEnabled = true;
    /**
     * Lives asked for per request. A page shorter than this is treated as the last one and passes
     * true to completeRefreshAndSetFooter.
     */
    private final int PAGE_SIZE = 200;
    /**
     * Number of the last page appended: refreshNewest resets it to 1, and loadMoreNewest asks for
     * page + 1.
     */
    private int page = 1;
    /**
     * Interval taken from the last first page response's expireTime. It stays -1 until such a
     * response arrives, and any value of 0 or less keeps auto refresh from being scheduled.
     */
    private int refreshIntervalSeconds = -1;
    /**
     * True while an auto refresh cycle is scheduled; startAutoRefresh does nothing while it is
     * set.
     */
    private boolean autoRefreshing = false;

    private final int MSG_HIDE_LOADING = 1;
    private final int MSG_SHOW_TOPICS = 2;
    private final int MSG_REFRESH = 3;
    private final int MSG_NEWEST_HEAD = 4;
    private final int MSG_NEWEST_FOOT = 5;
    private final int MSG_ERROR = 6;
    private final int MSG_AUTO_REFRESH = 7;

    /**
     * Created without a looper argument, so its messages run on the looper of the thread that
     * built the presenter.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_LOADING:
                    view.completeRefresh();
                    break;
                case MSG_SHOW_TOPICS:
                    view.showTopics(topics);
                    break;
                case MSG_REFRESH:
                    refreshNewest();
                    break;
                case MSG_NEWEST_HEAD:
                    pendingLives = (List<PushLiveInfo>) msg.obj;
                    view.completeRefresh();
                    // A first page of 150 lives passes true here; a full page of 200 passes false,
                    // so more can be loaded.
                    if (pendingLives.size() < PAGE_SIZE) {
                        view.completeRefreshAndSetFooter(true);
                    } else {
                        view.completeRefreshAndSetFooter(false);
                    }
                    // A first page replaces every live loaded before it.
                    liveList.clear();
                    for (int i = 0; i < pendingLives.size(); i++)
                    {
                        liveList.add(pendingLives.get(i));
                    }
                    // pendingLives is the response's own lives list taken from msg.obj, so this
                    // clear empties that list after the copy.
                    pendingLives.clear();
                    view.showLiveList(liveList);
                    break;
                case MSG_NEWEST_FOOT:
                    pendingLives = (List<PushLiveInfo>) msg.obj;
                    view.completeRefresh();
                    if (pendingLives.size() < PAGE_SIZE) {
                        view.completeRefreshAndSetFooter(true);
                    } else {
                        view.completeRefreshAndSetFooter(false);
                    }
                    // page advances only when the appended page held lives. Starting at 1, a
                    // footer pull asks for page 2; 200 lives returned make page 2, and the next
                    // pull asks for 3. An empty response lets the next pull ask for the same page
                    // again.
                    if (pendingLives.size() > 0) {
                        ++page;
                    }
                    for (int i = 0; i < pendingLives.size(); i++)
                    {
                        liveList.add(pendingLives.get(i));
                    }
                    pendingLives.clear();
                    view.showLiveList(liveList);
                    break;
                case MSG_ERROR:
                    // Loading is hidden through a separate message, and whatever topics are held
                    // are shown again.
                    handler.sendEmptyMessage(MSG_HIDE_LOADING);
                    view.showTopics(topics);
                    break;
                case MSG_AUTO_REFRESH:
                    // A tick that finds the app in the background stops the cycle instead of
                    // rescheduling; only startAutoRefresh starts it again.
                    if (!AppLifecycleState.getInstance().isInBackground()) {
                        if (refreshIntervalSeconds > 0 && autoRefreshing) {
                            logger.info("autoRefresh");
                            refreshNewest();
                            // Clearing any queued tick first keeps a single tick scheduled. The
                            // delay is seconds times 1000, so an interval of 30 gives 30000 ms.
                            handler.removeMessages(MSG_AUTO_REFRESH);
                            handler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, refreshIntervalSeconds * 1000);
                        }
                    } else {
                        pauseAutoRefresh();
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Called from start and from each first page response. It only schedules when an interval is
     * known and no cycle is running, so repeated calls do not stack ticks.
     */
    private void startAutoRefresh() {

        logger.info("startAutoRefreshTimer");

        if (refreshIntervalSeconds > 0 && autoRefreshing == false) {
            autoRefreshing = true;
            handler.removeMessages(MSG_AUTO_REFRESH);
            handler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, refreshIntervalSeconds * 1000);
        }
    }

    /**
     * Cancels the queued tick and clears the flag, so startAutoRefresh can schedule again later.
     */
    private void pauseAutoRefresh() {

        logger.info("pauseAutoRefreshTimer");
        autoRefreshing = false;
        handler.removeMessages(MSG_AUTO_REFRESH);
    }

    private MasterApiClient.HomeTopicCallback topicListener = new MasterApiClient.HomeTopicCallback() {
        @Override
        public void onHomeTopics(GetTopicListRsp rsp) {
            logger.info("IListenerGetTopicList OnRsp");
            // A result of 0 counts as success: topics are replaced, and a null topic field leaves
            // the list empty. Any other result goes to the default error display with that code.
            if (rsp.result == 0) {
                topics.clear();
                if (rsp.topic != null) {
                    topics.addAll(rsp.topic);
                }
                handler.sendEmptyMessage(MSG_SHOW_TOPICS);
            } else {
                NetErrorHandler.showRequestErrorDefault(rsp.result,0);
            }
        }

        @Override
        public boolean OnError(int errorCode, int httpCode, Throwable error) {
            logger.warn("IListenerGetTopicList OnError errorCode = " + errorCode);
            handler.sendEmptyMessage(MSG_ERROR);
            view.showNetStatus(true);
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    };

    private MasterApiClient.NewestLiveListCallback newestHeadListener = new MasterApiClient.NewestLiveListCallback() {
        @Override
        public void onNewestLiveListRsp(GetNewestLiveListRsp rsp) {
            logger.info("IListenerGetNewestLiveList OnRsp");
            view.showNetStatus(false);
            // A new expireTime takes effect at the next tick, because a running cycle reschedules
            // itself with the current interval and startAutoRefresh skips an active cycle.
            refreshIntervalSeconds = rsp.expireTime;
            startAutoRefresh();
            logger.info("IListenerGetNewestLiveList expireTime = " + refreshIntervalSeconds);
            if (rsp.lives != null) {
                handler.sendMessage(handler.obtainMessage(MSG_NEWEST_HEAD, rsp.lives));
            } else {
                logger.warn("IListenerGetNewestLiveList Lives is NULL");
                handler.sendEmptyMessage(MSG_ERROR);
            }
        }

        @Override
        public boolean OnError(int errorCode, int httpCode, Throwable error) {
            logger.warn("IListenerGetNewestLiveList OnError errorCode = " + errorCode);
            handler.sendEmptyMessage(MSG_ERROR);
            view.showNetStatus(true);
            // Error codes 600 and 601 both stop auto refresh; other codes leave the cycle
            // scheduled.
            if (errorCode == 601) {
                pauseAutoRefresh();
            } else if (errorCode == 600) {
                pauseAutoRefresh();
            }
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    };

    private MasterApiClient.NewestLiveListCallback newestFootListener = new MasterApiClient.NewestLiveListCallback() {
        @Override
        public void onNewestLiveListRsp(GetNewestLiveListRsp rsp) {
            logger.info("IListenerGetNewestLiveList OnRsp");
            // Unlike the first page callback, this one leaves the net status and the refresh
            // interval unchanged on success.
            if (rsp.lives != null) {
                handler.sendMessage(handler.obtainMessage(MSG_NEWEST_FOOT, rsp.lives));
            } else {
                logger.info("IListenerGetNewestLiveList Lives is NULL");
                handler.sendEmptyMessage(MSG_ERROR);
            }
        }

        @Override
        public boolean OnError(int errorCode, int httpCode, Throwable error) {
            logger.warn("IListenerGetNewestLiveList OnError errorCode = " + errorCode);
            handler.sendEmptyMessage(MSG_ERROR);
            view.showNetStatus(true);
            if (errorCode == 601) {
                pauseAutoRefresh();
            } else if (errorCode == 600) {
                pauseAutoRefresh();
            }
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    };

    /**
     * Binds itself to the view and takes the activity from the fragment once, here; that activity
     * is later used for preferences and screen starts.
     */
    public NewestLivePresenter(HomeNewsFragment view)
    {
        this.view = view;
        this.activity = this.view.getActivity();
        this.view.bindPresenter(this);
        api = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void start() {
        logger.info("start");
        // The first page request goes through MSG_REFRESH, so refreshNewest runs on the handler's
        // thread. startAutoRefresh only schedules here if an earlier response has already set an
        // interval.
        handler.sendEmptyMessage(MSG_REFRESH);
        requestTopics();
        startAutoRefresh();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        logger.info("pausePlay");
        // Stops auto refresh on stop; nothing here resumes it before the next first page response.
        pauseAutoRefresh();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onItemSelected(int position) {
        // position is the flat index from the adapter's cell tag; any index outside liveList is
        // only logged.
        if (position >= 0 && position < liveList.size()) {
            logger.info("onNewestListClicked position = " + position);
            PushLiveInfo liveInfo = liveList.get(position);
            ShowActivity.startAudience((FragmentActivityRoot) activity, liveInfo, 2);
            EventReporter.reportEnterRoom("HomeNewest", position,"", liveInfo.getLiveID());
        } else {
            logger.warn("onNewestListClicked position error value : " + position);
        }
    }

    @Override
    public void onTopicClicked(int position) {
        // Positions 0 to 5 are accepted: 5 opens HotTopicActivity, and 0 to 4 open a topic room
        // only when topics has an entry at that index. A position of 3 with two loaded topics does
        // nothing.
        if (position >= 0 && position <= 5) {
            logger.info("onTopicListClicked position = " + position);
            if (position == 5) {
                logger.info("onTopicListClicked toNew");
                HotTopicActivity.start(activity);
            } else if (position < topics.size()) {
                EventReporter.reportBtnClickHuati(topics.get(position).content);
                TopicRoomActivity.start(activity, topics.get(position).content, 1, "");
            }
        } else {
            logger.warn("onTopicListClicked position error value : " + position);
        }
    }

    @Override
    public void onHeaderRefresh() {
        logger.info("headRefresh");
        // Reloads the first page and the topics together; later pages are dropped when the new
        // first page replaces liveList.
        handler.sendEmptyMessage(MSG_REFRESH);
        requestTopics();
    }

    @Override
    public void onFooterRefresh() {
        logger.info("footRefresh");
        loadMoreNewest();
    }

    private void refreshNewest() {
        // Resets paging before the request. Gender and area filters come from the area_filter
        // preferences, with empty strings as defaults.
        page = 1;
        SharedPreferences areaFilter = activity.getSharedPreferences("area_filter", 0);
        String gender = areaFilter.getString("area_filter_gender", "");
        String areaCode = areaFilter.getString("area_filter_location", "");
        api.getNewestLiveList(page, PAGE_SIZE, "", areaCode, gender, newestHeadListener);
    }

    private void loadMoreNewest() {
        SharedPreferences areaFilter = activity.getSharedPreferences("area_filter", 0);
        String gender = areaFilter.getString("area_filter_gender", "");
        String areaCode = areaFilter.getString("area_filter_location", "");
        // page only advances when a non-empty response is handled, so two pulls made before that
        // response both ask for the same page.
        api.getNewestLiveList(page + 1, PAGE_SIZE, "", areaCode, gender, newestFootListener);
    }

    private void requestTopics() {
        api.getHomeTopics(topicListener);
    }
}
