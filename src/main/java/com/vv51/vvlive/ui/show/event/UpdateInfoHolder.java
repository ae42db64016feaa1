/*
 * Wraps a ClientNotifyUpdateInfo notice and decodes its data string with Gson into a
 * NotifyUpdateInfoBaseBean only when getCmd first needs the cmd value.
 */
package com.vv51.vvlive.ui.show.event;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.vvlive.master.proto.rsp.NotifyUpdateInfoBaseBean;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyUpdateInfo;

public class UpdateInfoHolder {
    private ClientNotifyUpdateInfo message;
    private NotifyUpdateInfoBaseBean baseBean;

    public UpdateInfoHolder(ClientNotifyUpdateInfo message) {
        this.message = message;
    }

    // Parses the notification data once and caches it; returns 0 when it cannot be read.
    public int getCmd() {
        // A null message or null data yields 0 without parsing; after one successful parse, later
        // calls return the cached bean's cmd directly.
        if (message != null && message.getData() != null) {
            if (baseBean == null) {
                Gson gson = new Gson();
                try {
                    baseBean = gson.fromJson(message.getData(),
                            new TypeToken<NotifyUpdateInfoBaseBean>(){}.getType());
                    if (baseBean == null) {
                        baseBean = null;
                        return 0;
                    }
                } catch (Exception e) {
                    // After a failed parse the cache stays null, so the next getCmd call parses
                    // again.
                    baseBean = null;
                    return 0;
                }
            }

            return baseBean.cmd;
        }

        return 0;
    }

    public ClientNotifyUpdateInfo getMessage() {
        return message;
    }
}
