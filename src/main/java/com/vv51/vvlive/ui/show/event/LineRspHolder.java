/*
 * Wraps one ClientLineRsp as a single event object; only the constructor sets it, and getRsp
 * returns that same reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class LineRspHolder {

    private MessageClientMessages.ClientLineRsp rsp;

    public LineRspHolder(MessageClientMessages.ClientLineRsp rsp) {
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientLineRsp getRsp() {
        return rsp;
    }

}
