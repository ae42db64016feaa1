package com.vv51.vvlive.ui.social;

import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.util.List;

/**
 * The view of AttentionActivity and FansActivity: a list that only grows and pages from its footer.
 * It is the FansListContract view under other names, so that the follow and fans list presenters
 * feed it; the header refresh, empty and no-network states it does not have are left out.
 */
public interface UserListView extends FansListContract.View2 {

    void onExtraData(Object data);

    void addUsers(List<UserInfo> users);

    void finishLoadMore();

    void setFooterDisabled(boolean disable);

    /** Shows the loading overlay of a first load. */
    void refreshList();

    /** Takes the loading overlay away again. */
    void loadNextPage();

    @Override
    default void setPresenter(Object presenter) {
        onExtraData(presenter);
    }

    @Override
    default void showList(List<UserInfo> list, int fans, boolean isRfresh) {
        addUsers(list);
    }

    @Override
    default void setFooterRefreshDisabled(boolean isDisable) {
        setFooterDisabled(isDisable);
    }

    @Override
    default void finishFooterRefresh() {
        finishLoadMore();
    }

    @Override
    default void showLoading() {
        refreshList();
    }

    @Override
    default void hideLoading() {
        loadNextPage();
    }

    @Override
    default void showEmptyView() {
    }

    @Override
    default void finishHeaderRefresh() {
    }

    @Override
    default void showNoNetView() {
    }
}
