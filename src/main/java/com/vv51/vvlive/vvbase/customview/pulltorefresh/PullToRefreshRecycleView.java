/*
 * Adapts the pull-to-refresh base class to a RecyclerView that it builds itself, keeps a reference
 * to, and exposes through adapter, layout manager, decoration and scroll helpers. The base class
 * asks isReadyForPullStart and isReadyForPullEnd whether a pull may begin, and these inspect the
 * first and last laid-out children. Once a refresh fires, one internal listener forwards it to the
 * header or footer callback according to pull direction. onRefreshing also puts the matching
 * header or footer layout into its refreshing state. The finish methods complete the refresh, and
 * the footer one also scrolls a little further.
 */
package com.vv51.vvlive.vvbase.customview.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.vvbase.R;

public class PullToRefreshRecycleView extends PullToRefreshBase<RecyclerView> {

    private HeaderRefreshListener<RecyclerView> headerListener;

    private FooterRefreshListener<RecyclerView> footerListener;

    /**
     * Keep this field without an initializer: createRecyclerView assigns it while the superclass
     * constructor is still running, and an initializer would run afterwards and reset it to null.
     */
    private RecyclerView recyclerView;

    private final OnRefreshListener2<RecyclerView> refreshListener = new OnRefreshListener2<RecyclerView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            if (headerListener != null)
                headerListener.onRefresh(refreshView);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            if (footerListener != null)
                footerListener.onRefresh(refreshView);
        }
    };

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }

    public PullToRefreshRecycleView(Context context) {
        super(context);
        bindRefreshListener();
    }

    public PullToRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindRefreshListener();
    }

    public PullToRefreshRecycleView(Context context, Mode mode) {
        super(context, mode);
        bindRefreshListener();
    }

    public PullToRefreshRecycleView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        bindRefreshListener();
    }

    /**
     * Picks the layout from getCurrentMode, the direction now refreshing: PULL_FROM_END drives the
     * footer, PULL_FROM_START drives the header, and any other value touches neither.
     */
    @Override
    protected void onRefreshing(boolean doScroll) {
        super.onRefreshing(doScroll);
        if(Mode.PULL_FROM_END == getCurrentMode()){
            getFooterLayout().refreshing();
        } else if(Mode.PULL_FROM_START == getCurrentMode()){
            getHeaderLayout().refreshing();
        }
    }

    @Override
    protected void onReleaseToRefresh() {
        super.onReleaseToRefresh();
        // Clears the inherited inLoad flag each time the pull reaches the release-to-refresh
        // state.
        inLoad = false;
    }

    private void bindRefreshListener() {
        setOnRefreshListener(refreshListener);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * The instance built here is both returned as the refreshable view and stored in recyclerView;
     * the setLayoutManager, setAdapter and addDecoration wrappers act only on that stored
     * reference and do nothing while it is null.
     */
    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(R.id.discovery_recycle_view);

        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Uses the last laid-out child, which need not be the last adapter item. There is one
        // pixel of slack: with a view bottom of 800, a child bottom of 801 allows the pull and 802
        // does not. No children means no pull.
        View lastChild = getRefreshableView().getChildAt(getRefreshableView().getChildCount() - 1);
        if (lastChild != null) {
            return getRefreshableView().getBottom() >= lastChild.getBottom() - 1;
        }

        return false;
    }

    /**
     * A pull-down can start only when the first laid-out child is adapter position 0 and its top is
     * at or below the list's top. With no children it never starts.
     */
    @Override
    protected boolean isReadyForPullStart() {
        View firstVisibleChild = getRefreshableView().getChildAt(0);
        if (firstVisibleChild != null) {
            return getRefreshableView().getChildAdapterPosition(firstVisibleChild) == 0
                    && firstVisibleChild.getTop() >= getRefreshableView().getTop();
        }

        return false;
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
        // After completing, scrolls the content 10 pixels toward the end, so that items below the
        // former last one begin to come into view.
        getRefreshableView().scrollBy(0,10);
    }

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

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void addDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (recyclerView != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Child 0 is the first laid-out child and may be only partly on screen; an empty list yields
     * RecyclerView.NO_POSITION.
     */
    public int getFirstVisiblePosition() {
        View firstVisibleChild = getRefreshableView().getChildAt(0);
        return firstVisibleChild != null ? getRefreshableView().getChildAdapterPosition(firstVisibleChild) : RecyclerView.NO_POSITION;
    }

    public int getLastVisiblePosition() {
        View lastChild = getRefreshableView().getChildAt(getRefreshableView().getChildCount() - 1);
        return lastChild != null ? getRefreshableView().getChildAdapterPosition(lastChild) : RecyclerView.NO_POSITION;
    }

    /**
     * Three cases from the visible range. At or above the first visible item, or past the last
     * one, it defers to scrollToPosition. Inside the range it scrolls by the target child's top so
     * that item lands at the top edge. For example, first 5, last 9 and position 7 use child 2,
     * and a top of 300 scrolls by 300 pixels. With no children both bounds are NO_POSITION (-1),
     * so any non-negative position takes the last branch.
     */
    public void scrollToItem(int position) {

        int firstPosition = getFirstVisiblePosition();
        int lastPosition = getLastVisiblePosition();

        if (position <= firstPosition) {
            getRefreshableView().scrollToPosition(position);
        } else if (position <= lastPosition) {
            int top = getRefreshableView().getChildAt(position - firstPosition).getTop();
            getRefreshableView().scrollBy(0, top);
        } else {
            getRefreshableView().scrollToPosition(position);
        }
    }

    public void smoothScrollByOffset(int dx, int dy) {
        getRefreshableView().smoothScrollBy(dx, dy);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }
}
