/*
 * Wraps one ClientPKStartRsp reply in its own type, set at construction and read back through
 * getMessage.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientPKStartRsp;

public class PKStartRspHolder {
    private ClientPKStartRsp message;

    public PKStartRspHolder(ClientPKStartRsp message) {
        this.message = message;
    }

    public ClientPKStartRsp getMessage() {
        return message;
    }
}
