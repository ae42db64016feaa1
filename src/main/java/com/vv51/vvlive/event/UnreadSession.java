package com.vv51.vvlive.event;

import com.vv51.vvlive.db.entity.MessageEntity;

/**
 * Posted when the last message of a private chat changes: the message now last (null when none
 * is shown), the peer's id in timestamp and the session type in count.
 */
public class UnreadSession {

    private MessageEntity session;
    private long timestamp;
    private int count;

    public MessageEntity getSession() {
        return session;
    }

    public void setSession(MessageEntity session) {
        this.session = session;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
