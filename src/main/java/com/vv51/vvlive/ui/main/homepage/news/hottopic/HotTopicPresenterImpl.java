/*
 * Loads the hot topic list through the master API client and drives the fragment with it. The
 * response callback stores the list in a field and posts message 1 to a Handler, whose callback
 * then calls showTopics. Row clicks read the same field to open TopicRoomActivity for the chosen
 * topic. The constructor registers the presenter with the view, and start triggers each request.
 */
package com.vv51.vvlive.ui.main.homepage.news.hottopic;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient.TopicListBCallback;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetTopicListRsp;
import com.vv51.vvlive.master.proto.rsp.TopicInfo;
import com.vv51.vvlive.ui.main.homepage.topicroom.TopicRoomActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class HotTopicPresenterImpl implements HotTopicContract.HotTopicPresenter {
    private Logger2 logger = Logger2.getLogger(this.getClass().getName());
    private Activity activity;
    private HotTopicContract.HotTopicView view;

    /**
     * Passed as the second argument of getTopicList; pageIndex goes in as the third.
     */
    private final int pollIntervalMs = 300;
    private final int pageIndex = 1;
    private List<TopicInfo> topics;

    /**
     * Built without an explicit Looper, so it binds to the thread that constructs the presenter,
     * which is the Activity's onCreate thread. That is where showTopics then runs.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    view.showTopics(topics);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    private TopicListBCallback responseListener = new TopicListBCallback() {

        @Override
        public void onResult(GetTopicListRsp rsp) {
            logger.info((Object) "IListenerGetTopicList OnRsp");
            // A zero result with a null topic list changes nothing. A non-zero result is reported
            // through NetErrorHandler instead.
            if (rsp.result == 0) {
                if (rsp.topic != null) {
                    topics = rsp.topic;
                    handler.sendEmptyMessage(1);
                }
            } else {
                NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
            }
        }

        @Override
        public boolean OnError(int errorCode, int httpStatusCode, Throwable e) {
            logger.warn("IListenerGetTopicList OnError errorCode = " + errorCode);
            NetErrorHandler.showRequestErrorDefault(errorCode, httpStatusCode);
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    };

    public HotTopicPresenterImpl(Activity activity, HotTopicContract.HotTopicView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onBackClicked() {
        activity.finish();
    }

    @Override
    public void onItemClicked(int position) {
        logger.info((Object) ("Clicked Position = " + position));
        // Guards against the shifted positions the fragment sends, e.g. -1 when the ListView
        // reports position 0.
        if (position < 0 || position >= topics.size()) {
            return;
        }
        EventReporter.reportBtnClickHuati(topics.get(position).content);
        // Passes the topic content as the topic extra, with launch type 1 and a blank search key.
        TopicRoomActivity.start(activity, topics.get(position).content, 1, "");
    }

    @Override
    public void start() {
        loadTopics();
    }

    private void loadTopics() {
        AppCore.getInstance().getAppComponent().getMasterApiClient().getTopicList(1, pollIntervalMs, pageIndex, responseListener);
    }
}
