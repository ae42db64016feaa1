/*
 * Carries one ClientNotifyLineCallCancel notice in a dedicated holder; the constructor sets it and
 * getMessage hands back the same reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineCallCancel;

public class LineCallCancelHolder {
    private ClientNotifyLineCallCancel message;

    public LineCallCancelHolder(ClientNotifyLineCallCancel message) {
        this.message = message;
    }

    public ClientNotifyLineCallCancel getMessage() {
        return message;
    }
}
