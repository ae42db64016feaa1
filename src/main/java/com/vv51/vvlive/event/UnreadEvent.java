package com.vv51.vvlive.event;

/**
 * Carries the number of unread messages that the badges show.
 */
public class UnreadEvent {

    private final long unreadCount;

    public UnreadEvent(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getUnreadCount() {
        return unreadCount;
    }
}
