/*
 * Pairs the presenter and view interfaces for a paged user list: the presenter loads pages and
 * tells whether the list belongs to the logged-in user, and the view shows rows, refresh state and
 * loading, empty and no-network screens. AttentionListFragment implements View2; FansListPresenter
 * implements Presenter.
 */
package com.vv51.vvlive.ui.social;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.util.List;

public class FansListContract {

    public interface Presenter extends BasePresenter {

        /**
         * 列表刷新动作的接口
         * @param refresh
         * @param withLoading (无网络时有会使用)
         */
        void requestList(boolean refresh, boolean withLoading,int index);

        /**
         * 是否是自己的表
         * @return
         */
        boolean isSelf();

        void useDefaultOrder();

        void useActiveTimeOrder();
    }

    public interface View2 extends BaseView {

        void showList(List<UserInfo> list, int fans,boolean isRfresh);

        void setFooterRefreshDisabled(boolean isDisable);

        void finishFooterRefresh();

        void showEmptyView();

        void finishHeaderRefresh();

        void showLoading();

        void hideLoading();

        void showNoNetView();

    }
}
