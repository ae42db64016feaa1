/*
 * Wraps one ClientShareRsp reply in a dedicated type, set at construction and read back through
 * getMessage.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShareRsp;

public class ShareRspHolder {
    private ClientShareRsp message;

    public ShareRspHolder(ClientShareRsp message) {
        this.message = message;
    }

    public ClientShareRsp getMessage() {
        return message;
    }
}
