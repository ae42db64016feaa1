/*
 * Holds a single ClientShutdownRoomChatRsp reply under its own class; the value given to the
 * constructor is what getMessage returns.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShutdownRoomChatRsp;

public class ShutdownChatRspHolder {
    private ClientShutdownRoomChatRsp message;

    public ShutdownChatRspHolder(ClientShutdownRoomChatRsp message) {
        this.message = message;
    }

    public ClientShutdownRoomChatRsp getMessage() {
        return message;
    }
}
