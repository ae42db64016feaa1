/*
 * Wraps one ClientLoginRsp as a single event object; only the constructor sets it, and getRsp
 * returns that same reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class LoginRspHolder {

    private MessageClientMessages.ClientLoginRsp rsp;

    public LoginRspHolder(MessageClientMessages.ClientLoginRsp rsp){
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientLoginRsp getRsp(){
        return rsp;
    }
}
