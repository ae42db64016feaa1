package com.vv51.vvlive.ui.show.thread;

import com.vv51.vvlive.ui.show.msgcache.SlotCache;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * Slot runner which can be signaled to run its tasks when woken.
 *
 */
public class RunnableSlotRunner implements Runnable {
    private Logger2 logger = Logger2.getLogger(RunnableSlotRunner.class);

    /**
     * Records that a wake arrived. A wake that comes during a pass skips the next wait instead of
     * being lost.
     */
    private boolean running = false;
    private SlotCache dispatcher;
    private Runnable[] slots;
    private final Object lock = new Object();

    public RunnableSlotRunner(SlotCache dispatcher) {
        this.dispatcher = dispatcher;
        slots = new Runnable[9];
    }

    /**
     * Set the slot task for execution.
     *
     * @param slotTask
     * @param slot
     */
    public void setSlot(Runnable slotTask, int slot) {
        // Indices outside 0 to 8 are ignored.
        if ((slot >= 0) && (slot < slots.length)) {
            slots[slot] = slotTask;
        }
    }

    /**
     * Wake up this runner to run its task.
     */
    public void wake() {
        synchronized (lock) {
            // Notifies only a runner that may be waiting. Either way the flag makes the loop do
            // one more pass.
            if(!running) {
                lock.notify();
            }
            running = true;
        }
    }

    public void init() {
    }

    public void clearSlots() {
        synchronized (slots) {
            for(int i=0; i<slots.length; i++) {
                slots[i] = null;
            }
        }
    }

    @Override
    public void run() {
        int i;

        logger.info("CurrentThreadId: -->> " + Thread.currentThread().getId() + ":: -->> run()");
        while (true)
        {
            // The slots stay locked for the whole pass, so clearSlots waits until the current pass
            // is done.
            synchronized (slots) {
                /* Run the tasks whose slot may pass */
                for (i = 0; i < slots.length; i++) {

                    if (slots[i] != null)
                    {
                        // A task runs only when the dispatcher lets slot i through on this pass.
                        if(dispatcher.canPass(i)){
                            slots[i].run();
                        }
                    }
                }
            }

            /* Wait for the next wake, unless one already arrived */
            synchronized (lock) {
                if(!running) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                // Consumes the wake, so the next pass waits for a new one.
                running = false;
            }
        }
    }
}
