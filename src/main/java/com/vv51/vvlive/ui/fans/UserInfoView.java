/*
 * Declares the contract between a screen that lists SendTicket rows and its presenter: the
 * presenter type adds nothing to the base presenter, and the view receives ticket pages and
 * switches refresh, loading, empty and error states.
 */
package com.vv51.vvlive.ui.fans;

import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.mvp.BaseView;

import java.util.List;

public interface UserInfoView {
    interface Presenter extends com.vv51.vvlive.mvp.Presenter {
    }

    interface View2 extends BaseView {

        /**
         * isRefresh true replaces the shown rows; false appends a further page.
         */
        void showTickets(List<SendTicket> ticketList, boolean isRefresh);

        void endHeaderRefresh();

        void endFooterRefresh();

        void setFooterRefreshDisabled(boolean disable);

        void hideLoading();

        void showEmpty(boolean isEmpty);

        void showError(boolean isError);

        void showLoading();
    }
}
