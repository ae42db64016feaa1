/*
 * Wraps one ClientNotifyRoomState notice in a dedicated type; the constructor stores it and
 * getMessage returns it unchanged.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomState;

public class RoomStateHolder {
    private ClientNotifyRoomState message;

    public RoomStateHolder(ClientNotifyRoomState message) {
        this.message = message;
    }

    public ClientNotifyRoomState getMessage() {
        return message;
    }
}
