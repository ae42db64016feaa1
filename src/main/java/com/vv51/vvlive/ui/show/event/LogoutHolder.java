/*
 * Wraps one ClientNotifyLogout notice in a dedicated type, set at construction and read back
 * through getMessage.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLogout;

public class LogoutHolder {
    private ClientNotifyLogout message;

    public LogoutHolder(ClientNotifyLogout message) {
        this.message = message;
    }

    public ClientNotifyLogout getMessage() {
        return message;
    }
}
