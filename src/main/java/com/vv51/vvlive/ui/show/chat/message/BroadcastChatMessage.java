/*
 * System chat message created with type 11; all of its behaviour comes from SystemChatMessage.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;

public class BroadcastChatMessage extends SystemChatMessage {

    public BroadcastChatMessage(Context context) {
        super(11, context);
    }
}
