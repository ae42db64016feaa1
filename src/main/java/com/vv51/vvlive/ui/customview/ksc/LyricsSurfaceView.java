/*
 * Shows lyrics supplied by a LyricsSource on a transparent SurfaceView and scrolls them on
 * playback seeks and on touch. Two background threads share windowStatus with the UI thread: the
 * scroll thread steps a Scroller and writes offsets, and the draw thread paints the visible rows
 * from each status copy handed over by updateStatus. A drag moves the picture without moving the
 * base offset; on release or when motion ends, the view snaps to a whole line and posts message 0,
 * and its handler reports the chosen line to the listener. The scroll thread exists only while the
 * view is attached and the draw thread only while the surface lives, so seekTo does nothing
 * outside those windows.
 */
package com.vv51.vvlive.ui.customview.ksc;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Scroller;

import com.vv51.vvlive.vvbase.customview.lyrics.LyricsAttributes;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsController;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsSource;
import com.vv51.vvlive.vvbase.log.Logger2;

public class LyricsSurfaceView extends SurfaceView implements LyricsController {
    // Touch / scroll state bits held in status
    private static final int STATUS_IDLE = 0;
    /**
     * status only ever holds one of these values at a time; the bit layout lets hasFlag test FLING
     * | SCROLL as either one.
     */
    private static final int STATUS_DOWN = 1;
    private static final int STATUS_FLING = 2;
    private static final int STATUS_SCROLL = 4;

    protected Logger2 logger;
    private SurfaceHolder surfaceHolder;
    private GestureDetector gestureDetector;
    /**
     * Replaced on each surfaceCreated; volatile so the scroll thread, which reaches it through
     * updateWindow, sees the current instance.
     */
    private volatile LyricsDrawRunnable drawRunnable;
    private Scroller scroller;
    private LyricsScrollRunnable scrollRunnable;

    @Deprecated
    private LyricsData lyrics;

    private LyricsAttributes lyricsAttribute;
    /**
     * Live state written by the UI and scroll threads; the draw thread never reads it directly,
     * only the copies passed through updateStatus.
     */
    private final LyricsWindowStatus windowStatus = new LyricsWindowStatus();

    /**
     * initView gives it the CLEAR transfer mode, so drawPaint with it wipes the surface to
     * transparent before a frame.
     */
    private final Paint paint = new Paint();

    private int status = STATUS_IDLE;
    private LyricsController.LyricsListener scrollListener;
    private Handler handler;

    /**
     * The y offset including the drag displacement, recorded by handleScroll; onDown resets it to
     * -1, meaning the finger has not moved yet in this gesture.
     */
    private int savedOffset;
    /**
     * A line chosen by a settle that seekTo keeps scrolling to until playback reaches it; -1 when
     * none is pending.
     */
    private int pendingPosition =-1;
    private LyricsSource lyricsDrawUtil;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            logger.info("surfaceCreated");

            // Any previous draw thread is stopped first; because destroy marks it destroyed, the
            // check below always starts a fresh thread, and that thread waits until setSize hands
            // it a status.
            if (drawRunnable != null)
                drawRunnable.destroy();

            if (drawRunnable == null || drawRunnable.isDestroyed()) {
                drawRunnable = new LyricsDrawRunnable();
                new Thread(drawRunnable).start();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            if (drawRunnable == null || drawRunnable.isDestroyed()) {
                logger.info("surfaceChanged m_LyricsDrawRunnable == null || m_LyricsDrawRunnable.isDistroyed()");
                return;
            }

            logger.info("surfaceChanged");
            // Line height and line count are recomputed for the new size and pushed to the draw
            // thread.
            setSize(width, height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            logger.info("surfaceDestroyed");
            drawRunnable.destroy();
        }
    };

    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        private Point downPoint = new Point();
        private Point movePoint = new Point();

