/*
 * Observable that keeps its own list of RemovableObserver registrations beside the base list, so
 * that deleteObservers drops only observers whose shouldRemove returns true. Only observers added
 * through registerObserver are seen by this filtering; those added with addObserver are never
 * removed by deleteObservers.
 */
package com.vv51.vvlive.master.pk;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class SafeObservable extends Observable {
    private List<RemovableObserver> observers = new ArrayList<RemovableObserver>();

    // Removes only the registered observers that ask to be removed.
    @Override
    public synchronized void deleteObservers() {
        // Iterates over a copy because the list is changed inside the loop.
        for (RemovableObserver observer : new ArrayList<RemovableObserver>(observers)) {
            if (observer.shouldRemove()) {
                unregisterObserver(observer);
                observers.remove(observer);
            }
        }
    }

    public synchronized void unregisterObserver(RemovableObserver observer) {
        super.deleteObserver(observer);
        observers.remove(observer);
    }

    public synchronized void registerObserver(RemovableObserver observer) {
        super.addObserver(observer);
        observers.add(observer);
    }
}
