/*
 * Declares the topic room screen's contract. The presenter handles back, join, header and
 * header-image clicks plus pull-down refresh; the view shows the title, header info and live list,
 * and ends a refresh.
 */
package com.vv51.vvlive.ui.main.homepage.topicroom;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.TopicPageHeadInfo;

import java.util.List;

public class TopicRoomContract {
    interface TopicRoomPresenter extends Presenter {
        void onBackClicked();
        void onJoinClicked();
        void onHeadClicked();
        void onHeadImageClicked();
        void onRefresh();
    }

    interface TopicRoomView extends BaseView<TopicRoomPresenter> {
        void showTopicTitle(String title);
        void showHeadInfo(TopicPageHeadInfo headInfo);
        void showLives(List<PushLiveInfo> liveInfoList);
        void stopRefresh();
    }
}
