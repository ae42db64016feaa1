/*
 * Wraps a single ClientRecvRedPacketRsp reply in a dedicated holder; the constructor sets it and
 * getMessage hands back the same reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientRecvRedPacketRsp;

public class RecvRedPacketRspHolder {
    private ClientRecvRedPacketRsp message;

    public RecvRedPacketRspHolder(ClientRecvRedPacketRsp message) {
        this.message = message;
    }

    public ClientRecvRedPacketRsp getMessage() {
        return message;
    }
}
