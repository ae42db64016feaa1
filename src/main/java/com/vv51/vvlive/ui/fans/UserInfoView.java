package com.vv51.vvlive.ui.fans;

import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.mvp.BaseView;

import java.util.List;

/**
 * Groups the presenter and view contracts of the user info screen.
 */
public interface UserInfoView {
    interface Presenter extends com.vv51.vvlive.mvp.Presenter {
    }

    interface View2 extends BaseView {

        void setBottomVisible(boolean isBottomVisible);

        void setContentVisible(boolean isVisible);

        void showTopFans(List<SendTicket> avatarList, boolean isVisible);

        void hideLoading();

        void showEmpty();

        /**
         * Tells the view whether the current user may run management actions on the shown user.
         */
        void setCanManage(boolean canManager);

        void showError();

        void showLoading();
    }
}
