/*
 * Wraps one ClientShutdownRoomBulletScreenRsp reply in a dedicated holder type; the constructor
 * stores it and getMessage returns that same reference unchanged.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShutdownRoomBulletScreenRsp;

public class ShutdownBulletScreenRspHolder {
    private ClientShutdownRoomBulletScreenRsp message;

    public ShutdownBulletScreenRspHolder(ClientShutdownRoomBulletScreenRsp message) {
        this.message = message;
    }

    public ClientShutdownRoomBulletScreenRsp getMessage() {
        return message;
    }
}
