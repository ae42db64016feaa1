package com.vv51.vvim.vvbase.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.b.a.a.l;
import com.b.a.a.m;
import com.b.a.a.q;
import com.b.a.a.v;

/**
 * All four constructors end in initRefreshListener, so the one listener below is installed
 * whichever constructor builds the view.
 */
public class PullToRefreshForListView extends v {

    /**
     * Field initializers run right after super() returns, so this is already set when a
     * constructor calls initRefreshListener.
     */
    private final q<ListView> refreshListener = new ListViewRefreshListener(this);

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

    public PullToRefreshForListView(Context context, m mode) {
        super(context, mode);
        initRefreshListener();
    }

    public PullToRefreshForListView(Context context, m mode, l animStyle) {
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
     * Header and footer completion both call the same j(); neither distinguishes which end started
     * the refresh.
     */
    public void completeHeaderRefresh() {
        j();
    }

    public void completeFooterRefresh() {
        j();
    }

    /**
     * Disabling drops only the start side: BOTH becomes PULL_FROM_END, PULL_FROM_START becomes
     * DISABLED, and other modes stay. Enabling keeps an existing end side as BOTH and otherwise
     * replaces the mode with PULL_FROM_START.
     */
    public void setDisableHeaderRefresh(boolean isDisable) {
        if (isDisable) {
            switch (getMode()) {
                case BOTH:
                    setMode(m.PULL_FROM_END);
                    break;
                case PULL_FROM_START:
                    setMode(m.DISABLED);
                    break;
                default:
                    break;
            }
        } else {
            switch (getMode()) {
                case BOTH:
                case PULL_FROM_END:
                    this.setMode(m.BOTH);

                    break;
                default:
                    this.setMode(m.PULL_FROM_START);
                    break;
            }
        }
    }

    /**
     * Mirror of setDisableHeaderRefresh for the end side: BOTH becomes PULL_FROM_START,
     * PULL_FROM_END becomes DISABLED. Enabling gives BOTH or else PULL_FROM_END.
     */
    public void setDisableFootRefresh(boolean isDisable){
        if (isDisable) {
            switch (getMode()) {
                case BOTH:
                    setMode(m.PULL_FROM_START);
                    break;
                case PULL_FROM_END:
                    setMode(m.DISABLED);
                    break;
                default:
                    break;
            }
        } else {
            switch (getMode()) {
                case BOTH:
                case PULL_FROM_START:
                    this.setMode(m.BOTH);

                    break;
                default:
                    this.setMode(m.PULL_FROM_END);
                    break;
            }
        }
    }

    public void setLastUpdated(CharSequence label) {
        getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    private void initRefreshListener() {
        setOnRefreshListener(refreshListener);
    }

}
