/*
 * Holds one ClientNotifyLineReq notice under a dedicated class, stored by the constructor and
 * returned by getMessage.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineReq;

public class LineReqHolder {
    private ClientNotifyLineReq message;

    public LineReqHolder(ClientNotifyLineReq message) {
        this.message = message;
    }

    public ClientNotifyLineReq getMessage() {
        return message;
    }
}
