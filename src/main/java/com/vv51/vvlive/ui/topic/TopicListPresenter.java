/*
 * Each request asks the master API for page 1 of up to 300 topics of the given type. A successful
 * list is passed through a Handler, so showTopics runs on the thread that built the presenter.
 * Constructing the presenter registers it with its view.
 */
package com.vv51.vvlive.ui.topic;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetTopicListRsp;
import com.vv51.vvlive.master.proto.rsp.TopicInfo;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

/**
 * Fetches the topic list each time start runs and hands the result to the view.
 */
public class TopicListPresenter implements TopicContract.TopicPresenter
{
    private TopicContract.TopicView view;
    private MasterApiClient.TopicListBCallback callback;
    /**
     * The latest successful list, read by the Handler when its message arrives.
     */
    private List<TopicInfo> topics;
    private Handler handler;
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private final int pageSize = 300;
    private int type = 1;

    TopicListPresenter(TopicContract.TopicView view, int type)
    {
        // Created without a Looper argument, so it binds to the Looper of the constructing thread.
        // The message content is ignored and the topics field is shown.
        handler = new Handler(new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message message)
            {
                view.showTopics(topics);
                return true;
            }
        });

        callback = new MasterApiClient.TopicListBCallback()
        {
            @Override
            public void onResult(GetTopicListRsp getTopicListRsp)
            {
                logger.info("IListenerGetTopicList OnRsp");
                // A nonzero result is logged, shows the default error and switches the view to its
                // retry state. Result 0 with a null list shows the default error with code 0.
                if (getTopicListRsp.result == 0)
                {
                    if (getTopicListRsp.topic != null)
                    {
                        // Stored before the message is sent so the Handler sees this list.
                        topics = getTopicListRsp.topic;
                        handler.sendEmptyMessage(0);
                    }
                    else
                    {
                        NetErrorHandler.showRequestErrorDefault(getTopicListRsp.result, 0);
                    }
                }
                else
                {
                    logger.warn("IListenerGetTopicList OnRsp result = " + getTopicListRsp.result);
                    NetErrorHandler.showRequestErrorDefault(getTopicListRsp.result, 0);
                    // Error paths call the view directly rather than going through the Handler.
                    TopicListPresenter.this.view.showLoading(true);
                }
            }

            @Override
            public boolean OnError(int errorType, int errorCode, Throwable ex)
            {
                logger.warn("IListenerGetTopicList OnError errorCode = " + errorType);
                NetErrorHandler.showRequestErrorDefault(errorType, errorCode);
                TopicListPresenter.this.view.showLoading(true);
                return true;
            }

            @Override
            public boolean IsCallable()
            {
                return true;
            }
        };

        this.view = view;
        // type is read only in loadTopics, so storing it after this call does not affect
        // setPresenter.
        this.view.setPresenter(this);
        this.type = type;
    }

    @Override
    public void start()
    {
        loadTopics();
    }

    private void loadTopics()
    {
        // Clears any retry prompt and shows the list again before each request.
        view.showLoading(false);
        // The first argument is always page 1, and pageSize 300 caps how many topics that one page
        // holds.
        AppCore.getInstance().getAppComponent().getMasterApiClient().getTopicList(1, pageSize, type, callback);
    }
}
