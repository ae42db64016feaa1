/*
 * Wraps one ClientFreeGiftSendRsp in a single event object; only the constructor assigns it, and
 * getRsp returns that same reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class FreeGiftSendRspHolder {
    private MessageClientMessages.ClientFreeGiftSendRsp rsp;

    public FreeGiftSendRspHolder(MessageClientMessages.ClientFreeGiftSendRsp rsp){
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientFreeGiftSendRsp getRsp(){
        return rsp;
    }
}
