/*
 * Carries one ClientPackGiftRsp reply in its own holder type, stored by the constructor and
 * returned by getMessage.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientPackGiftRsp;

public class PackGiftRspHolder {
    private ClientPackGiftRsp message;

    public PackGiftRspHolder(ClientPackGiftRsp message) {
        this.message = message;
    }

    public ClientPackGiftRsp getMessage() {
        return message;
    }
}
