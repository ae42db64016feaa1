/*
 * Carries a single ClientShutUpRsp reply in its own holder; the constructor sets it and getMessage
 * returns it.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShutUpRsp;

public class ShutUpRspHolder {
    private ClientShutUpRsp message;

    public ShutUpRspHolder(ClientShutUpRsp message) {
        this.message = message;
    }

    public ClientShutUpRsp getMessage() {
        return message;
    }
}
