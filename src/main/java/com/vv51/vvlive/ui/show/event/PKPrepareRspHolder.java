/*
 * Carries a single ClientPKPrepareRsp reply in a dedicated holder; the value given to the
 * constructor is what getMessage returns.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientPKPrepareRsp;

public class PKPrepareRspHolder {
    private ClientPKPrepareRsp message;

    public PKPrepareRspHolder(ClientPKPrepareRsp message) {
        this.message = message;
    }

    public ClientPKPrepareRsp getMessage() {
        return message;
    }
}
