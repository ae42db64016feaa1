/*
 * Draws lyrics on a surface from its own thread. Surface callbacks, seekTo and setLyricsAttribute
 * edit the status template and hand a copy to RenderThread via setPending. The thread draws only
 * when that copy differs from its last frame, finds the first visible line from the vertical
 * offset, and draws lineCount lines through drawLine. setLyricsAttribute must come before the
 * surface gets its size, since updateSize reads properties.
 */
package com.vv51.vvlive.vvbase.customview.lyrics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;

public class LyricsSurfaceRenderer implements SurfaceHolder.Callback, LyricsControl {
    /**
     * Run on the render thread, around each drawn frame and around each blocking wait for a new
     * status.
     */
    public interface RenderCallback {
        void onBeforeFrame();
        void onFrameDrawn();

        void onWaitBegin();
        void onWaitEnd();
    }

    private final RenderCallback callback;

    /**
     * Snapshot of what the window shows. equals compares every field, offset included, and is how
     * the render thread tells whether a new frame is needed.
     */
    private static class LyricsWindowStatus {
        public int width;
        public int height;
        public int lineCount;
        public int lineCountOffset;
        public int lineHeight;
        public final Point offset = new Point();
        public int time;
        /**
         * True only on copies sent to the render thread; a frame drawn from one clears the surface
         * first.
         */
        public boolean isInvalid;
        public int position;

        public void copyFrom(LyricsWindowStatus src) {
            width = src.width;
            height = src.height;
            lineCount = src.lineCount;
            lineCountOffset = src.lineCountOffset;
            isInvalid = src.isInvalid;
            lineHeight = src.lineHeight;
            time = src.time;
            position = src.position;
            offset.set(src.offset.x, src.offset.y);
        }

        @Override
        public String toString() {
            return "LyricsWindowStatus{" +
                    "width=" + width +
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

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            LyricsWindowStatus other = (LyricsWindowStatus) obj;

            return width == other.width
                    && height == other.height
                    && lineCount == other.lineCount
                    && lineCountOffset == other.lineCountOffset
                    && isInvalid == other.isInvalid
                    && lineHeight == other.lineHeight
                    && time == other.time
                    && position == other.position
                    && offset.equals(other.offset);
        }
    }

    private LyricsAttributes properties;
    private LyricsSource source;

    private SurfaceHolder surfaceHolder;
    private RenderThread renderThread;
    /**
     * Edited on calling threads and handed to the render thread only as a copy via setPending.
     */
    private final LyricsWindowStatus status = new LyricsWindowStatus();
    /**
     * -1 means none. Any other value overrides the line seekTo finds and is passed to drawLine as
     * the block index.
     */
    private int pendingLine = -1;
    private final Paint clearPaint;

