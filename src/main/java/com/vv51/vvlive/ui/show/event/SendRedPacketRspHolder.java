/*
 * Holds a single ClientSendRedPacketRsp reply under its own class; the constructor stores it and
 * getMessage returns that same reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientSendRedPacketRsp;

public class SendRedPacketRspHolder {
    private ClientSendRedPacketRsp message;

    public SendRedPacketRspHolder(ClientSendRedPacketRsp message) {
        this.message = message;
    }

    public ClientSendRedPacketRsp getMessage() {
        return message;
    }
}
