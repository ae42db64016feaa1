package com.vv51.vvlive.ui.social;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;

/**
 * A pull on the footer of FansActivity's list loads the next page.
 */
class FansLoadMoreListener implements FooterRefreshListener<ListView> {

    private final FansActivity activity;

    FansLoadMoreListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.presenter.load(false);
    }
}
