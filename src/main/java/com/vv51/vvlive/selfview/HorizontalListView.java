/*
 * Builds one item view per adapter position into a single horizontal LinearLayout, with no view
 * recycling. A registered observer rebuilds the row whenever the adapter's data changes. Scroll
 * state is derived from two sources: touch events set the touching flag, and onScrollChanged
 * reports touch scrolling or fling. A 50 ms polling runnable reports idle once the scroll position
 * stops moving and no finger is down. Listeners hear only changes of state, never repeats.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of an adapter's item views. The row is rebuilt whenever the
 * adapter's data changes; a tap on an item reaches the OnItemClickListener with its position (the
 * AdapterView argument is null, as this is no AdapterView).
 */
public class HorizontalListView extends HorizontalScrollView {

    public interface OnScrollStateChangedListener {
        enum ScrollState {
            SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
        }

        void onScrollStateChanged(ScrollState scrollState);
    }

    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private OnScrollStateChangedListener scrollStateListener;
    private OnScrollStateChangedListener.ScrollState scrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
    private boolean touching;

    /**
     * Both change and invalidation rebuild the whole row, because the item views keep no link to
     * the adapter's data.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    private final Runnable idleCheck = new Runnable() {
        // A lastX of -1 means there is no earlier sample, so the first run always posts again.
        // IDLE is reported only once two runs 50 ms apart see the same scrollX with no finger
        // down, for example 300 and then 300.
        private int lastX = -1;

        @Override
        public void run() {
            if (!touching && getScrollX() == lastX) {
                // Reset so that the next scroll's check starts without an old sample.
                lastX = -1;
                setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
            } else {
                lastX = getScrollX();
                postDelayed(this, 50);
            }
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // A WRAP_CONTENT width lets the row grow wider than this view, which is what gives it room
        // to scroll.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its data changes from rebuilding this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs even for a null adapter, which leaves the row empty.
        rebuild();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        scrollStateListener = listener;
    }

    /**
     * Position of the last item at least partly on screen, -1 when there is none.
     */
    public int getLastVisiblePosition() {
        // Right edge of the visible part, in row coordinates. An item counts as visible when its
        // left edge lies before this edge. For example, with scrollX 100 and width 300 the edge is
        // 400, so an item starting at 390 counts.
        int right = getScrollX() + getWidth();
        int last = -1;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getLeft() < right) {
                last = i;
            }
        }
        return last;
    }

    /**
     * Scrolls so that the last item, of the given width, ends at the right edge.
     */
    public void scrollToEnd(int itemWidth) {
        // Assumes every item is itemWidth wide. With 5 items of 120 in a 400-wide view it scrolls
        // to 600 - 400 = 200. When the items don't fill the view, the max keeps the target at 0.
        smoothScrollTo(Math.max(0, row.getChildCount() * itemWidth - getWidth()), 0);
    }

    private void rebuild() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView makes a new view for each position on every rebuild, so a large
            // adapter creates all of its views at once.
            final View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The item id is read from the current adapter at click time, while the
                        // position was fixed when the row was built.
                        itemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Removing any pending check before posting keeps at most one idle check queued.
                removeCallbacks(idleCheck);
                post(idleCheck);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any scroll with no finger down counts as a fling. That includes the smoothScrollTo
        // started by scrollToEnd.
        setScrollState(touching ? OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL
                : OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
        if (!touching) {
            removeCallbacks(idleCheck);
            post(idleCheck);
        }
    }

    private void setScrollState(OnScrollStateChangedListener.ScrollState state) {
        // Notifies only on a real change, so a stream of scroll events in the same state reaches
        // the listener once.
        if (state != scrollState) {
            scrollState = state;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(state);
            }
        }
    }
}
