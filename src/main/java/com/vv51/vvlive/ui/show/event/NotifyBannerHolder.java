/*
 * Wraps one ClientNotifyBanner notification as a single event object; only the constructor sets
 * it, and getBanner returns that reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

public class NotifyBannerHolder {

    private MessageClientNotifys.ClientNotifyBanner banner;

    public NotifyBannerHolder(MessageClientNotifys.ClientNotifyBanner banner) {
        this.banner = banner;
    }

    public MessageClientNotifys.ClientNotifyBanner getBanner() {
        return banner;
    }
}
