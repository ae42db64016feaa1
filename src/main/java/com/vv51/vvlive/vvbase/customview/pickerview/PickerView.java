/*
 * Draws a vertical wheel of PickerItem texts, with the selected item large and opaque in the
 * middle and its neighbours shrinking and fading with distance. Dragging adds to scrollOffset, and
 * each time the offset passes half a row the selection steps, either by rotating the list in cycle
 * mode or by moving selectedIndex with clamping at the ends. On release, a ScrollTask on a Timer
 * posts a message every 10 ms to the handler, which eases the offset to zero and then reports
 * onSelected. setData supplies the list, and drawing waits for the first measure.
 */
package com.vv51.vvlive.vvbase.customview.pickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.vvlive.vvbase.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
public class PickerView extends View {
    // Position of the selection in items as currently ordered. In cycle mode, touch scrolling
    // rotates the list instead of changing this.
    private int selectedIndex;
    // The selection's value, meaning its position in the list as given to setData, which survives
    // rotation. getSelectedPos returns this rather than selectedIndex.
    private int selectedValue;
    // Row spacing as a multiple of minTextSize: 2.8 with minTextSize 25 puts rows 70 apart, and
    // half of that, 35, is the drag that steps the selection.
    public float spacingRatio = 2.8f;
    private Timer timer;
    private Paint textPaint = null;
    private float lastTouchY;
    private List<PickerItem> items;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private float maxTextSize = 20.0f;
    private float minTextSize = 10.0f;
    private float maxAlpha = 255.0f;
    private float minAlpha = 120.0f;
    private int textColor = 4081478;
    // Vertical displacement of the wheel in pixels, where positive moves rows down; onTouchMove
    // folds it back by one row each time it passes half a row.
    private float scrollOffset = 0.0f;
    private ScrollTask scrollTask;
    // Set by the first onMeasure; before that the sizes are zero and onDraw draws nothing.
    private boolean ready = false;
    private boolean centerTextSizeSet = false;
    private boolean drawCenterLine = true;
    private OnSelectListener listener;
    private boolean cycle = true;
    private float centerLineMarginTop = 15.0f;
    private float centerLineMarginBottom = 15.0f;
    private int centerLineColor;
    private float centerLineStrokeWidth = 1.5f;
    // Built with the no-argument constructor, so it runs on the looper of the thread that created
    // the view. The timer thread only posts to it, which keeps changes to scrollOffset and the
    // list on that thread.
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Move the offset back towards zero in steps of 3 until settled
            if (Math.abs(PickerView.this.scrollOffset) < 3.0f) {
                PickerView.this.scrollOffset = 0.0f;
                if (PickerView.this.scrollTask != null) {
                    PickerView.this.scrollTask.cancel();
                    PickerView.this.scrollTask = null;
                    // onSelected fires only while a task is recorded, so a message already queued
                    // after cancellation just zeroes the offset without reporting again.
                    PickerView.this.notifySelected();
                }
            } else {
                // For example, offset 10 goes to 7, 4 and 1, then settles to 0 on the next tick;
                // the sign factor makes negative offsets rise the same way.
                PickerView.this.scrollOffset = PickerView.this.scrollOffset - ((PickerView.this.scrollOffset / Math.abs(PickerView.this.scrollOffset)) * 3.0f);
            }
            PickerView.this.invalidate();
        }
    };
    // Smallest font-metrics midpoint seen by drawItems; only a smaller value ever replaces it.
    private float centerLineOffset = 1024.0f;

    // onScrolling fires on each move event with the centered item; onSelected fires after the
    // wheel settles, or when detaching cuts a settle short.
    public interface OnSelectListener {
        void onScrolling(PickerItem pickerItem);

        void onSelected(PickerItem pickerItem);
    }

    public PickerView(Context context) {
        super(context);
        initPaint();
    }

    public PickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.listener = onSelectListener;
    }

    private void notifySelected() {
        this.selectedValue = this.items.get(this.selectedIndex).getValue();
        if (this.listener != null) {
            PickerItem pickerItem = this.items.get(this.selectedIndex);
            this.listener.onSelected(pickerItem);
        }
    }

    // Keeps the caller's list object rather than a copy, so later rotations reorder that list.
    // Values are numbered 0 to size-1 in the given order, and index size/2 starts selected, so 5
    // items select index 2.
    public void setData(List<PickerItem> list) {
        this.items = list;
        for (int index = 0; index < this.items.size(); index++) {
            this.items.get(index).setValue(index);
        }
        this.selectedIndex = list.size() / 2;
        invalidate();
    }

    // position is an index into the current list order. With cycle on, the list is rotated until
    // the selection sits at size/2. For example, size 5 and position 4 give a shift of -2, so the
    // first item moves to the end twice and the index becomes 2. A position past the end is kept
    // as the value, so a caller can see it and select a valid one.
    public void setSelected(int position) {
        this.selectedValue = position < this.items.size() ? this.items.get(position).getValue() : position;
        this.selectedIndex = position;
        if (this.cycle) {
            // Rotate the list so the selected item sits in the middle
            int shift = (this.items.size() / 2) - this.selectedIndex;
            if (shift < 0) {
                int count = -shift;
                for (int step = 0; step < count; step++) {
                    moveFirstToEnd();
                    this.selectedIndex--;
                }
            } else if (shift > 0) {
                for (int step = 0; step < shift; step++) {
                    moveLastToFront();
                    this.selectedIndex++;
                }
            }
        }
        invalidate();
    }

    // Selects the first item whose text matches; with no match the selection is left unchanged.
    public void setSelected(String text) {
        for (int index = 0; index < this.items.size(); index++) {
            if (this.items.get(index).getText().equals(text)) {
                setSelected(index);
                return;
            }
        }
    }

    public int getSelectedPos() {
        return this.selectedValue;
    }

    public void setDrawCenterline(boolean drawCenterLine) {
        this.drawCenterLine = drawCenterLine;
    }

    // Uses half the given size as the smallest size, and stops onMeasure from replacing both.
    public void setCenterTextMaxSize(float size) {
        this.centerTextSizeSet = true;
        this.maxTextSize = size;
        this.minTextSize = size / 2.0f;
    }

    public void setSpacingRatio(float ratio) {
        this.spacingRatio = ratio;
    }

    public void setCenterLineMargin(float margin) {
        this.centerLineMarginBottom = margin;
        this.centerLineMarginTop = margin;
    }

    public void setCenterLineMarginTop(float margin) {
        this.centerLineMarginTop = margin;
    }

    public void setCenterLineMarginBottom(float margin) {
        this.centerLineMarginBottom = margin;
    }

    public void setCenterLineColor(int color) {
        this.centerLineColor = color;
    }

    public void setCenterLineStrokeWidth(float strokeWidth) {
        this.centerLineStrokeWidth = strokeWidth;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public PickerItem getSelectedPicker() {
        if (this.items.isEmpty()) {
            return null;
        }
        return this.items.get(this.selectedIndex);
    }

    // Rotation helpers for cycle mode: moving the first item to the end lets the item after the
    // selection take its index, and moving the last item to the front does the same for the item
    // before it.
    private void moveFirstToEnd() {
        PickerItem pickerItem = this.items.get(0);
        this.items.remove(0);
        this.items.add(pickerItem);
    }

    private void moveLastToFront() {
        PickerItem pickerItem = this.items.get(this.items.size() - 1);
        this.items.remove(this.items.size() - 1);
        this.items.add(0, pickerItem);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewHeight = getMeasuredHeight();
        this.viewWidth = getMeasuredWidth();
        // For example, height 400 gives a center size of 50 and an edge size of 25.
        if (!this.centerTextSizeSet) {
            this.maxTextSize = ((float) this.viewHeight) / 8.0f;
            this.minTextSize = this.maxTextSize / 2.0f;
        }
        this.ready = true;
        invalidate();
    }

    // Runs from both constructors, so the timer, the empty list and the paint exist before any
    // setData or touch.
    private void initPaint() {
        this.timer = new Timer();
        this.items = new ArrayList<>();
        Paint paint = new Paint(1);
        this.textPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(this.textColor);
        this.centerLineColor = getResources().getColor(R.color.pickerbar_center_line_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.ready && !this.items.isEmpty()) {
            drawItems(canvas);
        }
    }

    private void drawItems(Canvas canvas) {
        // Scale falls off over a quarter of the height. With height 400 the range is 100; an
        // offset of 50 gives scale 0.75, text size 25 + 25 × 0.75 = 43.75 and alpha 0.75 × 135 +
        // 120, cast to 221.
        float scale = computeScale(((float) this.viewHeight) / 4.0f, this.scrollOffset);
        float textSize = ((this.maxTextSize - this.minTextSize) * scale) + this.minTextSize;
        this.textPaint.setTextSize(textSize);
        this.textPaint.setAlpha((int) ((scale * (this.maxAlpha - this.minAlpha)) + this.minAlpha));
        float centerX = (float) (((double) this.viewWidth) / 2.0d);
        float centerY = (float) ((((double) this.viewHeight) / 2.0d) + ((double) this.scrollOffset));
        Paint.FontMetricsInt fontMetricsInt = this.textPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centers the glyphs on centerY
        // instead of sitting them on it.
        float baseline = (float) (((double) centerY) - ((((double) fontMetricsInt.bottom) / 2.0d) + (((double) fontMetricsInt.top) / 2.0d)));
        int index = this.selectedIndex;
        if (index >= 0 && index < this.items.size()) {
            canvas.drawText(this.items.get(index).getText(), centerX, baseline, this.textPaint);
        }
        if (this.drawCenterLine) {
            Paint paint = new Paint(1);
            paint.setColor(this.centerLineColor);
            paint.setStrokeWidth(this.centerLineStrokeWidth);
            float metricsOffset = (float) ((((double) fontMetricsInt.bottom) / 2.0d) + (((double) fontMetricsInt.top) / 2.0d));
            // The gap between the two lines is the margins minus twice this offset, so keeping
            // only the smallest value means the gap never narrows between draws.
            if (metricsOffset < this.centerLineOffset) {
                this.centerLineOffset = metricsOffset;
            }
            float topLineY = (float) ((((double) this.viewHeight) / 2.0d) + ((double) this.centerLineOffset));
            float bottomLineY = (float) ((((double) this.viewHeight) / 2.0d) - ((double) this.centerLineOffset));
            canvas.drawLine(0.0f, topLineY - this.centerLineMarginTop, (float) this.viewWidth, topLineY - this.centerLineMarginTop, paint);
            canvas.drawLine(0.0f, bottomLineY + this.centerLineMarginBottom, (float) this.viewWidth, bottomLineY + this.centerLineMarginBottom, paint);
        }
        // Items before the selection are drawn above it and items after it below; items at or
        // beyond the range still draw, at minimum size and alpha 120.
        for (int step = 1; this.selectedIndex - step >= 0; step++) {
            drawItem(canvas, step, -1);
        }
        for (int step = 1; this.selectedIndex + step < this.items.size(); step++) {
            drawItem(canvas, step, 1);
        }
    }

    private void drawItem(Canvas canvas, int step, int direction) {
        int index = this.selectedIndex + (direction * step);
        if (index >= 0 && this.items.size() > index) {
            // Rows sit spacingRatio × minTextSize apart, and a positive offset brings items above
            // closer and pushes items below farther. With 70-pixel rows, range 100 and no offset,
            // the first neighbour gets scale 0.51, and the second, at 140, is clamped to 0.
            float distance = (this.spacingRatio * this.minTextSize * ((float) step)) + (((float) direction) * this.scrollOffset);
            float scale = computeScale(((float) this.viewHeight) / 4.0f, distance);
            float textSize = ((this.maxTextSize - this.minTextSize) * scale) + this.minTextSize;
            this.textPaint.setTextSize(textSize);
            this.textPaint.setAlpha((int) ((scale * (this.maxAlpha - this.minAlpha)) + this.minAlpha));
            float itemY = (float) ((((double) this.viewHeight) / 2.0d) + ((double) (distance * ((float) direction))));
            Paint.FontMetricsInt fontMetricsInt = this.textPaint.getFontMetricsInt();
            float baseline = (float) (((double) itemY) - ((((double) fontMetricsInt.top) / 2.0d) + (((double) fontMetricsInt.bottom) / 2.0d)));
            canvas.drawText(this.items.get(index).getText(), (float) (((double) this.viewWidth) / 2.0d), baseline, this.textPaint);
        }
    }

    // Scale falls off quadratically with distance from the center, never below zero
    private float computeScale(float range, float distance) {
        float scale = (float) (1.0d - Math.pow(distance / range, 2.0d));
        if (scale < 0.0f) {
            return 0.0f;
        }
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // With no items the gesture is declined; otherwise every event is consumed, so the view
        // keeps receiving the rest of the gesture.
        if (this.items.isEmpty()) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        // 0, 1, 2 and 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL. A cancel settles
        // like an up. Other actions are ignored and start no settling.
        if (actionMasked == 0) {
            onTouchDown(motionEvent);
        } else if (actionMasked == 1 || actionMasked == 3) {
            onTouchUp(motionEvent);
        } else if (actionMasked == 2) {
            onTouchMove(motionEvent);
        }
        return true;
    }

    private void onTouchDown(MotionEvent motionEvent) {
        // A new touch stops a settle in progress without firing onSelected, leaving the offset
        // where the finger catches it.
        ScrollTask currentTask = this.scrollTask;
        if (currentTask != null) {
            currentTask.cancel();
            this.scrollTask = null;
        }
        this.lastTouchY = motionEvent.getY();
    }

    private void onTouchMove(MotionEvent motionEvent) {
        boolean atEdge = false;
        // Only one step is taken per move event, so a jump past a row and a half (105 with
        // 70-pixel rows) leaves the offset beyond the limit until the next event.
        this.scrollOffset += motionEvent.getY() - this.lastTouchY;
        // Passing half a row downward selects the previous item: in cycle mode the list rotates so
        // that item lands on selectedIndex. The offset then drops by a full row, so 40 becomes
        // -30, keeping the text under the finger, while at the first item it is pinned at half a
        // row.
        if (this.scrollOffset > (this.spacingRatio * this.minTextSize) / 2.0f) {
            if (this.cycle) {
                moveLastToFront();
            } else {
                this.selectedIndex--;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                    atEdge = true;
                }
            }
            if (atEdge) {
                this.scrollOffset = (this.spacingRatio * this.minTextSize) / 2.0f;
            } else {
                this.scrollOffset -= this.spacingRatio * this.minTextSize;
            }
        } else if (this.scrollOffset < ((-this.spacingRatio) * this.minTextSize) / 2.0f) {
            // Mirror of the downward case toward the next item, pinned at minus half a row on the
            // last item.
            if (this.cycle) {
                moveFirstToEnd();
            } else {
                this.selectedIndex++;
                if (this.selectedIndex >= this.items.size()) {
                    this.selectedIndex = this.items.size() - 1;
                    atEdge = true;
                }
            }
            if (atEdge) {
                this.scrollOffset = ((-this.spacingRatio) * this.minTextSize) / 2.0f;
            } else {
                this.scrollOffset += this.spacingRatio * this.minTextSize;
            }
        }
        // Also updates the value that getSelectedPos returns while the finger is still down.
        if (this.listener != null && this.selectedIndex < this.items.size() && this.selectedIndex >= 0) {
            this.selectedValue = this.items.get(this.selectedIndex).getValue();
            this.listener.onScrolling(this.items.get(this.selectedIndex));
        }
        this.lastTouchY = motionEvent.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent motionEvent) {
        // An offset already at zero needs no settling, so neither a task nor onSelected follows
        // this release.
        if (Math.abs(this.scrollOffset) < 1.0E-4d) {
            this.scrollOffset = 0.0f;
            return;
        }
        ScrollTask currentTask = this.scrollTask;
        if (currentTask != null) {
            currentTask.cancel();
            this.scrollTask = null;
        }
        // Runs on the timer's thread from now, every 10 ms, until the handler cancels it at zero
        // offset.
        ScrollTask newTask = new ScrollTask(this.handler);
        this.scrollTask = newTask;
        this.timer.schedule(newTask, 0L, 10L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels and drops the timer, and a cancelled Timer cannot schedule again, so
        // re-attaching needs a new one.
        if (this.timer == null) {
            this.timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.scrollTask != null) {
            this.scrollTask.cancel();
            this.scrollTask = null;
            // A settle cut short by the detach still reports where the wheel stopped.
            this.scrollOffset = 0.0f;
            notifySelected();
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    // Posts one empty message per tick; the settling work happens in the handler.
    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            this.handler.sendMessage(this.handler.obtainMessage());
        }
    }
}
