/*
 * Carries a ClientNotifyRoomClosed notice passed to its constructor, and has no method that reads
 * it back.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomClosed;

public class RoomClosedHolder {
    private ClientNotifyRoomClosed message;

    public RoomClosedHolder(ClientNotifyRoomClosed message) {
        this.message = message;
    }
}
