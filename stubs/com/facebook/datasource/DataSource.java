// Stand-in for Fresco (com.facebook), which needs native libraries: the result of a fetch, handed
// to its subscribers on their executors once it is done (null when the fetch failed).
package com.facebook.datasource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DataSource<T> {
    private final List<Object[]> subscribers = new ArrayList<>();
    private boolean finished;
    private T result;

    public synchronized T getResult() {
        return result;
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    // Releases the result; a closed source holds no image.
    public synchronized void close() {
        result = null;
    }

    public void subscribe(DataSubscriber<T> subscriber, Executor executor) {
        synchronized (this) {
            if (!finished) {
                subscribers.add(new Object[] {subscriber, executor});
                return;
            }
        }
        notify(subscriber, executor);
    }

    public void finish(T result) {
        List<Object[]> waiting;
        synchronized (this) {
            this.result = result;
            finished = true;
            waiting = new ArrayList<>(subscribers);
            subscribers.clear();
        }
        for (Object[] s : waiting) {
            notify((DataSubscriber<T>) s[0], (Executor) s[1]);
        }
    }

    private void notify(final DataSubscriber<T> subscriber, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                subscriber.onNewResult(DataSource.this);
            }
        });
    }
}
