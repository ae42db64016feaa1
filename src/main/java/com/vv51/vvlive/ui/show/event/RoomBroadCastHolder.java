/*
 * Holds one ClientNotifyRoomBroadCast notice under its own class; the value passed to the
 * constructor is what getMessage returns later.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomBroadCast;

public class RoomBroadCastHolder {
    private ClientNotifyRoomBroadCast message;

    public RoomBroadCastHolder(ClientNotifyRoomBroadCast message) {
        this.message = message;
    }

    public ClientNotifyRoomBroadCast getMessage() {
        return message;
    }
}
