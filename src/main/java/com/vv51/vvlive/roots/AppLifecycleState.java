/*
 * Keeps one app-wide lifecycle state, created lazily, and tells registered observers of every
 * change. setState stores the event and then notifies observers, and isInBackground reports
 * whether the last event was GO_BACKGROUND.
 */
package com.vv51.vvlive.roots;

import java.util.Observable;

public class AppLifecycleState extends Observable {

    private static AppLifecycleState instance;

    public static AppLifecycleState getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleState.class) {
                if (instance == null) {
                    instance = new AppLifecycleState();
                }
            }
        }
        return instance;
    }

    private AppLifecycleState() {
    }

    private LifecycleEvent state = LifecycleEvent.INIT;

    public void setState(LifecycleEvent event) {
        this.state = event;
        notifyState(event);
    }

    private void notifyState(LifecycleEvent event) {
        // Without setChanged, notifyObservers does nothing, so each setState, even with an
        // unchanged value, marks the state changed first.
        setChanged();
        // Observers receive the enum ordinal as an Integer (INIT 0, RESUME 1, GO_BACKGROUND 2), so
        // reordering the enum changes the values they see.
        notifyObservers(event.ordinal());
    }

    public boolean isInBackground() {
        return state == LifecycleEvent.GO_BACKGROUND;
    }

    public enum LifecycleEvent {
        INIT, RESUME, GO_BACKGROUND
    }
}
