/*
 * Declares what the my-live view can ask its presenter to do: page, refresh, re-sort, delete and
 * go back, plus an empty view interface.
 */
package com.vv51.vvlive.ui.mylive;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;

public interface MyLiveContract {

    interface Presenter extends BasePresenter {
        void onLoadMore();

        void onRefresh();

        void changeSort(int sortMode);

        void deleteLive(int id);

        void onBackClick();
    }

    interface View2 extends BaseView {

    }

}
