/*
 * Holds one ClientDeleteAdminRsp reply under its own class; the constructor stores it and
 * getMessage returns that same reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientDeleteAdminRsp;

public class DeleteAdminRspHolder {
    private ClientDeleteAdminRsp message;

    public DeleteAdminRspHolder(ClientDeleteAdminRsp message) {
        this.message = message;
    }

    public ClientDeleteAdminRsp getMessage() {
        return message;
    }
}
