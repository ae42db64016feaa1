/*
 * Carries one ClientLetInRsp as an event object; the constructor stores it and getRsp returns that
 * same reference unchanged.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class LetInRspHolder {

    private MessageClientMessages.ClientLetInRsp rsp;

    public LetInRspHolder(MessageClientMessages.ClientLetInRsp rsp){
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientLetInRsp getRsp(){
        return rsp;
    }
}
