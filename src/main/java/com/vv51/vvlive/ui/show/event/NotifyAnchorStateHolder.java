/*
 * Wraps one ClientNotifyAnchorState notification as a single event object; only the constructor
 * sets it, and getState returns that same reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

public class NotifyAnchorStateHolder {

    private MessageClientNotifys.ClientNotifyAnchorState state;

    public NotifyAnchorStateHolder(MessageClientNotifys.ClientNotifyAnchorState state){
        this.state = state;
    }

    public MessageClientNotifys.ClientNotifyAnchorState getState(){
        return state;
    }
}
