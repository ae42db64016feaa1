// Stand-in for Android-PullToRefresh (handmark), which no registry serves: a small working
// replacement. A vertical layout of header, refreshable view and footer; dragging down at the top
// (or up at the end) past the header's height and letting go starts a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2.0f;

    public enum Mode {
        /**
         * This stub has no MANUAL_REFRESH_ONLY, which the library's Mode also offers.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** True from the start of a refresh until it completes. */
    protected boolean inLoad;
    /** The end that loads by itself when its last rows scroll into view. */
    private Mode autoLoadMode = Mode.PULL_FROM_END;
    private int autoLoadLastVisibleItemPos;

    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int pull;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        // The mode is always PULL_FROM_START here, unlike the library, which reads it from the
        // view's ptrMode attribute when one is set.
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        // The animation style is ignored in this stub, unlike the library, which picks the look of
        // its header and footer from it.
        this(context, null, mode);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.mode = mode;
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        // Only the field changes in this stub, while the library also rebuilds its header and
        // footer for the new mode.
        this.mode = mode;
    }

    public final void setAutoLoadMode(Mode autoLoadMode) {
        this.autoLoadMode = autoLoadMode;
    }

    /** Loading by itself starts once the last visible row is within pos rows of the end. */
    public final void setAutoLoadLastVisableItemPos(int pos) {
        autoLoadLastVisibleItemPos = pos;
    }

    /** Starts a refresh from the end when the row at lastVisible of count is close enough to it. */
    protected final void autoLoad(int lastVisible, int count) {
        if (!refreshing && !inLoad && count > 0 && autoLoadMode.permitsPullFromEnd() && mode.permitsPullFromEnd()
            && lastVisible >= count - 1 - autoLoadLastVisibleItemPos) {
            currentMode = Mode.PULL_FROM_END;
            footerLayout.refreshing();
            showLoadingLayout(footerLayout.getContentHeight());
            onRefreshing(false);
        }
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    protected final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    protected final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    /** Sets a label on both the header and the footer. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                headerLayout.setLastUpdatedLabel(label);
                footerLayout.setLastUpdatedLabel(label);
            }
        };
    }

    /** Starts a refresh from the start, as if the user had pulled down. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            currentMode = Mode.PULL_FROM_START;
            showLoadingLayout(headerLayout.getContentHeight());
            onRefreshing(doScroll);
        }
    }

    public final void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            inLoad = false;
            showLoadingLayout(0);
            headerLayout.reset();
            footerLayout.reset();
        }
    }

    /** The refresh begins: the layout shows it and the listener is told. */
    protected void onRefreshing(boolean doScroll) {
        // Unlike the library, whose onRefreshing also switches the loading layouts to their
        // refreshing label, this stub leaves the labels as they are, so only autoLoad shows the
        // footer's.
        refreshing = true;
        inLoad = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /** Pulled far enough: letting go now refreshes. */
    protected void onReleaseToRefresh() {
        loadingLayout().releaseToRefresh();
    }

    private LoadingLayout loadingLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private void showLoadingLayout(int height) {
        LoadingLayout layout = loadingLayout();
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        lp.height = height;
        layout.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the vertical distance counts in this stub, whatever
                // getPullToRefreshScrollDirection returns, while the library measures along x for
                // a horizontal view.
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    currentMode = Mode.PULL_FROM_START;
                    dragging = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    currentMode = Mode.PULL_FROM_END;
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return event.getActionMasked() == MotionEvent.ACTION_DOWN && mode != Mode.DISABLED && !refreshing;
        }
        LoadingLayout layout = loadingLayout();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pull = (int) (Math.abs(event.getY() - downY) / FRICTION);
                showLoadingLayout(pull);
                if (pull >= layout.getContentHeight()) {
                    onReleaseToRefresh();
                } else {
                    layout.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pull >= layout.getContentHeight()) {
                    showLoadingLayout(layout.getContentHeight());
                    onRefreshing(true);
                } else {
                    showLoadingLayout(0);
                    layout.reset();
                }
                pull = 0;
                return true;
            default:
                return true;
        }
    }
}
