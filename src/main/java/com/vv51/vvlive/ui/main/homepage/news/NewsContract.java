/*
 * Pairs the newest-lives view with its presenter, which adds item selection, topic clicks and
 * header and footer refresh to Presenter and Lifecycle.
 */
package com.vv51.vvlive.ui.main.homepage.news;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Lifecycle;
import com.vv51.vvlive.mvp.Presenter;

public interface NewsContract {

    interface NewsView extends BaseView {
    }

    interface NewsPresenter extends Presenter, Lifecycle {

        void onItemSelected(int itemId);

        void onTopicClicked(int type);

        void onHeaderRefresh();

        void onFooterRefresh();

    }
}
