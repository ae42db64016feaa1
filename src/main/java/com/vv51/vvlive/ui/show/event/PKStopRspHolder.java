/*
 * Holds a single ClientPKStopRsp reply under a dedicated class; the constructor stores it and
 * getMessage returns it.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientPKStopRsp;

public class PKStopRspHolder {
    private ClientPKStopRsp message;

    public PKStopRspHolder(ClientPKStopRsp message) {
        this.message = message;
    }

    public ClientPKStopRsp getMessage() {
        return message;
    }
}
