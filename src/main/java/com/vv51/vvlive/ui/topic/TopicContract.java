/*
 * Declares the presenter and view roles for the topic list; the view shows fetched topics and
 * switches its retry prompt on or off.
 */
package com.vv51.vvlive.ui.topic;

import com.vv51.vvlive.master.proto.rsp.TopicInfo;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

public class TopicContract
{
    interface TopicPresenter extends Presenter
    {

    }

    interface TopicView extends BaseView<TopicPresenter>
    {
        void showTopics(List<TopicInfo> topics);

        void showLoading(boolean show);
    }
}
