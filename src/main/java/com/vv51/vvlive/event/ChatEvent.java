package com.vv51.vvlive.event;

/**
 * Posted when the private chat sessions change.
 */
public class ChatEvent {

    private final int type;

    public ChatEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
