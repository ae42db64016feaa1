/*
 * Lays out a flat list of cells as rows with a fixed number of columns, so a plain list view can
 * show a grid. getCount turns the subclass's item count into a row count. getView fills each row's
 * horizontal LinearLayout with one weighted slot per column, asks getCellView for each cell and
 * reuses a slot's previous cell view. Slots past the last item, or whose cell view comes back
 * null, are hidden according to emptyCellMode. Taps go to the slot, not the list row, and reach
 * the ItemClickListener through isItemClickable and getItemIdAt.
 */
package com.vv51.vvlive.ui.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.vv51.vvlive.R;

/**
 * 网格式适配器，每一行按列数排列多个单元格</br>
 * 单元格视图由子类提供，该类不能直接使用
 */
public abstract class GridAdapter extends BaseAdapter {
    private int columnCount = 1;
    private Activity activity;
    private ItemClickListener itemClickListener;

    /**
     * 空单元格的显示模式
     */
    public enum EmptyCellMode {
        /**
         * 保留空白
         */
        LeaveBlank,
        /**
         * 其前面单元格进行拉伸
         */
        Stretching
    }

    /**
     * LeaveBlank hides an empty slot with INVISIBLE so it keeps its width; Stretching uses GONE so
     * the remaining weighted slots widen to fill the row.
     */
    EmptyCellMode emptyCellMode = EmptyCellMode.LeaveBlank;

    /**
     * 创建网格式适配器对象
     *
     * @param activity       所在的Activity活动对象
     * @param columnCount    列数
     * @param emptyGridModel 空白单元格的模型
     */
    public GridAdapter(Activity activity, int columnCount, EmptyCellMode emptyGridModel) {
        this.activity = activity;
        setColumnCount(columnCount);
        this.emptyCellMode = emptyGridModel;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 设置列数
     *
     * @param columnCount 列数
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * 统计项总数
     */
    public abstract int getItemCount();

    /**
     * 统计行数
     */
    @Override
    public int getCount() {
        // Ceiling division of items by columns: 7 items in 3 columns gives (7 - 1) / 3 + 1 = 3
        // rows, and zero items give zero rows.
        return getItemCount() == 0 ? 0 : ((getItemCount() - 1) / columnCount + 1);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 获取单元格的视图对象
     *
     * @param index  视图的序号
     * @param view   视图对象
     * @param parent 父对象
     */
    public abstract View getCellView(int index, View view, ViewGroup parent);

    /**
     * 获取指定序号项的id
     *
     * @param index 序号
     * @return 项id
     */
    public abstract long getItemIdAt(int index);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.adapter_my_grid, null);
        }
        LinearLayout gridLayout = (LinearLayout) convertView;
        gridLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Row 2 with 3 columns covers cell indices 6 through 8.
        int startIndex = position * columnCount;
        int endIndex = position * columnCount + (columnCount - 1);

        // Counted before new slots are added, so slots created in this pass count as new. They
        // pass a null view to getCellView.
        int childCount = gridLayout.getChildCount();

        for (int id = startIndex; id <= endIndex; id++) {
            View view_id = null;
            // Slots are added lazily, one per column, so a reused row keeps the slots it already
            // has.
            if (gridLayout.getChildAt(id - startIndex) == null) {
                LinearLayout layout = new LinearLayout(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                params.gravity = Gravity.CENTER;
                gridLayout.addView(layout, id - startIndex, params);
            }

            // Cells past the item count occur only in the last row, for example indices 7 and 8
            // when there are 7 items in 3 columns.
            if (id >= getItemCount()) {
                if (gridLayout.getChildAt(id - startIndex) == null) {
                    continue;
                }
                if (emptyCellMode == EmptyCellMode.LeaveBlank) {
                    gridLayout.getChildAt(id - startIndex).setVisibility(View.INVISIBLE);
                } else {
                    gridLayout.getChildAt(id - startIndex).setVisibility(View.GONE);
                }
                continue;
            }
            final LinearLayout layout = (LinearLayout) gridLayout.getChildAt(id - startIndex);
            if (id - startIndex < childCount)
                view_id = layout.getChildAt(0);
            layout.setVisibility(View.VISIBLE);
            view_id = getCellView(id, view_id, layout);
            final int cellIndex = id;
            // A null cell view is treated like an empty cell, and its click listener is cleared so
            // a hidden slot can't fire the previous item's click.
            if (view_id == null) {
                if (emptyCellMode == EmptyCellMode.LeaveBlank) {
                    layout.setVisibility(View.INVISIBLE);
                } else {
                    layout.setVisibility(View.GONE);
                }
                layout.setOnClickListener(null);
                continue;
            }
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the rows were bound
                    // still receives clicks.
                    if (itemClickListener != null) {
                        if (isItemClickable(cellIndex))
                            itemClickListener.onItemClick(cellIndex, getItemIdAt(cellIndex));
                    }
                }
            });
            // The slot holds exactly one child, the cell view, which is given weight 1 inside the
            // slot.
            layout.removeAllViews();
            layout.addView(view_id);
            LinearLayout.LayoutParams cellParams = (LinearLayout.LayoutParams) view_id
                    .getLayoutParams();
            cellParams.weight = 1;
            cellParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            view_id.setLayoutParams(cellParams);
        }
        return convertView;
    }

    /**
     * 项是否可点击
     *
     * @param position 项所在位置序号
     * @return 可点击则返回true，否则为false
     */
    public boolean isItemClickable(int position) {
        return true;
    }

    /**
     * Rows themselves are never enabled, so clicks come only from the slot listeners above.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * 设置项点击事件处理对象
     *
     * @param itemClickListener 项点击事件处理对象
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, long id);
    }
}
