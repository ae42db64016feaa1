/*
 * Carries one ClientJiabinRsp as an event object; the constructor stores it and getRsp returns
 * that same reference unchanged.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class JiabinRspHolder {

    private MessageClientMessages.ClientJiabinRsp rsp;

    public JiabinRspHolder(MessageClientMessages.ClientJiabinRsp rsp){
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientJiabinRsp getRsp(){
        return rsp;
    }
}
