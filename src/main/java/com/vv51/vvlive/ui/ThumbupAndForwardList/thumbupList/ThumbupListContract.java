/*
 * Defines the contract between the like-list screen and its presenter. The view asks for pages of
 * UserLike rows. The presenter answers through callbacks for list data, the header and footer
 * spinners, footer paging, and the loading, no-network and empty states.
 */
package com.vv51.vvlive.ui.ThumbupAndForwardList.thumbupList;

import com.vv51.vvlive.master.proto.rsp.UserLike;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

public class ThumbupListContract {

    /**
     * ThumbupListPresenter implements this. requestList restarts from createTime 0 when isRefresh
     * is true; loadMore pages after the createTime of the last shown row.
     */
    public interface ThumbupPresenter extends Presenter {
        /**
         * 请求列表数据，isRefresh 为 true 时从第一页重新加载
         */
        void requestList(final long createTime, final boolean isRefresh, final boolean isShowLoadingDialog);

        /**
         * 加载更多
         */
        void loadMore(long createTime);
    }

    /**
     * Typed with its presenter. ThumbupListFragment.setPresenter still receives an Object and
     * casts it to ThumbupPresenter.
     */
    public interface ThumbupView extends BaseView<ThumbupPresenter> {
        /**
         * 刷新列表
         */
        void refreshList(List<UserLike> userList, int totalNumber, boolean isRefresh);

        /**
         * 完成全局刷新操作
         */
        void finishRootRefresh();

        /**
         * 完成头部刷新操作
         */
        void finishHeaderRefresh();

        /**
         * 设置是否可以底部刷新
         */
        void setFooterRefreshDisabled(boolean disabled);

        /**
         * 显示正在加载框
         */
        void showLoading();

        /**
         * 隐藏加载界面
         */
        void hideLoading();

        /**
         * 显示无网络界面
         */
        void showNoNetView();

        /**
         * 显示空白页面
         */
        void showNoContentView();
    }
}
