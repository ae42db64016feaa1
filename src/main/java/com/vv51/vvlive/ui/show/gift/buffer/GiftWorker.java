/*
 * Drives one display position. Each run call, under stateLock, either takes a new batch from the
 * dispatcher or emits the next gift of the current batch, then reports that gift through the
 * callback after the lock is released. As a dispatcher listener, the worker absorbs matching
 * incoming gifts into the batch it is showing. state 4 asks for a batch and 2 emits; after a gift
 * is emitted, state becomes 0 or 1 and the worker holds until updateState raises it. A heap-mode
 * batch that uses up its turn with gifts left goes back to the dispatcher, and so does any batch
 * in place when resume runs.
 */
package com.vv51.vvlive.ui.show.gift.buffer;

import com.vv51.vvlive.master.proto.rsp.ShowGiftInfo;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.vvbase.log.Logger2;

public class GiftWorker implements GiftDispatcher.GiftListener, Runnable {

    public interface WorkerCallback {
        void onResult(GiftWorker worker, int state, int pos, ShowGiftInfo info);
    }

    /** 终止线程 **/
    private boolean running = true;

    private final int position;

    private final GiftDispatcher dispatcher;

    private GiftBatch currentBatch = null;

    /**
     * Guards state, currentBatch and running across run, tryHandle, stop, updateState and resume.
     */
    private final Object stateLock = new Object();

    /**
     * Volatile because pause writes it without the lock; run's loop stops while it is set.
     */
    private volatile boolean paused = false;

    /**
     * 0 for the first gift a batch yields in a turn and 1 for later ones. run copies it into state
     * after emitting, and requeue resets it to -1.
     */
    private int resultState = -1;

    private WorkerCallback callback;

    private final Scheduler handler;

    private Logger2 logger = Logger2.getLogger(this.getClass());

    /**
     * 状态: 4 为请求下一批次, 2 为输出当前批次
     */
    private volatile int state = 4;

    public GiftWorker(GiftDispatcher dispatcher, int position, WorkerCallback callback, Scheduler handler) {
        this.dispatcher = dispatcher;
        this.position = position;
        this.callback = callback;
        this.handler = handler;
    }

    public int getPosition() {
        return position;
    }

    public void stop() {
        synchronized (stateLock) {
            running = false;
        }
    }

    @Override
    public boolean tryHandle(ShowGiftInfo info) {
        boolean handled = false;
        synchronized (stateLock) {
            logger.info("handleGiftMessage state=" + state + ", info="+info.timestamp+", pos=" + this.position + ", queue=" + ((currentBatch == null) ? "null" : currentBatch.getTimestamp()));
            // Only states below 3 mean a batch is on show; in state 4 the gift is left for the
            // dispatcher to buffer.
            if (state < 3 && (currentBatch != null && currentBatch.absorb(info))) {
                logger.info("handleGiftMessage ok");
                handled = true;
                stateLock.notify();
            }
        }
        return handled;
    }

    @Override
    public void onQueueChanged() {
        // nothing
    }

    /**
     * State only moves upward, so a caller can release a held worker but never pull it back. From
     * 1, updateState(2) emits the next gift of the same batch, while updateState(4) fetches a new
     * batch.
     */
    public void updateState(int newState) {
        synchronized (stateLock) {
            if (newState > this.state) {
                this.state = newState;
                logger.debug("updateState: " + this.state);
            }
        }
    }

    public void pause() {
        // A worker with nothing to show is never marked paused, so a later resume does nothing for
        // it.
        if (!isIdle()) {
            paused = true;
            logger.debug("pauseWork: isPuase true mPos: " + this.position);
		}
    }

    public void resume() {
        if (true == paused) {
            paused = false;
            logger.debug("startWork: isPuase false  mPos: " + this.position);
            synchronized (stateLock) {
                // Hands the unfinished batch back to the dispatcher and makes the next run fetch a
                // new one.
                releaseCurrent();
                updateState(4);
            }
		}
    }

    public boolean isIdle() {
        // Idle when there is no batch, its heap is empty, or its slot window has been read to the
        // end.
        return currentBatch == null || currentBatch.size() == 0 || currentBatch.isExhausted();
    }

	/**
	 * Registers with the dispatcher so dispatch offers this worker incoming gifts; each call adds
	 * another registration.
	 */
	public void requeue() {
        resultState = -1;
        dispatcher.addListener(this);
    }

    public void release() {
        handler.addMessage();
    }

    @Override
    public void run() {

        ShowGiftInfo info = null;

        synchronized (stateLock) {

            if (!running) {
                return;
            }

            // Below 2, the last emitted gift is still on show. At 2 or 4, the worker also waits
            // when neither it nor the dispatcher has anything.
            boolean block = state < 2;
            if (!block) {
                block = isIdle() && dispatcher.isIdle();
            }
            if (block || paused) {
                return;
            }

            if (!running) {
                return;
            }

            // At most two passes: a state-4 pass fetches a batch and sets state 2, then the
            // state-2 pass emits and breaks, so a fresh batch shows its first gift in the same
            // call.
            while (!paused) {

                // 释放队列消息
                if (state == 2) {
                    if (currentBatch != null) {

                        // Read before nextGift, so the first gift of a turn is reported as 0.
                        resultState = currentBatch.getPolledCount() == 0 ? 0 : 1;
                        logger.debug( "mGiftBufferQueue.getCount(): " + currentBatch.getPolledCount() +" state: "+resultState+ " mPos: "+this.position);
                        // The current estimate is the per-turn limit in heap mode; a priority
                        // batch ignores it.
                        info = currentBatch.nextGift(dispatcher.estimateDelay());

                        if (info == null) {
                            // A heap-mode batch that reached its quota with gifts left goes back
                            // to the dispatcher so other batches get a turn.
                            if (currentBatch.getLimit() == Integer.MAX_VALUE && currentBatch.size() > 0) {
                                releaseCurrent();
                            }
                        } else {
                            // Drops state below 2, so later runs hold until updateState raises it.
                            this.state = resultState;
                        }

                    }

                    break;
                }

                if (state != 4) {
                    logger.debug("break, pos: " + getPosition() + " m_iState: " + state);
                    break;
                }

                // 获取新消息
                currentBatch = dispatcher.takeNext(getPosition());

                if (currentBatch == null) {
                    logger.debug("break, pos: " + getPosition());
                    break;
                }

                // The limit is set from queue load when the batch is taken; Integer.MAX_VALUE
                // keeps the batch in heap mode.
                currentBatch.setLimit(dispatcher.estimateDelay());
                this.state = 2;
            }

        }

        if (info != null) {
            logger.debug( "state: " + resultState + " mPos： " + this.position + " m_iState: " + state + " count: " + info.count);
            // Runs after stateLock is released, with the position and the 0 or 1 result computed
            // above.
            callback.onResult(this, resultState, this.position, info);
        }
    }

    /**
     * Callers hold stateLock. The polled count is reset first so the batch starts its next turn
     * with a full quota, and enqueueBatch may merge it into a queued match.
     */
    private void releaseCurrent() {
        if (currentBatch != null) {
            currentBatch.resetPolledCount();
            dispatcher.enqueueBatch(currentBatch);
            currentBatch = null;
        }
    }

}
