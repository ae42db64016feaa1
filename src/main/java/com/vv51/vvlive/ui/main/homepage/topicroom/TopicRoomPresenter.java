/*
 * Drives a topic room screen: it reads the topic from the launching intent, fetches that topic's
 * page head and its live list, and can start a live broadcast under the topic. Both fetches are
 * asynchronous. Their callbacks store results in pageHead and liveList, then post a message to
 * handler, whose callback pushes the stored data to the view. View updates therefore run on the
 * thread whose looper the handler was bound to when the presenter was built. Joining uses the
 * app-wide live-started flag on the room controller to avoid starting a second broadcast.
 */
package com.vv51.vvlive.ui.main.homepage.topicroom;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.vvlive.master.proto.rsp.GetNewestLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetTopicPageHeadRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.TopicPageHeadInfo;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.beginlive.BeginLiveActivity;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.social.friendzone.UserProfileData;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

public class TopicRoomPresenter implements TopicRoomContract.TopicRoomPresenter {
    protected Logger2 logger = Logger2.getLogger(getClass().getName());
    /**
     * Sent with every live-list request in requestLiveList; no other page size is used here.
     */
    private final int pageSize = 300;
    private Activity activity;
    private TopicRoomContract.TopicRoomView view;
    private MasterApiClient protoClient;


