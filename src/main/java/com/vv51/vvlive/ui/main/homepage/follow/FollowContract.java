/*
 * Declares the MVP contract for the follow tab: View2 lists what the presenter may do to the
 * screen, and Presenter adds VOD page loading to the shared presenter type.
 */
package com.vv51.vvlive.ui.main.homepage.follow;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;

import java.util.List;

public class FollowContract {
    public interface View2 extends BaseView{
        void finishHeaderRefresh();
        void showNoNetView();
        void hideNoNetView();
        void finishFooterRefresh();
        void setFootRefreshDisabled(boolean disabled);
        void refreshLiveList(List<PushLiveInfo> pushLiveInfos);
        void refreshVodLiveList(List<PushLiveInfo> pushLiveInfos, boolean needClear);
        void setHeaderVisible(boolean visible);
    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter{
        /**
         * true reloads from the first page and replaces the VOD list; false fetches the next page
         * and appends it.
         */
        void requestLives(boolean isPullToRefresh);
    }
}
