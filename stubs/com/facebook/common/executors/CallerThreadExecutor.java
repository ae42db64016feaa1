// Stand-in for Fresco (com.facebook), which needs native libraries: runs each task on the thread
// that hands it in.
package com.facebook.common.executors;

import java.util.concurrent.Executor;

public class CallerThreadExecutor implements Executor {
    private static final CallerThreadExecutor INSTANCE = new CallerThreadExecutor();

    public static CallerThreadExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
