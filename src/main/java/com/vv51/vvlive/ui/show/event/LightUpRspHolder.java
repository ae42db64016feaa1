/*
 * Carries one ClientLightUpRsp as an event object; the constructor stores it and getRsp returns
 * that same reference unchanged.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class LightUpRspHolder {

    private MessageClientMessages.ClientLightUpRsp rsp;

    public LightUpRspHolder(MessageClientMessages.ClientLightUpRsp rsp){
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientLightUpRsp getRsp(){
        return rsp;
    }
}
