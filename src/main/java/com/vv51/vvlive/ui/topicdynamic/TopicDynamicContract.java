/*
 * Defines the pair of interfaces the topic list screen uses. The view gets load results, refresh
 * and empty-state calls, and the paging cursor; the presenter only loads a first or next page.
 */
package com.vv51.vvlive.ui.topicdynamic;

import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

public class TopicDynamicContract {

    public interface ContentView extends BaseView<ContentPresenter> {

        void hideFooterRefresh();

        void addContents(List<UserContent> contents, boolean refresh);

        void setFooterEnabled(boolean enable);

        void hideHeaderRefresh();

        void updateEmptyState();

        void showNetworkError();

        long getLastCreateTime();

    }

    public interface ContentPresenter extends Presenter {

        void loadContents(boolean refresh);
    }
}
