/*
 * A LinearLayout that resizes itself while dragged: in horizontal mode it changes its layout
 * width, in vertical mode it subtracts the finger's upward travel from its layout height. A
 * gesture becomes a slide when travel along slidingDirection passes the touch slop while travel
 * across it stays under it, and from then on each move applies that event's delta. Width changes
 * depend on slidingMode and are clamped between minWidth and the screen width less
 * oppositionView's width. The listener gets onDeformEnd on every sliding move and onDeformStart on
 * release after a slide, and the view consumes every touch.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

/**
 * 支持拖动形变
 */
public class SlidingDeformationView extends LinearLayout
{

    /**
     * 形变监听
     */
    public interface DeformationListener
    {
        void onDeformStart();

        void onDeformEnd();
    }

    private DeformationListener listener;

    /**
     * Down coordinates measure total travel for the slide test; the last ones give per-event
     * deltas.
     */
    private int downRawX;
    private int downRawY;
    private int lastRawX;
    private int lastRawY;
    private int touchSlop;
    /**
     * 是否正在滑动
     */
    private boolean isSliding;

    private final int modeNone = 0;

    /**
     * adjustWidth changes width only in modeHeight and modeExtra; any other mode leaves it to the
     * clamp alone.
     */
    private final int modeWidth = 1;
    private final int modeHeight = 2;
    private final int modeExtra = 3;

    /**
     * 屏幕的宽度
     */
    private final int screenWidth = DisplayUtil.getScreenWidth(getContext());

    /**
     * 滑动的对立view，用来计算当前可以滑动到的最大距离
     */
    private View oppositionView;

    private Logger2 logger = Logger2.getLogger(getClass());

    /**
     * 用来接收左右、上下的滚动事件。
     */
    private int slidingDirection = 0;

    /**
     * 最小的宽度
     */
    private float minWidth = 0;

    /**
     * viewGroup 的伸缩模式
     */
    private int slidingMode = 2;

    public SlidingDeformationView(Context context)
    {
        super(context);
        initTouchSlop();
    }

    public SlidingDeformationView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initTouchSlop();
        readAttributes(attrs);
    }

    public SlidingDeformationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
        readAttributes(attrs);
    }

    /**
     * 缩小高度
     */
    private void shrinkHeight(int deltaY)
    {
        // deltaY is positive when the finger moves up, so dragging up lowers the height and
        // dragging down raises it.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height -= deltaY;
        setLayoutParams(layoutParams);
    }

    /**
     * 拉伸宽度
     */
    private void adjustWidth(int deltaX)
    {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // deltaX is negative when the finger moves right. Example: a 10 px rightward move grows
        // the width by 10 in modeHeight and shrinks it by 10 in modeExtra.
        if(slidingMode == modeHeight)
        {
            layoutParams.width -= deltaX;
        }
        else if(slidingMode == modeExtra)
        {
            layoutParams.width += deltaX;
        }

        // 计算边界值
        if(layoutParams.width <= minWidth)
        {
            layoutParams.width = (int) minWidth;
        }
        else if(layoutParams.width >= getMaxWidth())
        {
            layoutParams.width = getMaxWidth();
        }

        setLayoutParams(layoutParams);
    }

    /**
     * 最大的宽度,有对立view时需要减掉其宽度。
     */
    private int getMaxWidth()
    {
        // The opposition view's width is read on each call, so the limit follows its current
        // layout.
        if(oppositionView == null)
        {
            return screenWidth;
        }
        return screenWidth - oppositionView.getWidth();
    }

    private void notifyStart()
    {
        if(listener != null)
        {
            listener.onDeformStart();
        }
    }

    private void notifyEnd()
    {
        if(listener != null)
        {
            listener.onDeformEnd();
        }
    }

    public void setChangeListener(DeformationListener listener)
    {
        this.listener = listener;
    }

    /**
     * Compared with LinearLayout.HORIZONTAL and VERTICAL; the default 0 is horizontal.
     */
    public void setSlidingDirection(int slidingDirection)
    {
        this.slidingDirection = slidingDirection;
    }

    public void setOppositionView(View oppositionView)
    {
        this.oppositionView = oppositionView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // DOWN falls through into the MOVE case; delta and travel are both 0 there, so
                // nothing changes yet.
                downRawX = lastRawX = (int) event.getRawX();
                downRawY = lastRawY = (int) event.getRawY();
            case MotionEvent.ACTION_MOVE:
            {
                int currentRawX = (int) event.getRawX();
                int currentRawY = (int) event.getRawY();
                // Positive when the finger moves left or up.
                int deltaX = lastRawX - currentRawX;
                int deltaY = lastRawY - currentRawY;
                lastRawX = currentRawX;
                lastRawY = currentRawY;

                // Sliding starts on travel along the configured direction past the slop with travel
                // across it under the slop. It then stays on until UP.
                int along = slidingDirection == LinearLayout.VERTICAL ? currentRawY - downRawY : currentRawX - downRawX;
                int across = slidingDirection == LinearLayout.VERTICAL ? currentRawX - downRawX : currentRawY - downRawY;
                // Example: slop 24 in horizontal mode; 30 px in X with 10 px in Y starts sliding.
                if(Math.abs(along) > touchSlop && Math.abs(across) < touchSlop)
                {
                    // 拖动
                    isSliding = true;
                }
                if(isSliding)
                {
                    // 拖动形变时通知监听
                    notifyEnd();

                    if(slidingDirection == LinearLayout.HORIZONTAL)
                    {
                        adjustWidth(deltaX);
                    }
                    else if(slidingDirection == LinearLayout.VERTICAL)
                    {
                        shrinkHeight(deltaY);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if(isSliding)
                {
                    notifyStart();
                }
                // Cleared on every UP, so the next gesture must pass the slop test again.
                isSliding = false;
                break;
        }
        // Returning true keeps MOVE and UP coming after DOWN.
        return true;
    }

    private void initTouchSlop()
    {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 读取自定义属性
     */
    private void readAttributes(AttributeSet attrs)
    {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SlidingDeformationView);
        // Index 0 is the mode, defaulting to modeHeight; index 1 is the minimum width in pixels,
        // defaulting to 0. The code-only constructor skips this and keeps the field defaults.
        slidingMode = typedArray.getInt(0, modeHeight);
        minWidth = typedArray.getDimension(1, 0);
    }
}
