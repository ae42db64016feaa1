/*
 * Feeds incoming barrage messages to a UI Handler one at a time, with flow control. showData
 * appends to a shared pending list through BarrageSendThread. The thread's run loop is handed to a
 * BarrageTask posted on scheduler slot 3; it blocks until a message exists and sending is allowed,
 * sends it as what = 1, then removes it. The view decides through isHandlerReady whether more may
 * go out for the current in-flight count, and startHandler and refreshHandler lower that count and
 * wake the loop. The thread object's monitor guards pending, while lock guards allowSend,
 * currentCount and the send itself. bindHandler must come first, because view and handler are null
 * until then.
 */
package com.vv51.vvlive.ui.show.barrage;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.show.presenter.HandlerContract;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.SchedulerFactory;
import com.vv51.vvlive.ui.show.task.BarrageTask;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class BarragePresenter implements HandlerContract.HandlerView {
    private static BarragePresenter instance;
    private final Logger2 log = Logger2.getLogger(getClass());
    /**
     * Set true only in the constructor. Once stopHandler clears it, run exits and sendNext returns
     * instead of waiting, so sending resumes only with a new presenter.
     */
    private boolean running = false;
    private volatile HandlerContract.HandlerPresenter view;

    private volatile Handler handler;
    private Scheduler barrageDrawer = null;

    /**
     * Shared by enqueue, dequeue and sendNext under the BarrageSendThread monitor, and capped at
     * 1000 entries by enqueue.
     */
    private List<Object> pending = new ArrayList<>();
    private BarrageSendThread sendThread = new BarrageSendThread();

    private BarragePresenter() {
        running = true;
    }

    public static BarragePresenter getInstance() {
        if (instance == null) {
            synchronized (BarragePresenter.class) {
                instance = new BarragePresenter();
            }
        }
        return instance;
    }

    @Override
    public void bindHandler(HandlerContract.HandlerPresenter view, Handler handler, int type) {
        this.view = view;
        this.view.setPresenter(this);
        this.handler = handler;
        setupPanel(type);
    }

    @Override
    public void clearHandler() {
        // Only the static reference and the scheduler are cleared; running and the send thread are
        // left as they are. The next getInstance builds a new presenter with its own queue and
        // thread.
        instance = null;
        barrageDrawer = null;
        log.debug("cleanInstance");
    }

    @Override
    public void start() {
    }

    @Override
    public void showData(Object object) {
        if (sendThread != null) {
            sendThread.enqueue(object);
        }
    }

    @Override
    public void startHandler() {
        sendThread.decrementCount();
    }

    @Override
    public void refreshHandler() {
        sendThread.clearCount();
    }

    @Override
    public void stopHandler() {
        running = false;
        sendThread.wakeUp();
    }

    private ShowThreadManager getBarrageScheduler() {
        return AppCore.getInstance().getAppComponent().getShowThreadManager();
    }

    private void setupPanel(int type) {
        if (barrageDrawer == null) {
            // Created once per presenter. Each bind registers it again and posts a fresh
            // BarrageTask, and setLimit is applied after posting.
            barrageDrawer = SchedulerFactory.create(3);
        }
        getBarrageScheduler().setTask(barrageDrawer);
        getBarrageScheduler().postSlot(new BarrageTask(sendThread, handler, barrageDrawer), 3);
        barrageDrawer.setLimit(type);
        log.debug("this: " + barrageDrawer);
    }

    public class BarrageSendThread implements Runnable {
        private Object lock = new Object();

        /**
         * Number of messages sent but not yet released through decrementCount. It never goes below
         * 0 and is reset by clearCount.
         */
        public Integer currentCount = 0;
        private boolean allowSend = true;
        private volatile boolean paused = false;

        BarrageSendThread() {
        }

        /**
         * Notifies both monitors, so a thread waiting for messages or for permission rechecks
         * running and returns.
         */
        public void wakeUp() {
            synchronized (lock) {
                lock.notify();
            }
            synchronized (this) {
                notifyAll();
            }
        }

        @Override
        public void run() {
            while (running) {
                sendNext();
            }
            log.debug("Barrage Thread end");
        }

        public synchronized void enqueue(Object msg) {
            // drop the oldest entries while the queue is full
            while (pending.size() >= 1000) {
                pending.remove(0);
                // Each dropped entry increments the room controller's call counter. For example,
                // with 1000 queued, adding one removes index 0, bumps the counter once, and brings
                // the size back to 1000.
                AppCore.getInstance().getAppComponent().getRoomController().incrementCallCounter();
            }

            pending.add(msg);
            // Wakes sendNext if it is waiting for a non-empty list.
            this.notify();
        }

        /**
         * Returns null when the list is empty. sendNext does not use this; it peeks and removes by
         * identity instead.
         */
        public synchronized Object dequeue() {
            Object msg = null;
            if (pending.size() == 0) {
                return msg;
            } else {
                msg = pending.get(0);
                pending.remove(0);
            }
            return msg;
        }

        public void sendNext() {
            Object message;
            synchronized (this) {
                while (pending.size() == 0) {
                    try {
                        if (running) {
                            log.debug("mList.size() == 0");
                            this.wait();
                        } else {
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The head is only read here and left in the list. This lets enqueue's overflow
                // trimming still remove it while the send waits on lock.
                message = pending.get(0);
            }

            synchronized (lock) {
                while (!allowSend || paused) {
                    try {
                        if (running) {
                            log.debug("lock wait, flag = " + allowSend + " isPause = " + paused + " size = " + pending.size() + " thread id = " + Thread.currentThread().getId());
                            lock.wait();
                        } else {
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                view.setHandlerEnabled(false);
                Message sendMessage = handler.obtainMessage();
                sendMessage.what =  1;
                sendMessage.obj = message;
                // The count rises before the view is asked, and the current message is sent either
                // way. For example, if isHandlerReady turns false at a count of 2, the second
                // message still goes out, and the third waits on lock until decrementCount makes
                // the view ready again.
                currentCount++;
                if (!view.isHandlerReady(currentCount))
                    allowSend = false;
                // If the view reports itself enabled straight after being disabled, the send is
                // delayed one second while lock is held, so decrementCount and clearCount block
                // for that time. If paused is set during the delay, the method returns without
                // sending and the message stays queued.
                if (view.isHandlerEnabled()) {
                    try {
                        Thread.sleep(1000);
                        if (paused) return;
                        log.debug("sleep 1000!");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendMessage(sendMessage);
                log.debug("barrage impl, send message!");
            }
            synchronized (this) {
                // Removes the head only if it is still the same object that was sent. A message
                // trimmed by enqueue in the meantime is not replaced by removing another one.
                if (!pending.isEmpty() && pending.get(0) == message) {
                    pending.remove(0);
                }
            }
        }


        /**
         * Lowers the count, but not below 0, and removes one scheduler message. It re-allows
         * sending when the view is ready for the new count, then wakes a sender waiting on lock.
         */
        public void decrementCount() {
            synchronized (lock) {
                if (currentCount > 0)
                    currentCount--;
                log.info("subCurrentCount");
                if (barrageDrawer != null)
                    barrageDrawer.removeMessage();
                if (view.isHandlerReady(currentCount)) {
                    allowSend = true;
                }
                lock.notify();
            }
        }

        /**
         * Scheduler messages are cleared outside lock, then the count is zeroed. allowSend is not
         * changed here, so a sender blocked by it keeps waiting until decrementCount sets it
         * again.
         */
        public void clearCount() {
            log.info("clearCurrentCount");
            if (barrageDrawer != null)
                barrageDrawer.clearMessages();
            synchronized (lock) {
                currentCount = 0;
                lock.notify();
            }
        }

    }
}
