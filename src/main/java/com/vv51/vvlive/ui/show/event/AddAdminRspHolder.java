/*
 * Wraps one ClientAddAdminRsp reply in a dedicated type, set at construction and read back through
 * getMessage.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientAddAdminRsp;

public class AddAdminRspHolder {
    private ClientAddAdminRsp message;

    public AddAdminRspHolder(ClientAddAdminRsp message) {
        this.message = message;
    }

    public ClientAddAdminRsp getMessage() {
        return message;
    }
}
