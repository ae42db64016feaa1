/*
 * Collects gifts that share sender, gift id and timestamp into one batch and hands them out one at
 * a time. Every accepted gift goes into a min-heap ordered by count. While no limit is set, offer
 * also keeps a sorted window of up to ten entries in slots. After setLimit with a finite value,
 * nextGift reads that window from index 0; before it, nextGift polls the heap. A priority batch
 * always polls the heap.
 */
package com.vv51.vvlive.ui.show.gift.buffer;

import com.vv51.vvlive.master.proto.rsp.ShowGiftInfo;

import java.util.Comparator;
import java.util.PriorityQueue;

public class GiftBatch {

    /**
     * Orders by count ascending, so peek and poll give the smallest count first; equal counts have
     * no defined order.
     */
    private final PriorityQueue<ShowGiftInfo> heap = new PriorityQueue<>(16, new Comparator<ShowGiftInfo>() {
        @Override
        public int compare(ShowGiftInfo lhs, ShowGiftInfo rhs) {
            return lhs.count - rhs.count;
        }
    });

    /**
     * Index 0 is scratch space and receives the entry dropped when the window overflows; indices
     * 1..10 hold up to ten entries in ascending count order until setLimit shifts them.
     */
    private final ShowGiftInfo[] slots = new ShowGiftInfo[11];

    /**
     * Set from the constructor's group argument, not from the gift type; when true, nextGift
     * ignores both limits and always polls the heap.
     */
    private final boolean priority;

    private int giftId;

    private long senderId;

    private long timestamp;

    private boolean groupGift = false;

    /**
     * Set only by nextGift, once a finite-limit batch has no slot left to read.
     */
    private boolean exhausted = false;

    /**
     * Counts gifts handed out this turn; pollNext increments it even when the heap is empty, and
     * in slot mode it is also the read index into slots.
     */
    private int polledCount = 0;

    /**
     * Integer.MAX_VALUE means no limit is set yet, so offer keeps updating slots and nextGift
     * polls the heap.
     */
    private int limit = Integer.MAX_VALUE;

    public GiftBatch(ShowGiftInfo info, boolean group) {
        this.giftId = info.giftId;
        this.senderId = info.senderId;
        this.timestamp = info.timestamp;
        this.priority = group;
        this.groupGift = info.isGroupGiftType();
        // The first gift goes through offer, so a new batch has size 1 and slots[1] set.
        offer(info);
    }

    public GiftBatch(ShowGiftInfo info) {
        this(info, false);
    }

    /**
     * A batch is identified by the sender, gift id and timestamp triple; count plays no part.
     */
    public boolean matches(ShowGiftInfo info) {
        return info.senderId == this.senderId && info.giftId == this.giftId && info.timestamp == this.timestamp;
    }

    public boolean matches(GiftBatch batch) {
        return batch.senderId == this.senderId && batch.giftId == this.giftId && batch.timestamp == this.timestamp;
    }

    /**
     * Returns true on any match, even when offer then drops the gift because its count is below
     * the heap's smallest.
     */
    public boolean absorb(ShowGiftInfo info) {
        boolean searchText = false;
        if (matches(info)) {
            offer(info);
            searchText = true;
        }
        return searchText;
    }

    /**
     * On a match the other batch's gifts move here, and the dispatcher then does not enqueue the
     * other batch.
     */
    public boolean absorb(GiftBatch batch) {
        boolean searchText = false;
        if (matches(batch)) {
            mergeFrom(batch);
            searchText = true;
        }
        return searchText;
    }