    /**
     * Registers itself with the view, then resolves the topic: with no intent extras it falls back
     * to an empty string, otherwise it takes the "topic" extra. The field initializer for topic
     * runs before this body, so the value set here is the one every later request and the join
     * flow use.
     */
    public TopicRoomPresenter(Activity activity, TopicRoomContract.TopicRoomView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);

        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        Bundle bundle = this.activity.getIntent().getExtras();
        if (bundle == null) {
            logger.warn("Null Topic");
            topic = "";
        } else {
            topic = bundle.getString("topic");
        }
        view.showTopicTitle(topic);
    }

    @Override
    public void onBackClicked() {
        activity.finish();
    }

    /**
     * Fires both requests back to back without waiting, so they can complete in either order. Only
     * the live-list outcome, loaded or empty, ends the refresh indicator; the head result just
     * redraws the header.
     */
    @Override
    public void onRefresh() {
        loadTopicHead(topic);
        requestLiveList();
    }

    @Override
    public void onJoinClicked() {
        // The live-started flag is shared app-wide through the room controller; if it is already
        // set, the tap only logs a warning.
        if (AppCore.getInstance().getAppComponent().getRoomController().isLiveStarted()) {
            logger.warn("living already started!");
        } else {
            // Blacklisted phones get a toast and never reach the server, and the flag is written
            // false explicitly.
            if (ConfigManager.getInstance().isPhoneBlacklisted()) {
                ToastHelper.getInstance().showToastRes(R.string.phone_not_support_live);
                AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
            } else {
                // The flag is set before the request is sent, so further taps while it is in
                // flight land in the first branch above. Every failure path below clears it again.
                AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(true);
                protoClient.checkAndStartLive(new MasterApiClient.CreateLiveCallback() {
                    @Override
                    public void onResult(CreateLiveRsp createLiveRsp) {
                        // Success needs a zero result plus both room and media info; anything else
                        // counts as a failed launch. On success the flag stays set. The creation
                        // time is stored before the broadcast screen opens with the current user
                        // id, the packed room info and this topic.
                        if (createLiveRsp.result == 0 && createLiveRsp.roomInfo != null && createLiveRsp.mediaInfo != null) {
                            long time = System.currentTimeMillis();
                            AppCore.getInstance().getAppComponent().getRoomController().setCreateLiveTime(time);
                            LiveRspInfo roomInfo = LiveRspInfo.packagingLiveRsp(createLiveRsp);
                            BeginLiveActivity.startBeginLive(activity, AppCore.getInstance().getAppComponent().getLoginManager().getUserId2(), roomInfo, topic);
                        } else {
                            ToastHelper.getInstance().showToastRes(R.string.launch_fail);
                            AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
                            logger.warn("Create Live Fail " + createLiveRsp.result + " " + createLiveRsp.resMsg);
                        }
                    }

                    @Override
                    public boolean OnError(int type, int jresult, Throwable caught) {
                        logger.warn("Create Live Error " + type + " jresult : " + jresult);
                        ToastHelper.getInstance().showToastRes(R.string.launch_fail_check_network);
                        AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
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

    @Override
    public void onHeadImageClicked() {
        logger.info("gotoRecommPage");
        // Does nothing until a page head has loaded and carries a non-empty link; the web page
        // then opens with an empty title.
        if (pageHead != null) {
            String url = pageHead.hrefURL;
            if (!TextFormat.isEmpty(url)) {
                BoxWebViewActivity.launch(activity, "", url);
            }
        }
    }

    @Override
    public void onHeadClicked() {
        logger.info("gotoHeadUserZone");
        // Needs a loaded head with a user id, because the profile data is built from the head
        // itself.
        if (pageHead != null && pageHead.userID != null) {
            FriendZoneActivity.start(activity, UserProfileData.fromTopicPageHead(pageHead));
        }
    }

    /**
     * The initial load is the same as a pull refresh.
     */
    @Override
    public void start() {
        onRefresh();
    }

    /**
     * Message codes handled by handler; each one tells the callback which stored field to hand to
     * the view.
     */
    private final int MSG_HEAD_LOADED = 1;
    private final int MSG_LOAD_EMPTY = 2;
    private final int MSG_LIVE_LIST_LOADED = 3;
    private TopicPageHeadInfo pageHead;
    private String topic = "";
    private List<PushLiveInfo> liveList;
    /**
     * Created with the presenter and given no looper, so it binds to the looper of the
     * constructing thread, and the view calls below run there. MSG_LOAD_EMPTY only stops the
     * refresh and leaves whatever list was shown before.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_HEAD_LOADED:
                    view.showHeadInfo(pageHead);
                    break;
                case MSG_LOAD_EMPTY:
                    view.stopRefresh();
                    break;
                case MSG_LIVE_LIST_LOADED:
                    view.showLives(liveList);
                    view.stopRefresh();
                    break;
            }
            return true;
        }
    });

    private void loadTopicHead(String topic) {
        protoClient.getTopicPageHead(topic, new MasterApiClient.TopicPageHeadCallback() {
            @Override
            public void onTopicPageHead(GetTopicPageHeadRsp topicPageHeadRsp) {
                logger.info("GetTopicPageHead OnRsp");
                // A non-zero result clears pageHead, so the header is redrawn from null and both
                // head click handlers stop acting. OnError instead keeps the previous head.
                if (topicPageHeadRsp.result == 0) {
                    logger.info("GetTopicPageHead Success");
                    pageHead = topicPageHeadRsp.toTopicPageHeadInfo();
                } else {
                    logger.info("GetTopicPageHead Fail " + topicPageHeadRsp.result + " " + topicPageHeadRsp.resMsg);
                    pageHead = null;
                    NetErrorHandler.showRequestErrorDefault(topicPageHeadRsp.result, 0);
                }
                // Posted on success and failure alike, so the view always redraws the header after
                // a response.
                handler.sendEmptyMessage(MSG_HEAD_LOADED);
            }

            @Override
            public boolean OnError(int type, int jresult, Throwable caught) {
                logger.warn("GetTopicPageHead OnError : " + type);
                NetErrorHandler.showRequestErrorDefault(type, jresult);
                handler.sendEmptyMessage(MSG_HEAD_LOADED);
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void requestLiveList() {
        protoClient.getNewestLiveList(1, pageSize, topic, "", "", liveListCallback);
    }

    private MasterApiClient.NewestLiveListCallback liveListCallback = new MasterApiClient.NewestLiveListCallback() {
        @Override
        public void onNewestLiveListRsp(GetNewestLiveListRsp newestLiveListRsp) {
            // A non-null lives field counts as success even when it is empty; the list shown is
            // whatever getLives returns.
            if (newestLiveListRsp.lives != null) {
                logger.info("GetLiveList Success");
                liveList = newestLiveListRsp.getLives();
                handler.sendEmptyMessage(MSG_LIVE_LIST_LOADED);
            } else {
                logger.warn("GetLiveList Fail lives is null");
                handler.sendEmptyMessage(MSG_LOAD_EMPTY);
            }
        }

        @Override
        public boolean OnError(int type, int jresult, Throwable caught) {
            logger.warn("GetLiveList Error " + type);
            NetErrorHandler.showRequestErrorDefault(type, jresult);
            // On error the previous liveList stays in place and only the refresh indicator is
            // stopped.
            handler.sendEmptyMessage(MSG_LOAD_EMPTY);
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    };
}
