/*
 * Pairs the presenter and view interfaces for a paged top-fans list: the presenter loads pages on
 * refresh or load-more, and the view shows the ticket total, ranked SendTicket rows, refresh
 * state, and the loading, empty and net-error screens. TopFansPresenter implements Presenter.
 */
package com.vv51.vvlive.ui.social;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.master.proto.rsp.SendTicket;

import java.util.List;

public class TopFansContract {

    public interface Presenter extends BasePresenter {

        /**
         * 列表刷新动作的接口
         * @param refresh
         * @param withLoading (无网络时有会使用)
         */
        void requestList(boolean refresh, boolean withLoading);
    }

    public interface View2 extends BaseView {

        void showTicketTotal(long count);

        void showList(List<SendTicket> list, boolean isSelf,boolean isRfresh);

        void setFooterRefreshDisabled(boolean isDisable);

        void finishFooterRefresh();

        void showEmptyView(boolean isSelf);

        void finishHeaderRefresh();

        void showLoading();

        void hideLoading();

        void showNetError();


    }
}
