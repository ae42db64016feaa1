/*
 * Base for per-type dispatch gates: holds up to 12 schedulers indexed by their type, and
 * subclasses implement canPass using them, the per-type limits from DispatchConfig and the backlog
 * test in isReady.
 */
package com.vv51.vvlive.ui.show.msgcache;

import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.show.dispatch.DispatchConfig;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.vvbase.log.Logger2;

public abstract class SlotCache {

    protected Logger2 logger = Logger2.getLogger(getClass());
    protected Scheduler[] slots = new Scheduler[12];

    public void setSlot(Scheduler s) {
        // Types at or beyond the array length are ignored; a scheduler whose type is already held
        // replaces the earlier one.
        if (slots != null && s != null && s.getType() < slots.length) {
            slots[s.getType()] = s;
        }
    }

    public void clearSlots() {
        if (slots != null) {
            for (int i = 0; i < slots.length; i++) {
                slots[i] = null;
            }
        }
    }

    protected int toSlotType(int type) {
        return DispatchConfig.Table.values[type];
    }

    public boolean isReady() {
        // Backlog test used by LoseLogCache: true once 8 or more items are pending.
        return AppCore.getInstance().getAppComponent().getShowThreadManager().getPendingCount() >= 8;
    }

    public abstract boolean canPass(int slotType);

    public int getTotalCount() {
        int amount = 0;
        if (slots != null) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] != null) {
                    amount += slots[i].getMessageCount();
                }
            }
            if (AppFlags.DEBUG) {
            }
        }
        return amount;
    }

}
