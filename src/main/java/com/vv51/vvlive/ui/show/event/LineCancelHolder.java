/*
 * Wraps a ClientNotifyLineCancel notice in its own type; the value passed to the constructor is
 * what getMessage returns.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineCancel;

public class LineCancelHolder {
    private ClientNotifyLineCancel message;

    public LineCancelHolder(ClientNotifyLineCancel message) {
        this.message = message;
    }

    public ClientNotifyLineCancel getMessage() {
        return message;
    }
}
