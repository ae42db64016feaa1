/*
 * Pairs an integer code with any payload object; the no-argument constructor leaves code at zero.
 */
package com.vv51.vvlive.ui.show.event;

public class EventHolder {
    public int code;
    public Object payload;

    public EventHolder() {
    }

    public EventHolder(int code) {
        this.code = code;
    }
}
