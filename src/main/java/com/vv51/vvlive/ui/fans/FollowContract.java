/*
 * Declares the view and presenter roles for a paged list of followed users. The view shows or
 * appends users, switches the loading, empty and error states, and starts or stops the header and
 * footer refresh indicators.
 */
package com.vv51.vvlive.ui.fans;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.util.List;

public interface FollowContract {

    interface View2 extends BaseView {
        /**
         * 停止FooterRefresh
         */
        void stopFooterRefresh();

        /**
         * 展示列表中的每一个用户
         */
        void showUsers(List<UserInfo> userList, boolean isRefresh);

        /**
         * 设置是否禁用FooterRefresh
         */
        void setFooterRefreshDisabled(boolean disabled);

        /**
         * 停止HeaderRefresh
         */
        void stopHeaderRefresh();

        /**
         * 显示空界面
         */
        void showEmptyView(boolean show);

        /**
         * 显示加载中界面
         */
        void showLoading();

        /**
         * 显示错误界面
         */
        void showErrorView(boolean show);

        /**
         * 隐藏加载中界面
         */
        void hideLoading();
    }

    /**
     * Adds nothing beyond BasePresenter; the list presenter exposes its loading entry point on its
     * own class.
     */
    interface Presenter extends BasePresenter {

    }
}
