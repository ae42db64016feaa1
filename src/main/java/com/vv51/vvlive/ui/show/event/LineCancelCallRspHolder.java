/*
 * Wraps one ClientLineCancelCallRsp so it can travel as a single event object; only the
 * constructor sets it, and getRsp returns it.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class LineCancelCallRspHolder {

    private MessageClientMessages.ClientLineCancelCallRsp rsp;

    public LineCancelCallRspHolder(MessageClientMessages.ClientLineCancelCallRsp rsp) {
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientLineCancelCallRsp getRsp() {
        return rsp;
    }

}
