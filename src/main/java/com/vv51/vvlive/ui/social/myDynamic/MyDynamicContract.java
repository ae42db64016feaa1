/*
 * Defines the view and presenter sides of the own-feed screen: the presenter loads pages, and the
 * view shows rows, ends refresh spinners, toggles load-more and shows empty or error states.
 */
package com.vv51.vvlive.ui.social.myDynamic;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.UserContent;

import java.util.List;

public class MyDynamicContract {
    interface MyDynamicView extends BaseView<MyDynamicPresenter> {
        void showContentList(List<UserContent> contentList, boolean isRefresh);

        void completeHeaderRefresh();

        void completeFooterRefresh();

        void setFootRefreshDisabled(boolean isDisabled);

        void updateEmptyView();

        void showLoadError();
    }

    interface MyDynamicPresenter extends Presenter {
        /**
         * isFirstTime lets a failed refresh reshow the last good page.
         */
        void refresh(boolean isFirstTime);

        void loadMore(long timeStamp);
    }
}
