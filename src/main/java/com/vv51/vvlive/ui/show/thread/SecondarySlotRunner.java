/*
 * Runs up to three tasks registered under slot numbers 9 to 11. On each pass it asks the shared
 * SlotCache whether slot index plus 9 may pass, then blocks until woken. wake keeps no flag, so a
 * wake that comes during a pass is not remembered and the runner waits for the next one.
 */
package com.vv51.vvlive.ui.show.thread;

import com.vv51.vvlive.ui.show.msgcache.SlotCache;

/**
 * Secondary slot runner.
 */
public class SecondarySlotRunner implements Runnable {
    private final Object lock = new Object();
    private SlotCache dispatcher;
    private Runnable[] slots;

    public SecondarySlotRunner(SlotCache dispatcher) {
        this.dispatcher = dispatcher;
        slots = new Runnable[3];
    }

    /**
     * Set the task for execution.
     *
     * @param slotTask
     * @param slot
     */
    public void setSlot(Runnable slotTask, int slot) {
        // Example: slot 10 becomes index 1; slot 12 or anything below 9 falls outside the range
        // and is ignored.
        slot -= 9;
        if ((slot >= 0) && (slot < slots.length)) {
            slots[slot] = slotTask;
        }
    }

    /**
     * Wake up a sleeping runner to run
     */
    public void wake() {
        synchronized (lock) {
            lock.notify();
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

        while (true) {
            // Holding the slots lock for the whole pass keeps clearSlots from emptying the array
            // partway through.
            synchronized (slots) {

                /* Run the tasks which could be passed. */
                for (i = 0; i < slots.length; i++) {
                    if (slots[i] != null) {
                        if(dispatcher.canPass(i + 9)){
                            slots[i].run();
                        }
                    }
                }

            }

            synchronized (lock) {
                try {
                    // An interrupt, such as one sent by shutdownNow, restores the flag and ends
                    // this runner for good.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
