/*
 * System chat message of type 7 that also carries a sender name and a target name.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;

public class NotifyChatMessage extends SystemChatMessage {

    public String senderName;
    public String targetName;

    public NotifyChatMessage(Context context) {
        super(7, context);
    }

}
