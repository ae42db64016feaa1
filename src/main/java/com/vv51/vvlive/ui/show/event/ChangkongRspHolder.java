/*
 * Holds a single ClientChangkongRsp reply, given to the constructor and returned as is by
 * getMessage for whoever receives the holder.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChangkongRsp;

public class ChangkongRspHolder {
    private ClientChangkongRsp message;

    public ChangkongRspHolder(ClientChangkongRsp message) {
        this.message = message;
    }

    public ClientChangkongRsp getMessage() {
        return message;
    }
}
