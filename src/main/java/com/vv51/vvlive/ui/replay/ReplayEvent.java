/*
 * Message sent on the replay event bus: one of five fixed kinds plus an optional untyped payload.
 */
package com.vv51.vvlive.ui.replay;

public class ReplayEvent {
    public static enum ReplayEventType {
        SHOW_PRIVATE_CHAT,
        REMOVE_PRIVATE_SESSION,
        REMOVE_PRIVATE_CHAT,
        REMOVE_ALL_IM_CHAT,
        ATTENTION_SUCCESS,
    }

    public ReplayEventType type;
    public Object payload;
}
