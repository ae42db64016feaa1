/*
 * Declares the MVP interfaces for the friend-zone profile page: the presenter's operations, the
 * full page view, and three marker view interfaces that add nothing to BaseView. Only declarations
 * live here. In this package, DiscoveryContentList implements DiscoveryContentView and pages its
 * grid through FriendZonePresenter.requestContents.
 */
package com.vv51.vvlive.ui.social.friendzone;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.UserTitleInfo;

import java.util.List;

public class FriendZoneContract {

    public interface FriendZonePresenter extends Presenter{

        /**
         * Like requestContents, it takes the create time that paging is keyed on.
         */
        void loadContents(boolean isFirstPage,long createTime);

        /**
         * DiscoveryContentList passes reset true with 0 to start from the first page, and reset
         * false with the last shown item's create time to fetch the next page.
         */
        void requestContents(boolean reset, long createTime);

        void finishLoading();


        /**
         * 没有网络
         */
        void showNoNetwork();

        /**
         * 隐藏无网络
         */
        void hideNoNetwork();

        /**
         * 显示空视图
         */
        void showEmptyView();

        /**
         * 隐藏空视图
         */
        void hideEmptyView();

        /**
         * 获取内容数量
         */
        int getContentCount();

        void finishRefresh();

        void updateCount(int count, boolean tag);

        /**
         * 设置底部加载更多不可用
         */
        void setFooterRefreshDisabled(boolean disabled);


        PushLiveInfo getPushLiveInfo();

        void onRefreshNeeded();

        void onLoginRequired();
    }

    /**
     * The page-level view; it covers the ticket, medal, live-list, content and profile sections,
     * paging state, tab and page badges, and loading and empty states.
     */
    public interface FriendZoneView extends BaseView {

        void finishRootRefresh();

        void showNetworkError();

        void hideLoadingView();

        void setTicketSectionVisible(boolean show);

        void setMedalSectionVisible(boolean show);

        void showTickets(List<SendTicket> tickets);

        void showFollowState(Long followstate);

        void showMedals(List<UserTitleInfo> list, long count, String userId);

        void showLiveList(List<PushLiveInfo> list, boolean show);

        void showItemCount(int count);

        void showPageIndex(int index);

        void setLoadingVisible(boolean visible);

        void finishHeaderRefresh();

        void setHeaderRefreshDisabled(boolean disabled);

        void setFooterRefreshDisabled(boolean disabled);

        void setSelectedTab(int tab);

        void showEmptyView();

        void hideEmptyView();

        void updateTabBadge(int tab, boolean visible);

        void updatePageBadge(int page, boolean visible);

        void showLoading();

        void hideLoading();

        void showProfile(UserInfo info);

        void showContents(List<UserContent> list, boolean show);

        void showMoreContents(List<UserContent> list, boolean show);

    }

    public interface MedalListView extends BaseView {
    }

    /**
     * Adds no methods; DiscoveryContentList implements it to take part in BaseView and receive its
     * presenter through setPresenter.
     */
    public interface DiscoveryContentView extends BaseView{


    }

    public interface ProfileInfoView extends BaseView{


    }
}
