/*
 * Wraps one ClientFollowRsp reply in a dedicated type, set at construction and read back through
 * getMessage.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientFollowRsp;

public class FollowRspHolder {
    private ClientFollowRsp message;

    public FollowRspHolder(ClientFollowRsp message) {
        this.message = message;
    }

    public ClientFollowRsp getMessage() {
        return message;
    }
}
