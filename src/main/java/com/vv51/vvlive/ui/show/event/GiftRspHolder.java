/*
 * Carries one ClientGiftRsp as an event object: the constructor stores the reference and getRsp
 * hands back the same one.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class GiftRspHolder {
    private MessageClientMessages.ClientGiftRsp rsp;

    public GiftRspHolder(MessageClientMessages.ClientGiftRsp rsp){
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientGiftRsp getRsp(){
        return rsp;
    }
}
