/*
 * Mutable holder pairing the connectivity type before and after a change, both as
 * NetworkUtils.NetworkType, with an event type whose only constant is kEVENT_NetTypeChange; the
 * event type and the old network type can be read back, while the new type has a setter but no
 * getter here.
 */
package com.vv51.vvlive.event;

import com.vv51.vvlive.vvbase.NetworkUtils;

/**
 * Posted on the default EventBus when the device's connectivity changes.
 */
public class NetTypeChangeEvent {

    public enum NetTypeChangeEventType {
        kEVENT_NetTypeChange
    }

    private NetTypeChangeEventType type;
    private NetworkUtils.NetworkType oldNetType;
    private NetworkUtils.NetworkType newNetType;

    public NetTypeChangeEventType getType() {
        return type;
    }

    public void setType(NetTypeChangeEventType type) {
        this.type = type;
    }

    public NetworkUtils.NetworkType getOldNetType() {
        return oldNetType;
    }

    public void setOldNetType(NetworkUtils.NetworkType oldNetType) {
        this.oldNetType = oldNetType;
    }

    public void setNewNetType(NetworkUtils.NetworkType newNetType) {
        this.newNetType = newNetType;
    }
}
