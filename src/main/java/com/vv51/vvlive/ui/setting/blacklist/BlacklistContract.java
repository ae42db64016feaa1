/*
 * Pairs the blacklist view with its presenter: the presenter pages through blocked users and
 * performs unblocking, while the view shows pages, loading, empty and load-more state.
 */
package com.vv51.vvlive.ui.setting.blacklist;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.util.List;

public interface BlacklistContract {

    interface BlacklistView extends BaseView<BlacklistPresenter> {

        void showBlacklist(List<UserInfo> list, boolean refresh);

        void finishLoadMore();

        void finishRefresh();

        void showLoading();

        void hideLoading();

        void showEmptyState(boolean show);

        void setLoadMoreDisabled(boolean disabled);

    }

    interface BlacklistPresenter extends Presenter {
        void goBack();

        void loadBlacklist(boolean refresh, boolean showLoading);

        /**
         * The index points into the presenter's loaded list, not at a raw ListView position.
         */
        void removeUser(int index);
    }
}
