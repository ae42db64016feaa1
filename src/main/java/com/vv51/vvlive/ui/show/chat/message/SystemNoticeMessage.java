/*
 * System notice chat message: a SystemChatMessage created with type 10.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;

public class SystemNoticeMessage extends SystemChatMessage {

    public SystemNoticeMessage(Context context) {
        super(10, context);
    }
}
