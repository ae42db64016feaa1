/*
 * A vertical wheel picker that draws a list of PickerItem texts around a centre slot, shrinking
 * size and alpha with distance from the centre. Drag moves change scrollOffset, and each time it
 * passes half an item height the selection steps by one: in cycle mode by rotating the list while
 * centerIndex stays put, otherwise by moving centerIndex and clamping it at the ends. On release a
 * PickerScrollTask runs every 10 ms on the shared Timer together with handler; touch down and
 * detach cancel it. Text sizes come from onMeasure, so nothing is drawn before a measure pass.
 */
package com.vv51.vvim.vvbase.customview.pickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 通用选项选择器
 */
@SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
public class PickerView extends View {
    // Both text sizes are replaced in onMeasure: the maximum becomes one eighth of the view height
    // and the minimum half of that.
    private float maxTextSize = 20; // 最大文字的大小
    private float minTextSize = 10; // 最小文字的大小
    private float maxAlpha = 255; // 最大的透明度
    private float minAlpha = 120; // 最小的透明度
    // Set to 1024 by the constructors; it is lowered to the smallest half-sum of font top and
    // bottom seen while drawing and never grows again.
    private float centerlineOffset;
    // setData keeps the caller's list itself, so cycle-mode rotations reorder that same list in
    // place.
    private List<PickerItem> items;
    private int viewHeight; // 控件的高
    private int viewWidth; // 控件的宽
    PickerScrollTask scrollTask;
    // Drag displacement of the centre item in pixels; onTouchMove keeps it within about half an
    // item height.
    float scrollOffset = 0;
    private boolean measured = false;
    private PickerListener listener;
    // The colour has no alpha byte; drawing sets alpha separately for each item through setAlpha.
    private int textColor = 0x333333; // 文字的颜色
    private Timer timer;
    private float lastTouchY; // 上次按下的Y位置
    private int centerIndex; // 中心位置索引
    // Holds the id given by setData, i.e. the item's position in the list as it was set, not its
    // current index.
    private int selectedPos; // 选中的文字对应的ID
    private boolean drawCenterline; // 是否绘制中线
    private boolean cycle; // 是否循环显示

    Handler handler = new PickerHandler(this);
    private Paint paint;

    public PickerView(Context context) {
        super(context);
        cycle = true;
        centerlineOffset = 1024;
        drawCenterline = true;
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cycle = true;
        centerlineOffset = 1024;
        drawCenterline = true;
        init();
    }

    public void setOnSelectListener(PickerListener pickerListener) {
        listener = pickerListener;
    }

    // Reads the item at centerIndex, so items must not be empty when this runs.
    final void notifySelected() {
        selectedPos = ((PickerItem) items.get(centerIndex)).getId();
        if (listener != null) {
            listener.onSelected(items.get(centerIndex));
        }
    }