    public LyricsSurfaceRenderer(@NonNull RenderCallback callback) {
        this.callback = callback;
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * True before the first surfaceCreated and once stop has run; seekTo, refresh and
     * surfaceChanged then have no effect.
     */
    private boolean idle() {
        return renderThread == null || renderThread.isStopped();
    }

    /**
     * Recomputes only when the size or the line settings differ, and properties must be set first.
     * Example: height 300 with 3 lines gives lineHeight 100.
     */
    private void updateSize(int width, int height) {
        if (width != status.width || status.height != height
                || status.lineCount != properties.getLineCount()
                || status.lineCountOffset != properties.getLineCountOffset()) {
            status.width = width;
            status.height = height;
            status.lineCount = properties.getLineCount();
            status.lineCountOffset = properties.getLineCountOffset();
            status.lineHeight = height / properties.getLineCount();
            // Raised only for the copy setPending takes, then lowered, so that frame clears old
            // lines while status itself stays unflagged.
            status.isInvalid = true;
            renderThread.setPending(status);
            status.isInvalid = false;
        }
    }

    private void refresh() {
        // Without a running thread, the next surfaceChanged applies the new lines.
        if (!idle()) {
            updateSize(status.width, status.height);
        }
    }

    private void updateOffset() {
        // Rounds down to an even line, so the window moves in two-line steps: with lineHeight 100,
        // positions 4 and 5 both give offset.y 400.
        int line = status.position;
        if ((line & 1) == 1) {
            --line;
        }
        status.offset.y = line * status.lineHeight;
        status.isInvalid = true;
        renderThread.setPending(status);
        status.isInvalid = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        // A stopped thread is replaced by a fresh one with an empty pending status, not restarted.
        if (idle()) {
            renderThread = new RenderThread();
            new Thread(renderThread).start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.surfaceHolder = holder;
        if (!idle()) {
            updateSize(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (!idle()) {
            // stop sets the flag under the lock the thread waits on and notifies it, so a waiting
            // thread wakes and run returns.
            renderThread.stop();
        }
    }

    @Override
    public void setListener(LyricsSource source) {
        this.source = source;
        // Attributes reach the source before any lookup; seekTo(1) then moves the window to the
        // line at time 1 if a thread runs.
        this.source.setAttributes(properties);
        seekTo(1);
    }

    @Override
    public void seekTo(int time) {
        // Nothing is stored while idle; run seeks again to status.time when a thread starts.
        if (idle() || source == null) {
            return;
        }
        int line = source.getLineIndexAt(time);
        // A time with no line maps to the last line and its getLineTime, so seeking past the end
        // shows the final block.
        if (line == -1) {
            line = source.getLineCount() - 1;
            time = source.getLineTime(line);
        }
        if (pendingLine != -1 && line != pendingLine) {
            line = pendingLine;
        } else {
            pendingLine = -1;
        }
        status.time = time;
        status.position = line;
        updateOffset();
    }

    @Override
    public void setLyricsAttribute(LyricsAttributes attributes) {
        properties = attributes;
        if (source != null) {
            source.setAttributes(attributes);
        }
        refresh();
    }

    private class RenderThread implements Runnable {
        private boolean stopped = false;
        /**
         * Mailbox and lock at once: setPending overwrites it, so only the newest status is drawn
         * and ones in between are dropped.
         */
        private final LyricsWindowStatus pendingStatus = new LyricsWindowStatus();

        private void setPending(LyricsWindowStatus newStatus) {
            synchronized (pendingStatus) {
                pendingStatus.copyFrom(newStatus);
                pendingStatus.notify();
            }
        }

        public boolean isStopped() {
            return stopped;
        }

        public void stop() {
            synchronized (pendingStatus) {
                stopped = true;
                pendingStatus.notify();
            }
        }

        @Override
        public void run() {
            seekTo(status.time); // 自动更新窗口位置
            // Starts all zero and is compared with the pending status, so a frame is drawn only
            // after the status changes.
            LyricsWindowStatus localStatus = new LyricsWindowStatus();
            for(;;) {
                // 准备绘制下一帧
                callback.onBeforeFrame();
                synchronized (pendingStatus) {
                    if (stopped) {
                        return;
                    }

                    // 检查当前是否需要绘制
                    // 重量级同步点, 调用此函数的线程会被阻塞, 直到收到绘制请求
                    while (!stopped && (source == null || localStatus.equals(pendingStatus))) {
                        try {
                            callback.onWaitBegin();
                            pendingStatus.wait();
                            callback.onWaitEnd();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (stopped) {
                        return;
                    }
                    localStatus.copyFrom(pendingStatus);
                }

                final LyricsSource localSource = source;
                int lineCount = localStatus.lineCount;

                final int songLineCount = localSource.getLineCount();
                final int lineHeight = localStatus.lineHeight;
                Point offset = localStatus.offset;

                // 计算当前歌词行
                if (songLineCount == 0) { // 空歌词, 清除遮罩后不再继续处理
                    // continue skips the sleep and returns to the wait, which blocks until the
                    // status changes again.
                    Canvas canvas = surfaceHolder.lockCanvas();
                    if (canvas != null) {
                        canvas.drawPaint(clearPaint);
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                    continue;
                }
                int line = 0;
                int selectedIndex = -1;
                int pendingLineOffset = 0;
                for (; line < songLineCount; ++line) {
                    // 底边越过纵向偏移的第一行即为当前行
                    if (pendingLineOffset + lineHeight > offset.y) {
                        selectedIndex = line;
                        pendingLineOffset += lineHeight - offset.y - lineHeight / 10;
                        break;
                    }
                    pendingLineOffset += lineHeight;
                }
                // No line reaches the offset, as when it lies past the last line, so the frame is
                // skipped.
                if (selectedIndex == -1) {
                    continue;
                }
                int currentLine = selectedIndex - localStatus.lineCountOffset; // 当前歌词块第一行在可用歌词块中的编号

                Point pos = new Point(offset.x, pendingLineOffset);

                if (surfaceHolder == null) {
                    continue; // 尚无 Surface, 跳过本帧
                }
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas == null) {
                    break; // 无法获取画布, 结束绘制线程
                }

                // 状态失效, 清除原来的每一行
                if (localStatus.isInvalid) {
                    canvas.drawPaint(clearPaint);
                }

                // 绘制下一帧
                for (int t = 0; t < lineCount; ++t) {
                    // currentLine is the block's first line and t the slot within the block; each
                    // slot is drawn lineHeight below the one before.
                    localSource.drawLine(canvas, pos, localStatus.width, currentLine, t, localStatus.time, true, pendingLine);
                    pos.offset(0, lineHeight);
                }

                surfaceHolder.unlockCanvasAndPost(canvas);
                callback.onFrameDrawn();

                // 1000 / 60 is 16 ms in integer math, which caps drawing near 60 frames a second.
                try {
                    // 绘制下一帧前先等待 1/60
                    Thread.sleep(1000 / 60);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
