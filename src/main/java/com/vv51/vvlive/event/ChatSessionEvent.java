package com.vv51.vvlive.event;

import com.vv51.vvlive.db.entity.MessageEntity;

/**
 * Posted when a voice message of a private chat has been read.
 */
public class ChatSessionEvent {

    private MessageEntity session;
    private long time;
    private int count;

    public void setSession(MessageEntity session) {
        this.session = session;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
