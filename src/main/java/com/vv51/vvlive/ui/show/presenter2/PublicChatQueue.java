/*
 * Buffers chat messages in one process-wide queue and hands them to a Handler in batches, each
 * batch as one Message carrying the configured what. getInstance creates the queue once and,
 * before publishing it, registers a CounterTask under slot 9 and a scheduler with the show thread
 * manager. addMessage and flush both lock the instance, so a flush's copy-and-clear never
 * interleaves with an add. When run on a thread, the loop flushes every 200 ms while messages
 * arrive and every 500 ms while the buffer is empty, until stop.
 */
package com.vv51.vvlive.ui.show.presenter2;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.show.chat.message.BaseChatMessage;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.SchedulerFactory;
import com.vv51.vvlive.ui.show.task.CounterTask;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PublicChatQueue implements Runnable {
    /**
     * Volatile, so the unsynchronized first check in getInstance sees the queue only after
     * startTask has finished.
     */
    public static volatile PublicChatQueue instance;
    private final Logger2 logger = Logger2.getLogger(getClass());

    private final int maxSize = 100;
    private final int flushDelay = 200;
    private Handler handler;
    private int messageWhat;
    private Scheduler pendingTask;

    public List<BaseChatMessage> messages = new LinkedList();
    private volatile boolean running = true;

    private PublicChatQueue(Handler handler, int what) {
        this.handler = handler;
        this.messageWhat = what;
    }

    private ShowThreadManager getThreadService() {
        return AppCore.getInstance().getAppComponent().getShowThreadManager();
    }

    public void cancelTask() {
        if (pendingTask != null)
            pendingTask.removeMessage();
    }

    private void startTask(){
        if(pendingTask == null){
            // Slot 9 is at or above the split in postSlot, so the task goes to the secondary
            // runner, which stores it at index 0.
            pendingTask = SchedulerFactory.create(9);
            getThreadService().postSlot(new CounterTask(this, pendingTask), 9);
            getThreadService().setTask(pendingTask);
        }
    }

    /**
     * handler and what take effect only on the first call; later calls return the existing queue
     * and ignore them.
     */
    public static PublicChatQueue getInstance(Handler handler, int what) {
        if (instance == null) {
            synchronized (PublicChatQueue.class){
                if (instance == null) {
                    PublicChatQueue queue = new PublicChatQueue(handler, what);
                    queue.startTask();
                    instance = queue;
                }
            }
        }
        return instance;
    }

    /**
     * Lets the next getInstance build and register a new queue. The old instance keeps running
     * until stop is called, and cancelTask on it then does nothing because pendingTask is null.
     */
    public static void reset() {
        if(instance != null)
            instance.pendingTask = null;
        instance = null;
    }

    /**
     * 往消息缓冲池中加入消息
     *
     * @param chatMessage 消息体
     */
    public synchronized void addMessage(BaseChatMessage chatMessage) {
        if(messages == null || chatMessage == null)
            return;

        // The buffer holds at most 100 messages. Adding the 101st drops the oldest first and counts
        // it in the room's lost-message count.
        if (messages.size() >= maxSize) {
            messages.remove(0);
            AppCore.getInstance().getAppComponent().getRoomController().incrementPingCount();
        }

        messages.add(chatMessage);
    }

    /**
     * 刷新缓冲池中的消息
     */
    public synchronized int flush() {
        // A copy is sent because the buffer is cleared right after; sending the buffer itself
        // would hand the Handler a list that clear empties.
        List msgs = new ArrayList(messages);

        int size = msgs.size();
        if (size > 0) {
            Message message = handler.obtainMessage();
            message.obj = msgs;
            message.what = messageWhat;
            handler.sendMessage(message);

            messages.clear();
        }

        return size;
    }

    @Override
    public void run()
    {
        // running is volatile, so stop from another thread ends the loop within one sleep, at most
        // 500 ms.
        while(running)
        {
            int size = flush();
            if (size == 0) {
                try {
                    // An interrupt is printed and the loop continues, so only stop ends it.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Thread.sleep(flushDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        logger.debug("PublicChatMessage Thread end");
    }

    public void stop()
    {
        running = false;
    }
}
