package com.vv51.vvlive.ui.replay;

public interface ReplayCallback {
    boolean isAttached();
    
    void handleEvent(ReplayEvent.ReplayEventType type);
    
    /**
     * Variant of handleEvent for event types that carry data.
     */
    void handleEventWithData(ReplayEvent.ReplayEventType type, Object data);
}
