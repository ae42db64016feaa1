/*
 * Declares both sides of the hot topic screen: the presenter reacts to back and row clicks, and
 * the view only renders a topic list.
 */
package com.vv51.vvlive.ui.main.homepage.news.hottopic;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.TopicInfo;

import java.util.List;

public class HotTopicContract {

    interface HotTopicPresenter extends Presenter {
        void onBackClicked();
        void onItemClicked(int position);
    }

    interface HotTopicView extends BaseView<HotTopicPresenter> {
        void showTopics(List<TopicInfo> topics);
    }
}
