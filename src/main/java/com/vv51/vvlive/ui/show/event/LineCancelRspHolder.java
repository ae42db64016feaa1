/*
 * Wraps one ClientLineCancelRsp so it can travel as a single event object; only the constructor
 * sets it, and getRsp returns it.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class LineCancelRspHolder {

    private MessageClientMessages.ClientLineCancelRsp rsp;

    public LineCancelRspHolder(MessageClientMessages.ClientLineCancelRsp rsp) {
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientLineCancelRsp getRsp() {
        return rsp;
    }

}
