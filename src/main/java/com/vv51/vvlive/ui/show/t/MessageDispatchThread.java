/*
 * A Runnable that takes objects from a bounded list and forwards each one to a Handler as a
 * Message with a fixed what code. Producers call enqueue from any thread. runLoop, on the thread
 * running this, blocks on the instance monitor until the list has an item. It then either sends
 * the item and sleeps 40 ms (mode 0), or waits on waitLock until ready is true before sending
 * (mode 1). stop clears running and wakes both waits so the loop can return.
 */
package com.vv51.vvlive.ui.show.t;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息分发线程
 */
public class MessageDispatchThread implements Runnable{
    //是否可以发送下一条消息
    private boolean ready = true;
    private Handler messageHandler;
    private int maxSize;
    //是否正在运行
    private boolean running = true;
    //消息队列
    public List<Object> queue;
    /**
     * A separate monitor for the ready flag in mode 1, so waiting for readiness does not hold the
     * queue lock and enqueue keeps working meanwhile.
     */
    private final Object waitLock;
    //消息类型
    private int messageWhat;
    //刷新方式
    private int mode = 0;

    public MessageDispatchThread(int maxQueueSize, Handler handler, int what, int updateMode) {
        maxSize = maxQueueSize;
        messageHandler = handler;
        waitLock = new Object();
        queue = new ArrayList<>();
        messageWhat = what;
        mode = updateMode;
    }

    @Override
    public void run() {
        runLoop();
    }

    public void stop() {
        synchronized (this) {
            running = false;
            this.notifyAll();
        }
        synchronized (waitLock) {
            waitLock.notify();
        }
    }

    public synchronized void enqueue(Object msg) {
        // Drops the oldest entries while the size exceeds maxSize, then adds. With maxSize 10, the
        // list holds at most 11 after this call.
        while (queue.size() > maxSize) {
            queue.remove(0);
        }
        queue.add(msg);
        // Wakes the dispatch loop if it is waiting on an empty list.
        this.notify();
    }

    /**
     * Removes and returns the head, or null when the list is empty. runLoop takes items directly
     * instead of calling this.
     */
    public synchronized Object dequeue() {
        if (queue.size() == 0) {
            return null;
        }
        Object msg = queue.get(0);
        queue.remove(0);
        return msg;
    }

    private void runLoop() {
        Object message;
        while (running) {
            synchronized(this) {
                // Emptiness is rechecked after each wake, so neither a spurious wakeup nor stop's
                // notifyAll reads from an empty list. After stop, running is false and the loop
                // returns here.
                while(queue.size() == 0) {
                    try {
                        this.wait();
                        if (!running) {
                            return;
                        }
                    } catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
                message = queue.get(0);
                queue.remove(0);
            }
            // The item is sent outside the queue lock, so a slow send or the 40 ms sleep does not
            // block producers. A mode other than 0 or 1 drops the item without sending it.
            switch (mode) {
                case 0: // 固定间隔发送
                    sendDelayed(message);
                    break;
                case 1: // 就绪后发送
                    if (!sendWhenReady(message)) {
                        return;
                    }
                    break;
            }
        }
    }

    private boolean sendWhenReady(Object msg) {
        synchronized (waitLock) {
            while (!ready) {
                try {
                    waitLock.wait();
                    if (!running) {
                        return false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // ready is cleared before sending, so the next item in this mode waits until ready
            // becomes true again.
            ready = false;
            sendMessage(msg);
            return true;
        }
    }

    private void sendDelayed(Object o) {
        sendMessage(o);
        try {
            Thread.sleep(40);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(Object msg) {
        // obtainMessage takes a pooled Message already targeted at this handler, which delivers it
        // on its own looper thread.
        Message message = messageHandler.obtainMessage();
        message.obj = msg;
        message.what = messageWhat;
        messageHandler.sendMessage(message);
    }

}
