package com.vv51.vvlive.vvbase.customview.pulltorefresh;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Callback for the end-side (pull-up) refresh of the views in this package.
 */
public interface FooterRefreshListener<T extends View> {

    /**
     * Called when the Footer View has been 'Pulled to Refresh'.
     * 
     * @param refreshView
     *            - The Refreshable View which the refresh occurred.
     */
    public void onRefresh(PullToRefreshBase<T> refreshView);
}
