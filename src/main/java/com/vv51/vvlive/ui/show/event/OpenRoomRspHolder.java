/*
 * Holds one ClientOpenRoomRsp reply under its own class; the constructor stores it and getMessage
 * returns that reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientOpenRoomRsp;

public class OpenRoomRspHolder {
    private ClientOpenRoomRsp message;

    public OpenRoomRspHolder(ClientOpenRoomRsp message) {
        this.message = message;
    }

    public ClientOpenRoomRsp getMessage() {
        return message;
    }
}
