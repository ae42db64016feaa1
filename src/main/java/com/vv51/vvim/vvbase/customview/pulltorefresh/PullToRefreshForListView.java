/*
 * Extends the pull-to-refresh list view so that each constructor registers one refresh listener
 * built around this view. Callers can also store separate header and footer refresh listeners.
 * Turning either end on or off is done by moving between the library's modes, and finishing a
 * refresh at either end calls the same library completion. Callers set the listeners, then call
 * the matching complete method once their load ends.
 */
package com.vv51.vvim.vvbase.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshForListView extends PullToRefreshListView {

    /**
     * Initialized after the super constructor returns and before each constructor body runs, so it
     * is non-null when initRefreshListener registers it.
     */
    private final OnRefreshListener2<ListView> refreshListener = new ListViewRefreshListener(this);

    /**
     * Package-visible and assigned only through its setter; null until set.
     */
    OnHeaderRefreshListener<ListView> headerRefreshListener;

    OnFooterRefreshListener<ListView> footerRefreshListener;

    public PullToRefreshForListView(Context context) {
        super(context);
        initRefreshListener();
    }

    public PullToRefreshForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRefreshListener();
    }

    public PullToRefreshForListView(Context context, Mode mode) {
        super(context, mode);
        initRefreshListener();
    }

    public PullToRefreshForListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        initRefreshListener();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        this.headerRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        this.footerRefreshListener = footerRefreshListener;
    }

    /**
     * Header and footer completion both call the same onRefreshComplete(); neither distinguishes which end started
     * the refresh.
     */
    public void completeHeaderRefresh() {
        onRefreshComplete();
    }

    public void completeFooterRefresh() {
        onRefreshComplete();
    }

    /**
     * Disabling removes only the start side: BOTH becomes PULL_FROM_END, PULL_FROM_START becomes
     * DISABLED, and any other mode is left as is. Enabling adds the start side: BOTH or
     * PULL_FROM_END becomes BOTH, and any other mode, DISABLED included, becomes PULL_FROM_START.
     */
    public void setDisableHeaderRefresh(boolean isDisable) {
        if (isDisable) {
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
                    this.setMode(Mode.BOTH);

                    break;
                default:
                    this.setMode(Mode.PULL_FROM_START);
                    break;
            }
        }
    }

    /**
     * Mirrors setDisableHeaderRefresh for the end side. Disabling takes BOTH to PULL_FROM_START
     * and PULL_FROM_END to DISABLED. Enabling takes BOTH or PULL_FROM_START to BOTH, and any other
     * mode to PULL_FROM_END.
     */
    public void setDisableFootRefresh(boolean isDisable){
        if (isDisable) {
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
                    this.setMode(Mode.BOTH);

                    break;
                default:
                    this.setMode(Mode.PULL_FROM_END);
                    break;
            }
        }
    }

    /**
     * Sets the last-updated text through the library's loading-layout proxy.
     */
    public void setLastUpdated(CharSequence label) {
        getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    private void initRefreshListener() {
        setOnRefreshListener(refreshListener);
    }

}
