/*
 * Wraps one long value named timestamp; the constructor sets it, and the public field stays
 * writable.
 */
package com.vv51.vvlive.ui.show.event;

public class LongValueHolder {
    public long timestamp;

    public LongValueHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
