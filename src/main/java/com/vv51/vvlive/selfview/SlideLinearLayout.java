/*
 * A LinearLayout the user can drag rightward from near its left edge; it moves by scrolling its
 * parent and snaps open or closed on release. onInterceptTouchEvent records where the finger went
 * down and takes over the gesture once horizontal travel passes the touch slop with the down point
 * inside edgeThreshold. onTouchEvent then scrolls the parent by each raw X delta while the finger
 * stays at or right of its down point. On release it animates the parent's scroll with the
 * Scroller, stepped by computeScroll, either toward open or back to 0. Parent and width are
 * captured in onLayout, so touches and scrolls rely on a layout having happened.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class SlideLinearLayout extends LinearLayout
{
    /**
     * 手动滚动的对象
     */
    private Scroller scroller;
    /**
     * Told only when a release opens the layout.
     */
    private SlideListener listener;

    /**
     * 上级View
     */
    private ViewGroup parentView;

    /**
     * 布局的宽度
     */
    private int width;

    /**
     * 上次的X坐标
     */
    private float lastRawX;
    /**
     * 初始点
     */
    private float startX;
    private float startY;
    /**
     * Raw X at down, used in onTouchEvent to measure travel and to require rightward movement.
     */
    private float downX;
    private float downY;

    /**
     * 边界值
     */
    private int edgeThreshold;

    /**
     * 是否正在滑动
     */
    private boolean isSliding;
    /**
     * 是否已经打开
     */
    private boolean isOpened;

    /**
     * 滚动的精度,判断是否为滚动
     */
    private int touchSlop;


    /**
     * Pointer whose X decides interception; INVALID_POINTER between gestures.
     */
    private int activePointerId = INVALID_POINTER;
    private static final int INVALID_POINTER = -1;
    /**
     * Once true, later events of the same gesture skip the checks and are intercepted outright.
     */
    private boolean isDragging = false;
    private Logger2 logger = Logger2.getLogger(SlideLinearLayout.class.getName());


    public SlideLinearLayout(Context context)
    {
        super(context);
        initScroller();
    }

    public SlideLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initScroller();
    }

    public SlideLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if(changed)
        {
            // Parent and width are refreshed only when the bounds change.
            parentView = (ViewGroup)getParent();
            width = getWidth();
        }
    }

    /**
     * 打开当前布局
     */
    private void scrollOpen()
    {
        // While content is pulled right the parent's scrollX is negative. Example: width 1000,
        // scrollX -600 give move 400, dx -399 and a 400 ms animation ending at -999.
        int move = parentView.getScrollX() + width;
        scroller.startScroll(parentView.getScrollX(), 0, -(move) + 1, 0, Math.abs(move));
        // The redraw calls computeScroll, which steps the animation.
        postInvalidate();
    }

    /**
     * 关闭当前布局
     */
    private void scrollClose()
    {
        // Example: scrollX -300 gives dx 300 over 300 ms, ending at 0.
        int offset = parentView.getScrollX();
        scroller.startScroll(parentView.getScrollX(), 0, -offset, 0, Math.abs(offset));
        postInvalidate();
    }

    private void initScroller()
    {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
        // Only drags that start within 30 dp of the left edge can slide.
        edgeThreshold = DisplayUtil.dpToPx(getContext(), 30);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        boolean intercept;
        try
        {
            intercept = true;
            logger.debug("onInterceptTouchEvent event: " + ev.getAction());
            // Masking drops the pointer index bits, so secondary pointer actions land in the
            // default branch.
            final int action = ev.getAction() & MotionEvent.ACTION_MASK;
            // UP and CANCEL end the gesture: state is cleared and the event is not intercepted.
            if(action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_UP)
            {
                // 拖动中的非按下事件直接拦截,交给自身的 onTouchEvent
                if(action == MotionEvent.ACTION_DOWN || !isDragging)
                {
                    switch(action)
                    {
                        case MotionEvent.ACTION_DOWN:
                            // 记录按下时的坐标
                            startX = ev.getX();
                            lastRawX = downX = ev.getRawX();
                            startY = downY = ev.getY();
                            // Tracking by id keeps reading the same finger even if pointer indices
                            // shift.
                            activePointerId = ev.getPointerId(0);
                            break;
                        case MotionEvent.ACTION_MOVE:
                        {
                            // 判断是否能够滑动
                            if(activePointerId != INVALID_POINTER)
                            {
                                // If that pointer is no longer in the event the index is -1, getX
                                // throws, and the catch below answers false.
                                final int pointerIndex = ev.findPointerIndex(activePointerId);
                                final float x = ev.getX(pointerIndex);
                                // Example: slop 24 px and edge 90 px; a down at x 20 moved to 50
                                // gives 30 and intercepts, while a down at x 200 never does.
                                final float xDiff = Math.abs(x - startX);
                                // 滑动精度
                                if(xDiff > touchSlop && startX <= edgeThreshold)
                                {
                                    isDragging = true;
                                    return intercept;
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // Below the threshold LinearLayout's own answer is used.
                    intercept  = super.onInterceptTouchEvent(ev);
                }
            }
            else
            {
                // 重置手指事件
                resetTouchState();
                intercept = false;
            }
        }
        catch(IllegalArgumentException e)
        {
            intercept = false;
        }

        return intercept;
    }

    /**
     * 重置手指事件
     */
    private void resetTouchState()
    {
        startX = 0;
        startY = 0;
        activePointerId = INVALID_POINTER;
        isDragging = false;

        lastRawX = 0;
        downX = 0;
        downY = 0;
    }


    @Override
    public void computeScroll()
    {
        if(scroller.computeScrollOffset())
        {
            // Scrolls the parent, not this view, so the parent's whole content moves; the redraw
            // repeats until the Scroller finishes.
            parentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        logger.info((Object) ("onTouchEvent " + event.getAction()));
        switch(event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
            {
                int moveX = (int) event.getRawX();
                // Delta is negative when the finger moves right, so scrollBy lowers the parent's
                // scrollX and the content shifts right.
                int delta = (int) (lastRawX - moveX);
                lastRawX = moveX;

                // Same edge and slop test as interception, but on raw X travel; once set it stays
                // on until UP.
                if(Math.abs(moveX - downX) > touchSlop && startX <= edgeThreshold)
                {
                    isSliding = true;
                }

                // Moves that bring the finger back left of its down point are logged and not
                // applied.
                if(moveX - downX >= 0 && isSliding)
                {
                    parentView.scrollBy(delta, 0);
                    logger.info((Object) ("moveX: " + moveX + " deltaX: " + delta));
                }
                else
                {
                    logger.warn("moveX: " + (moveX - downX) + " isSilding: " + isSliding);
                }

                break;
            }
            case MotionEvent.ACTION_UP:
            {
                // A slide released past half the width opens. Anything else closes. The listener is
                // told only about opening.
                if(isSliding && event.getRawX() > width / 2)
                {
                    isOpened = true;
                    scrollOpen();
                    if(listener != null)
                    {
                        listener.onOpened();
                    }
                }
                else
                {
                    scrollClose();
                    isOpened = false;
                }
                isSliding = false;
                resetTouchState();
            }
            break;
        }
        // Consuming every event keeps MOVE and UP coming to this view.
        return true;
    }

    public void setOnListener(SlideListener listener)
    {
        this.listener = listener;
    }

    public interface SlideListener
    {
        void onOpened();
    }
}
