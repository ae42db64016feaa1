package com.vv51.vvlive.ui.show.privatesession.session;

/**
 * The two private-session lists: chats with followed users (friends) and with everyone else.
 * getValue is the type stored with each session record.
 */
public enum SessionType {
    FRIENDS(0),
    UNFOLLOWED(1);

    private final int value;

    SessionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
