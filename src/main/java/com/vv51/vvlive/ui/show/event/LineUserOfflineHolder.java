/*
 * Carries a single ClientNotifyLineUserOffline notice in its own holder type; the constructor
 * stores it and getMessage returns it unchanged.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineUserOffline;

public class LineUserOfflineHolder {
    private ClientNotifyLineUserOffline message;

    public LineUserOfflineHolder(ClientNotifyLineUserOffline message) {
        this.message = message;
    }

    public ClientNotifyLineUserOffline getMessage() {
        return message;
    }
}
