/*
 * Wraps one ClientNotifyLevelUp notification as a single event object; only the constructor sets
 * it, and getLevelUp returns that same reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

public class NotifyLevelUpHolder {

    private MessageClientNotifys.ClientNotifyLevelUp levelUp;

    public NotifyLevelUpHolder(MessageClientNotifys.ClientNotifyLevelUp levelUp){
        this.levelUp = levelUp;
    }

    public MessageClientNotifys.ClientNotifyLevelUp getLevelUp(){
        return levelUp;
    }

}