        @Override
        public boolean onDown(MotionEvent event) {
            // Drops a queued settle, so a new touch interrupts snapping.
            handler.removeMessages(0);

            // Touching during a fling or drag becomes a drag, which stops the scroll thread from
            // applying positions; otherwise it is a plain press.
            if (hasFlag(status, STATUS_FLING | STATUS_SCROLL))
                status = STATUS_SCROLL;
            else
                status = STATUS_DOWN;

            downPoint.set((int) event.getX(), (int) event.getY());

            savedOffset = -1;

            // Without a source this returns false, and the detector then ignores the rest of the
            // gesture.
            return lyricsDrawUtil != null;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY) {
            movePoint.set((int) event.getX(), (int) event.getY());
            handleScroll(downPoint, movePoint, distanceX, distanceY);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onFling(MotionEvent down, MotionEvent event, float velocityX, float velocityY) {
            movePoint.set((int) event.getX(), (int) event.getY());
            // Velocities are negated, so a downward swipe (positive velocity) lowers offset.y and
            // brings earlier lines into view.
            handleFling(downPoint, (int) -velocityX, (int) -velocityY);
            return true;
        }
    };
    private final Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 is the only one used; the UI and scroll threads both send it, and it is
            // handled on the thread that built the view.
            switch (msg.what) {
                case 0:
                    onScrollSettled();
                    break;
            }
            return false;
        }
    };

    public LyricsSurfaceView(Context context) {
        super(context);
        logger = Logger2.getLogger(getClass());
        initView(null);
    }

    public LyricsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger = Logger2.getLogger(getClass());
        initView(attrs);
    }

    public LyricsSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        logger = Logger2.getLogger(getClass());
        initView(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LyricsSurfaceView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        logger = Logger2.getLogger(getClass());
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        if (attrs != null)
            lyricsAttribute = new LyricsAttributes(getContext(), attrs);
        else
            lyricsAttribute = new LyricsAttributes(getContext());

        handler = new Handler(handlerCallback);

        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        surfaceHolder = getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.addCallback(surfaceCallback);

        if (Build.VERSION.SDK_INT < 11)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
        else
            setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Places the surface above the window so the transparent lyrics overlay the content behind
        // them.
        setZOrderOnTop(true);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result;
                // On release without a fling, a drag commits its displayed offset and queues a
                // settle, while a plain press (status DOWN) is left alone; savedOffset stays -1 if
                // the finger never moved, and the offset is then kept as it is.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    result = gestureDetector.onTouchEvent(event);
                    logger.info("onTouch up --> " + result);
                    if (!result && !hasFlag(status, STATUS_DOWN)) {
                        if (savedOffset != -1)
                            windowStatus.offset.y = savedOffset;
                        handler.removeMessages(0);
                        windowStatus.isScrolling = true;
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    result = gestureDetector.onTouchEvent(event);
                }
                return result;
            }
        });
    }

    /**
     * Draws a drag frame without changing the base offset: offY is the total finger travel since
     * onDown, and it is added, drawn, recorded in savedOffset and subtracted again. Example: base
     * 300 and a finger 50 px up give offY 50, a frame at 350, savedOffset 350 and offset.y back at
     * 300, so every move is measured from the same base.
     */
    public void handleScroll(Point downPoint, Point movePoint, float distanceX, float distanceY) {
        final int offY = -(movePoint.y - downPoint.y);

        status = STATUS_SCROLL;

        windowStatus.isScrolling = true;
        windowStatus.time = 0;
        offsetY(offY);
        savedOffset = windowStatus.offset.y;
        windowStatus.offset.y -= offY;
    }

    public void handleFling(Point downPoint, int velocityX, int velocityY) {
        // The fling starts from the last dragged position; removing message 0 cancels an earlier
        // settle, and checkScrollEnd snaps the view once the fling stops.
        windowStatus.offset.y = savedOffset;

        status = STATUS_FLING;
        scrollRunnable.fling(velocityX, velocityY);
        handler.removeMessages(0);
    }

    private void refreshLayout() {
        setSize(windowStatus.width, windowStatus.height);
    }

    /**
     * lineHeight is the height divided equally among the configured line count, e.g. 600 px over 6
     * lines gives 100. isInvalid is true only in the copy sent, so the draw thread clears the
     * surface for that frame.
     */
    private void setSize(int width, int height) {
        windowStatus.width = width;
        windowStatus.height = height;
        windowStatus.lineCount = lyricsAttribute.getLineCount();
        windowStatus.lineCountOffset = lyricsAttribute.getLineCountOffset();
        windowStatus.isInvalid = true;
        windowStatus.lineHeight = height / (lyricsAttribute.getLineCount());
        drawRunnable.updateStatus(windowStatus);
        windowStatus.isInvalid = false;
    }

    public void onScrollSettled() {
        if (windowStatus.isScrolling) {
            windowStatus.isScrolling = false;
            int curIdx = windowStatus.position;
            // Clamped to the last line, because a fling may end at its maximum y of one row per
            // line, which is one row past the last index.
            if (curIdx >= lyricsDrawUtil.getLineCount())
                curIdx = lyricsDrawUtil.getLineCount() - 1;

            // IDLE has to be set before setRefreshPosition, because scrollToLine does not move
            // while status is SCROLL.
            status = STATUS_IDLE;

            setRefreshPosition(curIdx);

            // The listener receives getLineOffsetAt for the chosen line, not the line index.
            int offset = lyricsDrawUtil.getLineOffsetAt(curIdx);
            logger.info("scrolled --> " + curIdx + ", " + offset);

            if (scrollListener != null) {
                scrollListener.onLineChanged(offset);
            }
        }
    }

    /**
     * Runs on the scroll thread once the Scroller stops, and returns true only when it starts a
     * snap animation, so the thread keeps stepping. Example with lineHeight 100: offset.y 305
     * leaves 5 and jumps straight to 300; 345 leaves 45 and animates -45 px over 200 ms; 300 is
     * already aligned. Both cases without animation queue the settle on the UI thread. Nothing
     * happens before the first layout (height 0) or while a finger drags.
     */
    private boolean checkScrollEnd() {
        boolean result = false;
        if (windowStatus.height == 0 || hasFlag(status, STATUS_SCROLL)) {
            return result;
        }

        final int offset = windowStatus.offset.y % windowStatus.lineHeight;

        logger.info(String.format("scrollTaskEnd --> y: %d, lineHeight: %d, offset: %d",
                windowStatus.offset.y, windowStatus.lineHeight, offset));

        if (offset != 0) {
            if (offset < 10) {
                offsetY(-offset);
                // Now aligned on a line, so the UI thread is asked to commit it.
                handler.removeMessages(0);
                handler.sendEmptyMessage(0);
            } else {
                scroller.startScroll(windowStatus.offset.x, windowStatus.offset.y,
                        0, -offset, 200);
                result = true;
            }
        } else {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }

        return result;
    }

    private void offsetY(int offset) {
        windowStatus.offset.offset(0, offset);
        updateWindow();
    }

    private void setScrollPosition(int x, int y) {
        windowStatus.offset.set(x, y);
        updateWindow();
    }

    private void updateWindow() {
        // position is the row at the top of the offset, found by integer division: 345 / 100 gives
        // 3. As in setSize, isInvalid is raised only for the copy handed to the draw thread.
        windowStatus.position = windowStatus.offset.y / windowStatus.lineHeight;
        windowStatus.isInvalid = true;
        drawRunnable.updateStatus(windowStatus);
        windowStatus.isInvalid = false;
    }

    // True when every bit set in flags is also set in mask
    private boolean hasFlag(int flags, int flag) {
        // So hasFlag(status, STATUS_FLING | STATUS_SCROLL) holds in either state, while idle (0)
        // never matches anything.
        return flags != 0 && (flags & flag) == flags;
    }


    public void setRefreshPosition(int position) {

        // Remembers the line so that later seeks keep returning to it, sets the draw time to
        // getLineSpan minus 5000, and scrolls there.
        if (lyricsDrawUtil == null) return;
        pendingPosition = position;

        windowStatus.time = lyricsDrawUtil.getLineSpan(position) - 5000;
        scrollRunnable.scrollToLine(position);
    }

    @Deprecated
    public int getDumpSeek() {
        return lyrics != null ? lyrics.getStartIndex() : -1;
    }

    public LyricsAttributes getLyricsAttribute() {
        // Returns a copy, so callers can change the view's attributes only through
        // setLyricsAttribute.
        return lyricsAttribute.copy();
    }

    @Override
    public void setLyricsAttribute(LyricsAttributes attribute) {
        // The view and the source each keep their own copy; a source must already be set through
        // setListener.
        lyricsAttribute.copyFrom(attribute);
        lyricsDrawUtil.setAttributes(attribute.copy());
        // Without a draw thread, surfaceChanged applies the new line count once the surface exists.
        if (drawRunnable != null)
            refreshLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The scroll thread lives from attach to detach, and seekTo, setRefreshPosition and
        // handleFling all depend on it.
        scrollRunnable = new LyricsScrollRunnable();
        new Thread(scrollRunnable).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        scrollRunnable.destroy();

        if (drawRunnable != null)
            drawRunnable.destroy();
    }

    public void setOnScrollStatusListener(LyricsListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Attributes reach the source before its first seek to time 1, and that seek has an effect
     * only once the surface and the scroll thread exist.
     */
    @Override
    public void setListener(LyricsSource source) {
        lyricsDrawUtil = source;
        lyricsDrawUtil.setAttributes(lyricsAttribute.copy());
        seekTo(1);
    }

    /**
     * Playback seeks are ignored while the user drags or flings, while a settle is pending, while
     * a scroll animation runs, and before the threads and source exist, so they never compete with
     * a touch. A line index of -1 is mapped to the last line and that line's time.
     */
    @Override
    public void seekTo(int time) {
        int targetPos, index;
        if (hasFlag(status, STATUS_FLING | STATUS_SCROLL))
            return;
        if (drawRunnable == null) {
            logger.info("m_LyricsDrawRunnable == null");
            return;
        }

        if (drawRunnable.isDestroyed()) {
            logger.info("m_LyricsDrawRunnable.isDistroyed()");
            return;
        }

        if (windowStatus.isScrolling) {
            logger.info("m_LyricsWindowStatus.isScrolling --> flase");
            return;
        }

        if (scrollRunnable == null || scrollRunnable.isAnimating() || lyricsDrawUtil == null)
            return;

        index = lyricsDrawUtil.getLineIndexAt(time);

        if (index == -1) {
            index = lyricsDrawUtil.getLineCount() - 1;
            time = lyricsDrawUtil.getLineTime(index);
        }

        // A settled line in pendingPosition wins until playback reaches that same line, which
        // clears it; until then the view stays on the settled line while the time still updates.
        if (pendingPosition == -1 || index == pendingPosition) {
            targetPos = index;
            pendingPosition = -1;
        } else {
            targetPos = pendingPosition;
        }
        // The time is set before scrolling, so a scrollToLine with zero distance still redraws
        // with it through updateWindow.
        windowStatus.time = time;
        scrollRunnable.scrollToLine(targetPos);
    }

    /**
     * Snapshot of what the draw thread needs; windowStatus is the live copy, and the draw thread
     * keeps a pending copy and a rendered copy of its own.
     */
    private static class LyricsWindowStatus {
        public boolean isScrolling;
        public int width;
        public int height;
        public int lineCount;
        public int lineCountOffset;
        public boolean isInvalid;
        public int lineHeight;
        public int time;
        public int position;
        public final Point offset;

        public LyricsWindowStatus() {
            offset = new Point();
        }

        public void copyFrom(LyricsWindowStatus status) {
            isScrolling = status.isScrolling;
            width = status.width;
            height = status.height;
            lineCount = status.lineCount;
            lineCountOffset = status.lineCountOffset;
            isInvalid = status.isInvalid;
            lineHeight = status.lineHeight;
            time = status.time;
            position = status.position;
            offset.set(status.offset.x, status.offset.y);
        }

        /**
         * Ignores isScrolling, width and height, so a status that differs only in those does not
         * wake the draw thread.
         */
        public boolean isSameAs(LyricsWindowStatus status) {
            return lineCount == status.lineCount && lineCountOffset == status.lineCountOffset
                    && isInvalid == status.isInvalid && lineHeight == status.lineHeight && time == status.time
                    && position == status.position && offset.equals(status.offset);
        }

        @Override
        public String toString() {
            return "LyricsWindowStatus{" +
                    "isScrolling=" + isScrolling +
                    ", width=" + width +
                    ", height=" + height +
                    ", lineCount=" + lineCount +
                    ", lineCountOffset=" + lineCountOffset +
                    ", isInvalid=" + isInvalid +
                    ", lineHeight=" + lineHeight +
                    ", time=" + time +
                    ", position=" + position +
                    ", offset=" + offset +
                    '}';
        }
    }

    /**
     * Render loop on its own thread: it sleeps on pendingStatus until a new status arrives, copies
     * it under the lock and then paints outside the lock, so updateStatus callers never wait for a
     * frame to finish.
     */
    private class LyricsDrawRunnable implements Runnable {
        private boolean destroyed = false;
        private final LyricsWindowStatus pendingStatus = new LyricsWindowStatus();

        public void updateStatus(LyricsWindowStatus status) {
            synchronized (pendingStatus) {
                pendingStatus.copyFrom(status);
                // Wakes the render loop; a status equal to the last frame drawn is dropped there
                // by isSameAs.
                pendingStatus.notifyAll();
            }
        }

        public boolean isDestroyed() {
            return destroyed;
        }

        public void destroy() {
            synchronized (pendingStatus) {
                destroyed = true;
                pendingStatus.notifyAll();
            }
        }


        @Override
        public void run() {
            final LyricsWindowStatus renderStatus = new LyricsWindowStatus();

            logger.info("run start");

            do {
                synchronized (pendingStatus) {
                    if (destroyed) break;

                    do {
                        if (destroyed) break;

                        // Without a source or without a change, the thread waits; updateStatus and
                        // destroy both notify pendingStatus.
                        if (lyricsDrawUtil == null || renderStatus.isSameAs(pendingStatus)) {
                            try {
                                pendingStatus.wait();
                            } catch (InterruptedException e) {

                            }
                        } else {
                            break;
                        }
                    } while (true);

                    if (destroyed) break;

                    renderStatus.copyFrom(pendingStatus);
                }
                // Read once into a local, so a source swapped by setListener during a frame does
                // not mix two sources in that frame.
                final LyricsSource drawUtil = lyricsDrawUtil;

                final int lineCount = renderStatus.lineCount;

                final int total = drawUtil.getLineCount();
                final int rowHeight = renderStatus.lineHeight;
                final Point offset = renderStatus.offset;

                int bgOffset = 0, i = 0, lineIndex = -1;

                // Finds the first row whose bottom lies below offset.y and keeps how much of it is
                // showing. Example with rowHeight 100 and offset.y 250: rows 0 and 1 end at 100
                // and 200, row 2 ends at 300, so lineIndex is 2 and bgOffset is 50. An offset past
                // every row leaves lineIndex at -1, and no frame is drawn.
                for (i = 0; i < total; i++) {
                    if (bgOffset + rowHeight > offset.y) {
                        bgOffset = bgOffset + rowHeight - offset.y;
                        lineIndex = i;
                        break;
                    } else {
                        bgOffset += rowHeight;
                    }
                }

                if (lineIndex != -1) {
                    final Canvas canvas;
                    final Point point;
                    final int drawPos;
                    // Stepping back lineCountOffset rows places the line found above in slot
                    // lineCountOffset, the same slot where the scrolling overlay below is drawn;
                    // the first index passed to drawLine can therefore be negative.
                    lineIndex -= renderStatus.lineCountOffset;
                    point = new Point(offset.x, bgOffset);

                    canvas = surfaceHolder.lockCanvas();
                    if (canvas != null) {
                        if (renderStatus.isInvalid)
                            canvas.drawPaint(paint);
                        for (i = 0; i < lineCount; i++) {
                            drawUtil.drawLine(canvas, point, renderStatus.width,
                                    lineIndex, i, renderStatus.time, !renderStatus.isScrolling,pendingPosition);
                            point.offset(0, rowHeight);
                        }

                        // While scrolling, drawLines gets the line in that slot, 20 px below the
                        // slot's top.
                        if (renderStatus.isScrolling) {
                            drawPos = renderStatus.lineCountOffset * renderStatus.lineHeight + 20;
                            drawUtil.drawLines(canvas, new Point(0, drawPos), renderStatus.width,
                                    lineIndex + renderStatus.lineCountOffset);
                        }

                        surfaceHolder.unlockCanvasAndPost(canvas);

                        // The 16 ms pause caps redraws at about 60 per second; statuses that
                        // arrive meanwhile overwrite one another, and only the latest is drawn.
                        try {
                            Thread.sleep(16);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null canvas means the surface is gone, so the thread ends; the next
                        // surfaceCreated starts a new one.
                        logger.info("canvas == null");
                        break;
                    }
                }
            } while (true);

            logger.info("run end");
        }
    }

    /**
     * Animation loop on its own thread: it steps the Scroller every 8 ms, writes each position
     * through setScrollPosition, snaps to a line when motion ends, then waits on lock until
     * scrollToLine, fling or destroy wakes it.
     */
    private class LyricsScrollRunnable implements Runnable {
        private boolean animating;
        private boolean destroyed = false;
        /**
         * Set when a new animation replaces a running one, so the loop takes one more pass instead
         * of snapping or going idle in between.
         */
        private boolean pendingScroll = false;
        private final Object lock = new Object();

        /**
         * Callers must hold lock, because notifyAll needs its monitor; both callers do.
         */
        private void setAnimating() {
            animating = true;
            lock.notifyAll();
        }

        public boolean isAnimating() {
            return animating;
        }

        public void destroy() {
            synchronized (lock) {
                destroyed = true;
                lock.notifyAll();
            }
        }

        public void scrollToLine(int lineNumber) {
            synchronized (lock) {
                int offsetDistance = 0;
                if (lyricsDrawUtil == null) {
                    logger.info("startScroll m_LyricsDrawUtil == null");
                    return;
                }

                // Any running animation is cut short, so the new target is measured from the
                // current offset.
                scroller.abortAnimation();

                // No scroll starts while a settle is pending or a finger is dragging.
                if (windowStatus.isScrolling) {
                    pendingScroll = false;
                    logger.info("startScroll m_LyricsWindowStatus.isScrolling");
                } else if (hasFlag(status, STATUS_SCROLL)) {
                    pendingScroll = false;
                    logger.info("startScroll m_bIsClick");
                } else {
                    pendingScroll = animating;
                    final int position = windowStatus.position;
                    // A different line moves whole rows: from row 3 to row 5 with lineHeight 100
                    // is 200 px over 400 ms. On the same line, a misalignment of up to 10 px is
                    // left alone, while a larger one, such as offset.y 345, scrolls -45 px over
                    // 200 ms.
                    if (lineNumber != position) {
                        offsetDistance = (lineNumber - position) * windowStatus.lineHeight;
                    } else {
                        int remainder = -(windowStatus.offset.y % windowStatus.lineHeight);
                        if (-remainder <= 10)
                            windowStatus.offset.y += offsetDistance;
                        else
                            offsetDistance = remainder;
                    }

                    int distance = Math.abs(offsetDistance);

                    int duration = distance >= windowStatus.lineHeight ? 400 : 200;

                    if (offsetDistance != 0) {
                        scroller.startScroll(windowStatus.offset.x, windowStatus.offset.y,
                                0, offsetDistance, duration);
                        setAnimating();
                    } else {
                        // With no distance, the view redraws at once, so a new time set by seekTo
                        // still shows.
                        pendingScroll = false;
                        animating = false;
                        updateWindow();
                    }
                }
            }
        }

        public void fling(int velocityX, int velocityY) {
            synchronized (lock) {
                pendingScroll = animating;
                scroller.abortAnimation();
                // y is bounded from 0 to one row per line, and x is held at 0.
                scroller.fling(windowStatus.offset.x, windowStatus.offset.y,
                        velocityX, velocityY, 0,
                        0, 0, windowStatus.lineHeight * lyricsDrawUtil.getLineCount());
                setAnimating();
            }
        }

        @Override
        public void run() {
            logger.info("scroll start");

            do {
                boolean moving;
                synchronized (lock) {
                    // While a finger drags, the Scroller still advances, but its positions are not
                    // applied.
                    moving = !destroyed && scroller.computeScrollOffset()
                            && !hasFlag(status, STATUS_SCROLL);
                    if (moving)
                        setScrollPosition(scroller.getCurrX(), scroller.getCurrY());
                }

                if (moving) {
                    try {
                        // New positions go out at most every 8 ms, and the draw thread renders
                        // them at its own 16 ms pace.
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }

                synchronized (lock) {
                    if (destroyed) break;

                    // A newer animation replaced the last one, so the loop goes round again to
                    // step it instead of snapping.
                    if (pendingScroll) {
                        pendingScroll = false;
                        continue;
                    }

                    // A true result means a snap animation has started and needs stepping;
                    // otherwise the thread goes idle until it is woken.
                    if (checkScrollEnd()) continue;
                    animating = false;

                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                    }

                    if (destroyed) break;
                }
            } while (true);

            logger.info("scroll end");
        }
    }
}
