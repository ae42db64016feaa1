/*
 * Holds a single ClientFreeGiftAddRsp reply under its own class; the constructor stores it and
 * getMessage returns it unchanged.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientFreeGiftAddRsp;

public class FreeGiftAddRspHolder {
    private ClientFreeGiftAddRsp message;

    public FreeGiftAddRspHolder(ClientFreeGiftAddRsp message) {
        this.message = message;
    }

    public ClientFreeGiftAddRsp getMessage() {
        return message;
    }
}