    // Ids are numbered 0..n-1 in list order, so they still name items after rotation. The centre
    // starts at size/2: 5 items give index 2, and 4 items also give 2.
    public void setData(List<PickerItem> items) {
        this.items = items;
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).setId(i);
        }
        centerIndex = items.size() / 2;
        invalidate();
    }

    // id is used directly as a list index. In cycle mode the list is rotated until that item sits
    // at size/2. Example: with 5 items and id 4, dist = 2-4 = -2, so two forward rotations turn
    // [0,1,2,3,4] into [2,3,4,0,1] and centerIndex goes from 4 to 2, which now holds item 4.
    public void setSelected(int id) {
        centerIndex = id;
        selectedPos = id;
        if (cycle) {
            int dist = items.size() / 2 - centerIndex;
            if (dist < 0) {
                for (int i = 0; i < -dist; i++) {
                    rotateForward();
                    centerIndex--;
                }
            } else if (dist > 0) {
                for (int i = 0; i < dist; i++) {
                    rotateBackward();
                    centerIndex++;
                }
            }
        }
        invalidate();
    }

    // Selects the first item whose text is equal, by its current index; with no match the
    // selection is left as it was.
    public void setSelected(String itemText) {
        for (int i = 0; i < items.size(); i++) {
            if (((PickerItem) items.get(i)).getText().equals(itemText)) {
                setSelected(i);
                break;
            }
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setDrawCenterline(boolean drawCenterline) {
        this.drawCenterline = drawCenterline;
    }

    public void setCycle(boolean isRoll) {
        cycle = isRoll;
    }

    public PickerItem getSelectedPicker() {
        if (items.isEmpty())
            return null;
        return items.get(centerIndex);
    }

    // Moves the first item to the end, shifting every other item up one index, so the item below
    // the centre becomes the centre.
    private void rotateForward() {
        PickerItem item = items.get(0);
        items.remove(0);
        items.add(item);
    }

    // Moves the last item to the front, so the item above the centre becomes the centre.
    private void rotateBackward() {
        PickerItem item = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, item);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Example: a height of 400 gives a maximum of 50, a minimum of 25 and an item spacing of
        // 25*2.8 = 70.
        maxTextSize = viewHeight / 8f;
        minTextSize = maxTextSize / 2;
        measured = true;
        invalidate();
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<>();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!measured || items.isEmpty())
            return;
        drawItems(canvas);
    }

    private void drawItems(Canvas canvas) {
        // Example: with a height of 400 the range is 100; an offset of 0 gives scale 1 (size 50,
        // alpha 255), and an offset of 50 gives 0.75 (size 43.75, alpha 221).
        float scale = calcScale(viewHeight / 4f, scrollOffset);
        float textSize = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(textSize);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        // 绘制文字
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // The font top is negative, so subtracting the midpoint of top and bottom centres the
        // glyphs vertically on y.
        float baseline = (float) (y - ((double) fmi.bottom / 2.0 + (double) fmi.top / 2.0));
        if (centerIndex >= 0 && centerIndex < items.size()) {
            String text = items.get(centerIndex).getText();
            canvas.drawText(text, x, baseline, paint);
        }

        if (drawCenterline) {
            Paint centerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            centerLinePaint.setColor(Color.BLACK);
            centerLinePaint.setStrokeWidth(1);
            float offset =  (float) ((double) fmi.bottom / 2.0 + (double) fmi.top / 2.0);
            if(offset < centerlineOffset){
                centerlineOffset = offset;
            }
            float topLineY = (float) (viewHeight / 2.0 + centerlineOffset);
            float bottomLineY = (float) (viewHeight / 2.0 - centerlineOffset);
            // offset is normally negative, so topLineY lies above the centre; the 10 px shifts
            // push each line further out from the middle.
            canvas.drawLine(0, topLineY - 10, viewWidth, topLineY - 10, centerLinePaint);
            canvas.drawLine(0, bottomLineY + 10, viewWidth, bottomLineY + 10, centerLinePaint);
        }

        // Only valid indices are drawn, so in non-cycle mode an end item at the centre has nothing
        // on one side.
        for (int i = 1; (centerIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        for (int i = 1; (centerIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * 描绘选项
     *
     * @param pos
     *            项对应的偏移方向[负值上边/正值下边]
     */
    private void drawItem(Canvas canvas, int idx, int pos) {
        float itemHeight = minTextSize * 2.8f;
        // pos * scrollOffset brings items on the side the drag moves toward closer to the centre.
        // Example: idx 1, pos -1 and scroll 20 give an offset of 70-20 = 50, so y = 200-50 = 150.
        float offset = itemHeight * idx + pos * scrollOffset;
        float scale = calcScale(viewHeight / 4f, offset);

        float size = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        // 绘制文字
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset * pos);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - ((double) fmi.bottom / 2.0 + (double) fmi.top / 2.0));
        int srcIdx = centerIndex + pos * idx;
        if (srcIdx >= 0 && items.size() > srcIdx) {
            PickerItem item = items.get(srcIdx);
            String text = item.getText();
            canvas.drawText(text, x, baseline, paint);
        }
    }

    // 变换缩放/透明度
    private float calcScale(float left, float offset) {
        float tmpY = offset;
        // Scale is 1 - (offset/left)^2, clamped at 0, so at |offset| ≥ left an item gets the
        // minimum size and alpha.
        float scale = (float) (1.0f - Math.pow(tmpY / left, 2.0));
        float mScale = scale;
        if (scale < 0.0f) {
            mScale = 0.0f;
        }
        return mScale;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty())
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
        }

        // Every event is consumed while items exist, including actions the switch ignores.
        return true;
    }

    private void onTouchDown(MotionEvent e) {
        if (scrollTask != null) {
            // A running settle is cancelled so the finger takes over from it.
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = e.getY();
    }

    private void onTouchMove(MotionEvent e) {
        float offsetY = e.getY();
        float distance = offsetY - lastTouchY; // 移动的距离
        scrollOffset += distance;

        // The threshold is half an item height (35 with a minimum size of 25). After a step the
        // offset drops by a whole item, e.g. 40 becomes -30, so the drawing stays continuous.
        if (scrollOffset > (minTextSize * 2.8f) / 2f) { // 往下移动
            boolean limitHandling = false;
            if (cycle) {
                rotateBackward();
            } else {
                // In non-cycle mode, when the first item is reached the offset is pinned at the
                // threshold so the wheel cannot pass that item.
                centerIndex--;

                if (centerIndex < 0) {
                    centerIndex = 0;
                    limitHandling = true;
                }

            }

            if (!limitHandling) {
                scrollOffset -= minTextSize * 2.8f;
            } else {
                scrollOffset = (minTextSize * 2.8f) / 2f;
            }
        } else if (scrollOffset < (minTextSize * -2.8f) / 2f) { // 向上移动
            boolean limitHandling = false;
            if (cycle) {
                rotateForward();
            } else {
                centerIndex++;

                if (centerIndex >= items.size()) {
                    centerIndex = items.size() - 1;
                    limitHandling = true;
                }
            }
            if (!limitHandling) {
                scrollOffset += minTextSize * 2.8f;
            } else {
                scrollOffset = (minTextSize * -2.8f) / 2f;
            }
        }
        // The listener hears every move, even when no step happened, and selectedPos follows the
        // centre item.
        if (listener != null) {
            if (centerIndex < items.size() && centerIndex >= 0) {
                selectedPos = items.get(centerIndex).getId();
                listener.onScrollSelected(items.get(centerIndex));
            }
        }
        // Saving the position after each move keeps distance incremental rather than measured from
        // touch down.
        lastTouchY = offsetY;
        invalidate();
    }

    private void onTouchUp(MotionEvent e) {
        // A near-zero offset is set to 0 without starting a settle task.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new PickerScrollTask(this, handler);
        // Runs at once and then every 10 ms; timer must not be null, which onAttachedToWindow
        // ensures after a detach.
        timer.schedule(scrollTask, 0, 10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach cancels and clears the timer, and a cancelled java.util.Timer cannot schedule
        // again, so a new one is made.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
            // A settle cut short by the detach still reports where the wheel stopped.
            scrollOffset = 0;
            notifySelected();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
