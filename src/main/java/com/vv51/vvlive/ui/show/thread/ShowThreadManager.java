/*
 * Owns the show thread pool and the slot timer. start builds one SlotCache shared by a primary
 * runner for slots below 9 and a secondary runner for slots 9 and up, and runs both runners plus
 * the PeriodicTaskRunner that wakes them on a ThreadPoolExecutor. Callers register tasks with
 * postSlot and schedulers with setTask; a runner runs a slot only when the SlotCache lets it pass.
 * pause clears every slot and stops the delay monitor, resume only restarts the monitor, and
 * PreQuit shuts the pool down.
 */
package com.vv51.vvlive.ui.show.thread;

import android.content.Context;

import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.ui.show.measure.DelayMonitor;
import com.vv51.vvlive.ui.show.msgcache.CacheFactory;
import com.vv51.vvlive.ui.show.msgcache.SlotCache;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.SchedulerThreadFactory;
import com.vv51.vvlive.utils.EventReporter;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ShowThreadManager extends BaseService {
    private ThreadPoolExecutor executor;
    private RunnableSlotRunner slotRunner;
    private SecondarySlotRunner secondarySlotRunner;
    private SlotCache dispatcher;
    private boolean started = false;
    private PeriodicTaskRunner monitor;
    private LinkedBlockingDeque<Runnable> taskQueue;

    public ShowThreadManager(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void PreQuit() {
        started = false;
        if(executor != null){
            executor.shutdownNow();
        }
        super.PreQuit();
    }

    /**
     * Guarded by started, so repeated calls do nothing; after PreQuit resets the flag, start
     * builds every object anew.
     */
    public void start(){
        if(!started){
            dispatcher = CacheFactory.create(0);
            slotRunner = new RunnableSlotRunner(dispatcher);
            secondarySlotRunner = new SecondarySlotRunner(dispatcher);
            slotRunner.init();
            secondarySlotRunner.init();
            taskQueue = new LinkedBlockingDeque<>();
            monitor = new PeriodicTaskRunner();
            // With an unbounded queue the pool never grows past its 4 core threads, and the three
            // runners' endless loops occupy three of them, leaving one for tasks given to post.
            executor = new ThreadPoolExecutor(4, 16, 1, TimeUnit.SECONDS,taskQueue, new SchedulerThreadFactory());
            executor.execute(slotRunner);
            executor.execute(secondarySlotRunner);
            executor.execute(monitor);
            EventReporter.setExecutor(executor);
            started = true;
        }
    }

    /**
     * Throws NullPointerException before start, and is rejected after PreQuit has shut the
     * executor down.
     */
    public void post(Runnable runnable){
        executor.execute(runnable);
    }

    public void resume(){
        enableMonitor();
    }

    /**
     * Slot tasks are dropped rather than suspended, so after resume callers must register them
     * again through postSlot.
     */
    public void pause(){
        if(slotRunner != null){
            slotRunner.clearSlots();
        }
        if(secondarySlotRunner != null){
            secondarySlotRunner.clearSlots();
        }
        if(dispatcher != null){
            dispatcher.clearSlots();
        }
        disableMonitor();
    }

    /* Slots below 9 go to the primary runner, the rest to the secondary one */
    public void postSlot(Runnable runnable, int slot){
        if(slot < 9){
            if(slotRunner != null){
                slotRunner.setSlot(runnable, slot);
            }
        }else{
            if(secondarySlotRunner != null){
                secondarySlotRunner.setSlot(runnable, slot);
            }
        }
    }

    public void signalSlots(){
        if(slotRunner != null){
            slotRunner.wake();
        }
    }

    public void signalSecondary(){
        if(secondarySlotRunner != null){
            secondarySlotRunner.wake();
        }
    }

    public void setTask(Scheduler scheduler){
        if(dispatcher != null){
            dispatcher.setSlot(scheduler);
        }
    }

    private void enableMonitor(){
        DelayMonitor.getInstance().start();
    }

    private void disableMonitor(){
        DelayMonitor.getInstance().stop();
    }

    /**
     * Returns the DelayMonitor's average delay, not a count of pending tasks.
     */
    public int getPendingCount(){
        return  DelayMonitor.getInstance().getAverageDelay();
    }

    /**
     * Throws NullPointerException before start, since dispatcher is created there.
     */
    public int getQueueSize(){
        return dispatcher.getTotalCount();
    }
}
