/*
 * Pairs the screen with its presenter: FollowView takes display calls, while FollowListView
 * carries paging, invitation and closing requests from the view.
 */
package com.vv51.vvlive.ui.follow;

import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

public interface FollowContract {

    interface FollowView extends BaseView<FollowListView> {

        void showUsers(List<UserInfo> users);

        void showEmpty();

        void setLoading(boolean loading);

        void finishLoadMore();

        void setFooterDisabled(boolean disabled);

        void showNetworkError();

        boolean isViewAdded();
    }

    interface FollowListView extends Presenter {

        void reload(boolean more, boolean force);

        void loadMore(boolean firstPage, boolean force);

        void onDetached();

        /**
         * Receives the chosen IDs just before the view calls onDetached.
         */
        void inviteUsers(List<Long> userIds);

    }
}
