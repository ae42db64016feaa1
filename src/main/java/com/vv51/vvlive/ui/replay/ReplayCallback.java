package com.vv51.vvlive.ui.replay;

public interface ReplayCallback {
    boolean isAttached();
    
    void onEvent(ReplayEvent.ReplayEventType type);
    
    /**
     * Variant of onEvent for event types that carry data.
     */
    void onEventWithData(ReplayEvent.ReplayEventType type, Object data);
}
