/*
 * A vertical LinearLayout that flows child views into at most maxRows horizontal rows, moving to
 * the next row when an item does not fit. addItem measures the item at its natural width, then
 * tries rows from currentRow onward, creating each row lazily and comparing the item's width with
 * the screen width minus the row's measured width. currentRow only moves forward, so a row that
 * rejected one item is never tried again, and an item that fits none of the remaining rows is not
 * added. removeAllViews clears the rows and starts filling from the first one again.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

/**
 * 自适应的列表
 */
public class SelfAdaptionViewGroup extends LinearLayout
{
    private final Logger2 logger = Logger2.getLogger(getClass());

    /**
     * 每个元素之间的间隔
     */
    private final int padding = DisplayUtil.dpToPx(getContext(), 5);
    /**
     * Default for the XML constructors; the int constructor overrides it before initRows sizes the
     * row array.
     */
    private int maxRows = 2;
    /**
     * Index of the first row still open for items; it only grows, except when removeAllViews
     * resets it.
     */
    private int currentRow = 0;
    private ViewGroup[] rows;

    public SelfAdaptionViewGroup(Context context, int maxRows)
    {
        super(context);
        this.maxRows = maxRows;
        initRows();
    }

    public SelfAdaptionViewGroup(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initRows();
    }

    public SelfAdaptionViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initRows();
    }

    public void addItem(View view)
    {
        // Null items and a row limit of zero or less add nothing.
        if(view == null || maxRows <= 0)
        {
            return;
        }
        // 获取子项的宽度
        int width = measureWidth(view);

        for(int i = currentRow; i < maxRows; i++)
        {
            if(getRow(i) == null)
            {
                setRow(i, getLayout());
            }
            logger.debug("i: " + i + "width: " + width + " leftSpace: " + getRemainingWidth(getRow(i)));
            // Example: screen 1080 and a row whose items measure 900 leave 180; a 200 px item
            // moves on to the next row.
            if(width <= getRemainingWidth(getRow(i)))
            {
                getRow(i).addView(view);
                logger.debug("i: " + i + " width: " + width);
                return;
            }
            else
            {
                // The next call starts at this row, skipping the full one even for narrower items.
                currentRow = i + 1;
            }
        }

    }

    /**
     * Removing every item also drops the rows, so the next items fill the group from its first row.
     */
    @Override
    public void removeAllViews()
    {
        super.removeAllViews();
        currentRow = 0;
        initRows();
    }

    private int measureWidth(View view)
    {
        // 获取子项的宽度
        int measuredSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED with size 0 lets the view report the width it wants without a limit.
        view.measure(measuredSpec, measuredSpec);

        return view.getMeasuredWidth();
    }

    /**
     * 初始化行
     */
    private void initRows()
    {
        setOrientation(VERTICAL);
        applyPadding();
        // The new array holds only nulls, and setRow creates and attaches each row when it is
        // first needed.
        rows = new LinearLayout[maxRows];
    }

    private void applyPadding()
    {
        setPadding(padding, padding, padding, padding);
    }

    private ViewGroup getRow(int index)
    {
        return rows[index];
    }

    private void setRow(int index, ViewGroup viewGroup)
    {
        rows[index] = viewGroup;
        addView(rows[index]);
    }

    /**
     * 屏幕宽度减去该行已占用的宽度
     * @param viewGroup 一行
     */
    private int getRemainingWidth(ViewGroup viewGroup)
    {
        // Re-measures the row each time, so its width includes every item added to it so far.
        return DisplayUtil.getScreenWidth(getContext()) - measureWidth(viewGroup);
    }

    private LinearLayout getLayout()
    {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // 设置上下的间隔
        linearLayout.setPadding(0, padding, 0, padding);
        return linearLayout;
    }
}
