/*
 * Wraps the library's ListView pull-to-refresh widget so callers register separate header and
 * footer callbacks instead of one two-way listener. Each constructor installs a single internal
 * listener that routes pull-down events to the header callback and pull-up events to the footer
 * callback, skipping whichever is unset. Each end is enabled or disabled by rewriting the widget's
 * Mode, and both finish methods end the current refresh the same way.
 */
package com.vv51.vvlive.vvbase.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshForListView extends PullToRefreshListView {

    private HeaderRefreshListener<ListView> headerListener;

    private FooterRefreshListener<ListView> footerListener;

    /**
     * Bound once in every constructor; the header and footer fields are read on each event, so the
     * callbacks can be set or swapped at any time after construction.
     */
    private final OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            if (headerListener != null)
                headerListener.onRefresh(refreshView);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            if (footerListener != null)
                footerListener.onRefresh(refreshView);
        }
    };

    public PullToRefreshForListView(Context context) {
        super(context);
        // Runs after super() returns, because refreshListener, a field with an initializer, is
        // only assigned then and would be null earlier.
        bindRefreshListener();
    }

    public PullToRefreshForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindRefreshListener();
    }

    public PullToRefreshForListView(Context context, Mode mode) {
        super(context, mode);
        bindRefreshListener();
    }

    public PullToRefreshForListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        bindRefreshListener();
    }

    public void setOnHeaderRefreshListener(HeaderRefreshListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setOnFooterRefreshListener(FooterRefreshListener footerListener) {
        this.footerListener = footerListener;
    }

    public void finishHeaderRefresh() {
        onRefreshComplete();
    }

    public void finishFooterRefresh() {
        onRefreshComplete();
    }

    /**
     * Changes only the start end and keeps the other end's state: BOTH plus disable gives
     * PULL_FROM_END, PULL_FROM_START plus disable gives DISABLED, and enabling turns PULL_FROM_END
     * into BOTH while any other mode, such as DISABLED, becomes PULL_FROM_START.
     */
    public void setDisableHeaderRefresh(boolean disable) {
        if (disable) {
            switch (getMode()) {
                case BOTH:
                    setMode(Mode.PULL_FROM_END);
                    break;
                case PULL_FROM_START:
                    setMode(Mode.DISABLED);
                    break;
                default:
                    break;
            }
        } else {
            switch (getMode()) {
                case BOTH:
                case PULL_FROM_END:
                    setMode(Mode.BOTH);
                    break;
                default:
                    setMode(Mode.PULL_FROM_START);
                    break;
            }
        }
    }

    /**
     * Mirror of setDisableHeaderRefresh for the end: disabling BOTH leaves PULL_FROM_START,
     * disabling PULL_FROM_END gives DISABLED, and enabling from DISABLED gives PULL_FROM_END.
     */
    public void setDisableFootRefresh(boolean disable) {
        if (disable) {
            switch (getMode()) {
                case BOTH:
                    setMode(Mode.PULL_FROM_START);
                    break;
                case PULL_FROM_END:
                    setMode(Mode.DISABLED);
                    break;
                default:
                    break;
            }
        } else {
            switch (getMode()) {
                case BOTH:
                case PULL_FROM_START:
                    setMode(Mode.BOTH);
                    break;
                default:
                    setMode(Mode.PULL_FROM_END);
                    break;
            }
        }
    }

    public void setLastUpdated(CharSequence sequence) {
        getLoadingLayoutProxy().setLastUpdatedLabel(sequence);
    }

    private void bindRefreshListener() {
        setOnRefreshListener(refreshListener);
    }
}
