/*
 * Carries an int type that selects how PushNotifier handles the event, plus an optional payload
 * whose class depends on that type.
 */
package com.vv51.vvlive.master.push2;

public class PushEvent {
    private int type;
    private Object payload;

    public PushEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
