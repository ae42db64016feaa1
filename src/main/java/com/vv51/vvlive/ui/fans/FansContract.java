package com.vv51.vvlive.ui.fans;

import android.widget.Button;

import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;

public interface FansContract {
    /**
     * BaseView takes this contract's Presenter, so a view implementing this is paired with a
     * FansContract.Presenter.
     */
    interface View extends BaseView<Presenter>{
        void showLoading();

        void showUserInfo(UserInfo userInfo);

        void showUserState(UserInfo userInfo, Integer state);

        void showCount(Long count);

        void showMessage(String message);

        void showEmptyView(boolean isShow);

        void hideLoading();

        void addUser(UserInfo userInfo);

        void updateUserState(UserInfo userInfo, Integer state);

        void showError(String message);

        void finishLoading();

        void removeUser(UserInfo userInfo);

        void showTip(String tip);

        boolean isActive();
    }

    interface Presenter extends BasePresenter{

        void reset();

        void bindButton(Button button);

        void refresh();

        void clearList();

        void release();

        void cancelRequests();

        void searchByKeyword(String roomId);

        void loadByName(String roomId, boolean smoothly, boolean reset);

        /**
         * This takes the paging values as arguments. loadMore takes none, so any paging state it
         * needs is kept by the implementation.
         */
        void loadPage(long roomId, long pageIndex, long pageSize);

        void loadMore();

    }

}
