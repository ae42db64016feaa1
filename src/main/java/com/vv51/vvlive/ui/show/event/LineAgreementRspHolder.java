/*
 * Wraps one ClientLineAgreementRsp so it can travel as a single event object; only the constructor
 * sets it, and getRsp returns it.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class LineAgreementRspHolder{

    private MessageClientMessages.ClientLineAgreementRsp rsp;

    public LineAgreementRspHolder(MessageClientMessages.ClientLineAgreementRsp rsp) {
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientLineAgreementRsp getRsp() {
        return rsp;
    }

}
