/*
 * Callback a pull-to-refresh view invokes when a pull from the start triggers a refresh.
 */
package com.vv51.vvlive.vvbase.customview.pulltorefresh;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public interface HeaderRefreshListener<T extends View> {

    /**
     * onRefresh() - 下拉更新接口
     */
    public void onRefresh(PullToRefreshBase<T> refreshView);
}
