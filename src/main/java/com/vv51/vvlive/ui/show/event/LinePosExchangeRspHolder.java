/*
 * Wraps one ClientLinePosExchangeRsp so it can travel as a single event object; only the
 * constructor sets it, and getRsp returns it.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class LinePosExchangeRspHolder {

    private MessageClientMessages.ClientLinePosExchangeRsp rsp;

    public LinePosExchangeRspHolder(MessageClientMessages.ClientLinePosExchangeRsp rsp) {
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientLinePosExchangeRsp getRsp() {
        return rsp;
    }

}
