/*
 * Wraps a ClientCloseRoomRsp reply in a dedicated holder; the value passed to the constructor is
 * what getMessage returns later.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientCloseRoomRsp;

public class CloseRoomRspHolder {
    private ClientCloseRoomRsp message;

    public CloseRoomRspHolder(ClientCloseRoomRsp message) {
        this.message = message;
    }

    public ClientCloseRoomRsp getMessage() {
        return message;
    }
}
