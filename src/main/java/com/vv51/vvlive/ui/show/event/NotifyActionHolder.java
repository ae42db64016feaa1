/*
 * Wraps one ClientNotifyAction notification as a single event object; only the constructor sets
 * it, and getAction returns that reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

public class NotifyActionHolder {
    private MessageClientNotifys.ClientNotifyAction action;

    public NotifyActionHolder(MessageClientNotifys.ClientNotifyAction action){
        this.action = action;
    }

    public MessageClientNotifys.ClientNotifyAction getAction(){
        return action;
    }
}
