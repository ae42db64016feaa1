/*
 * User chat message of type 2 that names the user it replies to through receiverId and
 * receiverName.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;

import com.vv51.vvlive.R;

public class ReplyChatMessage extends UserTitleSpanMessage {

    public long receiverId;
    public String receiverName;

    public ReplyChatMessage(Context context) {
        super(2, context);
    }

    /**
     * After the parent's setup, switches the content to the reply colour only when getUserInfo()
     * reports a login, receiverId matches that user and targetUserId does not.
     */
    @Override
    protected void initColors() {
        super.initColors();
        if (getUserInfo().isLoggedIn() && getUserInfo().getUserInfo().isMyselfId(receiverId)
                && !getUserInfo().getUserInfo().isMyselfId(targetUserId)) {
            contentColor = context.getResources().getColor(R.color.show_public_chat_reply);
        }
    }

}