    public void offer(ShowGiftInfo info) {
        if (info == null) {
            return;
        }

        // A gift with a lower count than the current minimum is dropped; equal counts are kept.
        if (!heap.isEmpty()) {
            ShowGiftInfo smallest = heap.peek();
            if (info.count < smallest.count) {
                return;
            }
        }

        heap.add(info);

        // Slots are maintained only until a finite limit is set; after that only the heap grows.
        if (limit == Integer.MAX_VALUE) {

            // slots[0] 为暂存位, slots[1..] 按 count 升序排列
            slots[0] = info;

            boolean end = false;
            // Puts the new gift in the first free slot from 1; end records that this free slot was
            // the last one, so the array has just filled rather than overflowed.
            for (int i = 1; i < (slots.length); i++) {
                if (slots[i] == null) {
                    if (i == slots.length-1) {
                        end = true;
                    }
                    slots[i] = slots[0];
                    break;
                }
            }

            // Full before this call: every entry moves down one, the lowest-count entry from
            // slots[1] lands in scratch slot 0, and the new gift takes slots[10].
            if (slots[slots.length-1] != null && !end) {
                for (int i = 0; i < slots.length-1; i++) {
                    slots[i] = slots[i+1];
                }
                slots[slots.length-1] = info;
            }

            // sort
            for (int i = 2; i < slots.length; i++) {
                // Insertion sort over slots[1..]: each entry sinks toward index 1 while it is not
                // larger than its left neighbour. With slots[1]=5 and a new 3 at slots[2], they
                // swap to give 3, 5. The first null ends the pass.
                if (slots[i] != null) {
                    for (int j = i-1; j > 0; j--) {
                        if (slots[j+1].count > slots[j].count) {
                            break;
                        }
                        ShowGiftInfo tmp = slots[j+1];
                        slots[j+1] = slots[j];
                        slots[j] = tmp;
                    }
                } else {
                    break;
                }
            }

        }

    }

    public void mergeFrom(GiftBatch batch) {
        // Adds every gift without the minimum-count check and without touching slots, so slots can
        // hold fewer entries than size() reports.
        heap.addAll(batch.heap);
    }

    private ShowGiftInfo pollNext() {
        ++polledCount;
        return heap.poll();
    }

    public ShowGiftInfo nextGift(int limit) {
        // A priority batch returns null only once its heap is empty.
        if (isPriority()) {
            return pollNext();
        }
        if (this.limit == Integer.MAX_VALUE) {
            // Heap mode gives at most limit gifts per turn, smallest counts first; the null that
            // follows tells the worker to hand the batch back.
            if (polledCount < limit) {
                return pollNext();
            }
        } else {
            // Slot mode reads slots in order from index 0. Running past the argument or the eleven
            // slots marks the batch exhausted.
            if (polledCount < limit && polledCount < slots.length) {
                return slots[polledCount++];
            } else {
                exhausted = true;
            }
        }
        return null;
    }

    public int size() {
        return heap.size();
    }

    public boolean isPriority() {
        return priority;
    }

    /**
     * Shifts the slots so reading starts at index 0. With five gifts and limit 3, slots[3..5] are
     * copied to slots[0..2]. With a limit above the count, slots[1..] move down one.
     */
    public void setLimit(int limit) {
        this.limit = limit;
        // update the slots
        if (this.limit != Integer.MAX_VALUE) {
            // len is capped at the slot array length. Workers pass estimateDelay here, which
            // returns Integer.MAX_VALUE when nothing is queued, and that value skips the shift.
            int len = Math.min(heap.size(), slots.length);
            if (len < this.limit) {
                System.arraycopy(slots, 1, slots, 0, heap.size());
            } else {
                // With twelve gifts and limit 5, the start is min(12,10)-5+1 = 6, so slots[6..10],
                // the five largest counts in the window, move to slots[0..4].
                System.arraycopy(slots, Math.min(heap.size(), slots.length-1)-this.limit+1, slots, 0, this.limit);
            }
        }
    }

    public int getLimit() {
        return limit;
    }

    public int getPolledCount() {
        return polledCount;
    }

    /**
     * Used before the batch goes back to the dispatcher, so its next turn starts with a fresh
     * quota.
     */
    public void resetPolledCount() {
        this.polledCount = 0;
    }

    public boolean isExhausted() {
        return exhausted;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isGroupGift() {
        return groupGift;
    }

}
