/*
 * Owns one shared greenrobot EventBus for the show screens and offers two delivery paths:
 * register, postEvent and postSticky act on the caller's thread, while postAsync wraps the payload
 * in a PostTask run by a one-thread executor. Register and unregister check isRegistered first, so
 * a repeated call for the same listener does nothing.
 */
package com.vv51.vvlive.ui.show.event;

import android.app.ActivityManager;
import android.content.Context;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.show.interaction.BaseShowFragment;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.event.EventBus;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EventBusManager {
    private BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    /**
     * One core and one maximum thread with an unbounded queue, so async posts run one at a time in
     * the order submitted.
     */
    private ExecutorService executor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, queue);

    private EventBus eventBus;
    private ActivityManager activityManager;
    static volatile EventBusManager instance;

    /**
     * Double-checked locking on the volatile field builds the instance once; the constructor reads
     * AppCore's context, so the first call must come after that context exists.
     */
    public static EventBusManager getInstance() {
        if (instance == null) {
            synchronized (EventBusManager.class) {
                if (instance == null) {
                    instance = new EventBusManager();
                }
            }
        }

        return instance;
    }

    private EventBusManager() {
        // The builder turns off EventBus logging both for posts that have no subscriber and for
        // exceptions thrown by subscribers.
        eventBus = EventBus.builder().logNoSubscriberMessages(false).logSubscriberExceptions(false).build();
        activityManager = (ActivityManager) AppCore.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public void registerListener(BaseShowFragment listener) {
        if (!eventBus.isRegistered(listener)) {
            eventBus.register(listener);
        }
    }

    public void unregisterListener(BaseShowFragment listener) {
        if (eventBus.isRegistered(listener)) {
            eventBus.unregister(listener);
        }
    }

    public void register(Object listener) {
        if (!eventBus.isRegistered(listener)) {
            eventBus.register(listener);
        }
    }

    public void unregister(Object listener) {
        if (eventBus.isRegistered(listener)) {
            eventBus.unregister(listener);
        }
    }

    public void postEvent(EventHolder payloadHolder) {
        eventBus.post(payloadHolder);
    }

    /**
     * EventBus keeps the latest sticky post per event class, so listeners registered later still
     * receive it.
     */
    public void postSticky(Object payload) {
        eventBus.postSticky(payload);
    }

    // Posts on the single background worker thread.
    public void postAsync(Object payload) {
        executor.submit(new PostTask(eventBus, null, payload));
    }

    private static class PostTask implements Runnable {
        private static Logger2 log = Logger2.getLogger("PostTask");

        private EventBus eventBus;
        private EventHolder event;
        private Object payload;

        public PostTask(EventBus eventBus, EventHolder event, Object payload) {
            this.eventBus = eventBus;
            this.event = event;
            this.payload = payload;
        }

        @Override
        public void run() {
            if (eventBus != null) {
                long startTime = System.currentTimeMillis();
                // Whichever of event and payload is null decides which one is posted; postAsync
                // always passes a null event, so subscribers receive its payload.
                if (payload == null) {
                    eventBus.post(event);
                }

                if (event == null) {
                    eventBus.post(payload);
                }
                long endTime = System.currentTimeMillis();

                long runTime = endTime - startTime;
                // A post taking 70 ms logs a warning with the payload's class name, while one
                // taking exactly 50 ms does not.
                if (runTime > 50 && payload != null) {
                    log.warn("post run " + runTime + " " + payload.getClass().getSimpleName());
                }
            }
        }
    }
}
