/*
 * Process-wide holder of its own greenrobot EventBus, separate from the default bus; replay
 * activities subscribe to it and ReplayEvents are posted through it.
 */
package com.vv51.vvlive.ui.replay;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

public class ReplayEventBus {
    
    private ExecutorService executor;
    private EventBus eventBus;
    
    private static volatile ReplayEventBus instance = null;
    
    private ReplayEventBus() {
        this.executor = Executors.newSingleThreadExecutor();
        this.eventBus = EventBus.builder().build();
    }
    
    /**
     * Double-checked locking on a volatile field creates the single instance once, even if threads
     * race on the first call.
     */
    public static ReplayEventBus getInstance() {
        if (instance == null) {
            synchronized (ReplayEventBus.class) {
                if (instance == null) {
                    instance = new ReplayEventBus();
                }
            }
        }
        
        return instance;
    }
    
    public void register(LiveReplayActivity activity) {
        // The check skips a second registration, which greenrobot EventBus would reject with an
        // exception.
        if (!eventBus.isRegistered(activity)) {
            eventBus.register(activity);
        }
    }
    
    public void unregister(LiveReplayActivity activity) {
        if (eventBus.isRegistered(activity)) {
            eventBus.unregister(activity);
        }
    }
    
    public void post(ReplayEvent event) {
        eventBus.post(event);
    }
}
