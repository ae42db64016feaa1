package com.vv51.vvlive.ui.social;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;

/**
 * A pull on the footer of AttentionActivity's list loads the next page.
 */
class AttentionLoadMoreListener implements FooterRefreshListener<ListView> {

    private final AttentionActivity activity;

    AttentionLoadMoreListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.presenter.load(false);
    }
}
