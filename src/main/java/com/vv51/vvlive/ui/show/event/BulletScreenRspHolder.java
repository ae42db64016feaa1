/*
 * Wraps one ClientBulletScreenRsp reply in its own holder type; the constructor stores it and
 * getMessage returns it unchanged.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientBulletScreenRsp;

public class BulletScreenRspHolder {
    private ClientBulletScreenRsp message;

    public BulletScreenRspHolder(ClientBulletScreenRsp message) {
        this.message = message;
    }

    public ClientBulletScreenRsp getMessage() {
        return message;
    }
}
