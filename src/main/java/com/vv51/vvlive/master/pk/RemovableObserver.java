/*
 * Observer that reports through shouldRemove whether SafeObservable.deleteObservers should drop
 * it.
 */
package com.vv51.vvlive.master.pk;

import java.util.Observer;

public interface RemovableObserver extends Observer {
    boolean shouldRemove();
}
