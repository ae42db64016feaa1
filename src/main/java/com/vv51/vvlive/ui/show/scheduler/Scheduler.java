/*
 * Contract for the per-type schedulers: a type code, a dispatch gate, and counters of in-flight
 * messages and dispatches that callers update around each message.
 */
package com.vv51.vvlive.ui.show.scheduler;

public interface Scheduler {
    int getType();

    boolean canDispatch();

    void setLimit(int limit);

    void addMessage();

    void removeMessage();

    int getMessageCount();

    void recordDispatch();

    void resetDispatchCount();

    void clearMessages();

    int getDispatchCount();
}
