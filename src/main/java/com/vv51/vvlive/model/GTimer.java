package com.vv51.vvlive.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Background thread that posts ticks to the main looper, so onTimeout always runs on the main
 * thread. It starts paused: the first sleep passes, then the thread waits until restart() is
 * called.
 */
public class GTimer {
    private Thread mThread;
    private ITimerEvent mTimerEvent;
    private final int MSG_TIMEOUT = 1001;
    private volatile boolean mInRun = true;
    private volatile boolean mPause = true;
    private long mSleepTime = 1000;
    private final Object mLock = new Object();
    /**
     * Only what 1001 (MSG_TIMEOUT) is handled; a null listener drops the tick silently.
     */
    private Handler _handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    if (GTimer.this.mTimerEvent != null) {
                        GTimer.this.mTimerEvent.onTimeout();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    public interface ITimerEvent {
        void onTimeout();
    }

    public GTimer(int sleepTime) {
        this.mSleepTime = sleepTime;
        this.mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sleep comes before the checks, so the first tick arrives at least one interval
                // after restart(). An interrupted sleep is only printed, and the loop goes on.
                do {
                    try {
                        Thread.sleep(GTimer.this.mSleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (GTimer.this.mInRun) {
                        if (!GTimer.this.mPause) {
                            GTimer.this._handler.sendEmptyMessage(1001);
                        } else {
                            // While paused, the thread blocks here instead of polling; restart()
                            // and stop() notify this same lock to wake it.
                            synchronized (GTimer.this.mLock) {
                                try {
                                    if (GTimer.this.mPause) {
                                        GTimer.this.mLock.wait();
                                    }
                                } catch (InterruptedException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    } else {
                        return;
                    }
                } while (GTimer.this.mInRun);
            }
        });
        this.mThread.start();
    }

    /**
     * Takes effect on the next sleep, not the one in progress.
     */
    public void setTime(long time) {
        this.mSleepTime = time;
    }

    public void setTimerEvent(ITimerEvent timerEvent) {
        this.mTimerEvent = timerEvent;
    }

    public void pause() {
        this.mPause = true;
    }

    public void restart() {
        this.mPause = false;
        synchronized (this.mLock) {
            this.mLock.notify();
        }
    }

    /**
     * Clears mInRun before waking the thread, so a thread parked in wait() sees the flag and
     * returns instead of ticking again.
     */
    public void stop() {
        this.mInRun = false;
        restart();
    }
}
