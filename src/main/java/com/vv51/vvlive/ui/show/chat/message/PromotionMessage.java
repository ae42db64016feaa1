/*
 * Promotion chat message: a SystemChatMessage created with type 12.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;

public class PromotionMessage extends SystemChatMessage {

    public PromotionMessage(Context context) {
        super(12, context);
    }
}
