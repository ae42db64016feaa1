/*
 * Draws cell dividers over a GridView's children after they are drawn, plus a rectangle around any
 * child tagged as selected. Both paints are built once in the constructor from the LineGridView
 * attributes. dispatchDraw derives the column count from the grid width divided by the first
 * child's width, and uses it to skip the right border of the last column, the bottom border of the
 * last row, and to push the selection box outward on outer edges.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class LineGridView extends GridView
{

    private Paint linePaint;
    private Paint selectPaint;
    private int lineColor;
    private int selectColor;
    private int lineWidth;
    private int selectStrokeWidth;

    public LineGridView(Context context)
    {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Defaults are black 1 px lines and a transparent 1 px selection stroke, so without the
     * selection colour attribute the selection box is invisible.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle)
    {
        linePaint = new Paint();
        selectPaint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineGridView);
        lineColor = typedArray.getColor(0, context.getResources().getColor(R.color.black));
        lineWidth = typedArray.getDimensionPixelSize(1, 1);
        selectColor = typedArray.getColor(2, context.getResources().getColor(R.color.transparent));
        selectStrokeWidth = typedArray.getDimensionPixelSize(3, 1);
        typedArray.recycle();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setColor(selectColor);
        selectPaint.setStrokeWidth(selectStrokeWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        // With no children there is nothing to draw and no width to divide by.
        if (getChildAt(0) == null)
        {
            return;
        }
        final View view = getChildAt(0);
        int childCount = getChildCount();
        // width of grid view
        int gridWidth = getWidth();
        // width of child view
        int childWidth = view.getWidth();
        // num of column
        int numColumns = gridWidth / childWidth;
        // rowCount rounds up: 10 children in 4 columns give 3 rows, so endCol is 4*2=8 and only
        // indexes 0 to 7 get a bottom line, leaving the last row open.
        int rowCount = 0;
        if (childCount % numColumns == 0)
        {
            rowCount = childCount / numColumns;
        }
        else
        {
            rowCount = childCount / numColumns + 1;
        }
        int endRow = rowCount - 1;
        int endCol = numColumns * endRow;
        for (int index = 0; index < childCount; index++)
        {
            View child = getChildAt(index);

            // 不是最后一列
            if ((index + 1) % numColumns != 0)
            {
                // Draw vertical line. 右边的竖线
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), linePaint);
            }
            if (index + 1 <= endCol)
            {
                // Draw horizontal line. 底部的横线
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), linePaint);
            }
            // Selection comes from a Boolean tag on the child view.
            if (child.getTag(R.id.tag_gift_select) != null && (boolean) child.getTag(R.id.tag_gift_select))
            {
                // The box is inset by the stroke width plus 0.5 dp from each cell edge, so it sits
                // inside the dividers.
                int right = child.getRight() - selectStrokeWidth - DisplayUtil.dpToPx(getContext(), 0.5f);
                int top = child.getTop() + selectStrokeWidth + DisplayUtil.dpToPx(getContext(), 0.5f);
                int left = child.getLeft() + selectStrokeWidth + DisplayUtil.dpToPx(getContext(), 0.5f);
                int bottom = child.getBottom() - selectStrokeWidth - DisplayUtil.dpToPx(getContext(), 0.5f);
                // On outer edges, where no divider is drawn (last column, first row, last row,
                // first column), the box is moved 1 dp outward.
                if ((index + 1) % numColumns == 0)
                {
                    right += DisplayUtil.dpToPx(getContext(), 1f);
                }
                if (index / numColumns == 0 && index < numColumns)
                {
                    top -= DisplayUtil.dpToPx(getContext(), 1f);
                }
                if (index + 1 > endCol)
                {
                    bottom += DisplayUtil.dpToPx(getContext(), 1f);
                }
                if(index % numColumns == 0){
                    left -= DisplayUtil.dpToPx(getContext(), 1f);
                }
                canvas.drawRect(left, top, right, bottom, selectPaint);
            }
        }
    }
}
