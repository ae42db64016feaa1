/*
 * Lays out a block of items as a vertical stack of horizontal rows: rowCount rows of columnCount
 * equal-width cells. updateRows builds or refreshes each row. Subclasses supply the item count and
 * per-cell views through getItemView, which receives the cell's current content for reuse.
 * Changing the row or column count rebuilds nothing by itself, so set the counts before calling
 * updateRows.
 */
package com.vv51.vvlive.ui.customview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vv51.vvlive.R;

public abstract class PagedGridView extends LinearLayout {
    protected int rowCount = 1;
    protected int columnCount = 1;

    public PagedGridView(Context context) {
        super(context);
        init(context);
    }

    public PagedGridView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }
    public PagedGridView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setOrientation(VERTICAL);
        removeAllViews();
    }
    public void setRowCount(int rows){
        rowCount = rows;
    }
    public void setColumnCount(int columns){
        columnCount = columns;
    }

    /**
     * Only missing rows are added. buildRow returns an existing row unchanged, so rows already
     * present are refreshed in place and rows past rowCount are left alone.
     */
    public void updateRows(){
        for(int i=0; i<rowCount; ++i){
            View view = buildRow(i, getChildAt(i));
            if(view!=null && getChildAt(i)!=view) {
                if (getChildAt(i) != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
        }
    }

    private View buildRow(int index, View v) {
        if (v == null) {
            // The root of the inflated row layout must be a LinearLayout, as the cast below needs.
            v = View.inflate(getContext(), R.layout.adapter_my_grid, null);
        }
        LinearLayout layout = (LinearLayout) v;
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // The cells cover item positions from..to; for example, index 2 with 4 columns gives
        // positions 8 to 11.
        int from = index * columnCount;
        int to = columnCount * index + (columnCount-1);

        // Counted before missing wrappers are added. Wrappers created in this call therefore get
        // no convertView, and those past the item count are not hidden; they stay empty but keep
        // their weight.
        int childCount = layout.getChildCount();

        for (int col = from; col <= to; col++) {
            // Each cell is wrapped in its own equally weighted container
            if (layout.getChildAt(col - from) == null) {
                LinearLayout ll = new LinearLayout(getContext());
                if (Build.VERSION.SDK_INT >= 17)
                    ll.setId(View.generateViewId());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                layoutParams.gravity = Gravity.CENTER;
                layout.addView(ll, col - from, layoutParams);
            }

            // Positions at or past getTCount are blank slots. Wrappers that already existed there
            // turn INVISIBLE, so the row keeps its width.
            if (col >= getTCount()) {
                if(col-from<childCount) {
                    if(layout.getChildAt(col - from)!=null)
                        layout.getChildAt(col - from).setVisibility(View.INVISIBLE);
                }
            } else {
                LinearLayout ll = (LinearLayout) layout.getChildAt(col - from);
                View v2 = null;
                if(col-from<childCount){
                    v2 = ll.getChildAt(0);
                }
                if(v2!=null){
                    ll.setVisibility(View.VISIBLE);
                }

                View child = getItemView(col, v2, ll);

                // A null view hides the cell and clears its click listener. A view different from
                // the current one replaces the wrapper's content.
                if(child==null){
                    ll.setVisibility(View.INVISIBLE);
                    ll.setOnClickListener(null);
                }
                else if (child != ll.getChildAt(0)) {
                    ll.removeAllViews();
                    ll.addView(child);
                    ll.setVisibility(View.VISIBLE);
                }
            }
        }

        return v;
    }

    protected abstract int getTCount();

    protected abstract Object getItem(int position);

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
