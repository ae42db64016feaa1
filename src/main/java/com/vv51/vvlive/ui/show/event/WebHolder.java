/*
 * Wraps one ClientNotifyWEB notice in its own type; the constructor stores it and getMessage
 * returns it.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyWEB;

public class WebHolder {
    private ClientNotifyWEB message;

    public WebHolder(ClientNotifyWEB message) {
        this.message = message;
    }

    public ClientNotifyWEB getMessage() {
        return message;
    }
}
