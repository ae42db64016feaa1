package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;

import com.vv51.vvlive.R;

public class ReplyChatMessage extends UserTitleSpanMessage {

    public long replyUserId;
    public String replyText;

    public ReplyChatMessage(Context context) {
        // Type 2.
        super(2, context);
    }

    @Override
    protected void initColors() {
        super.initColors();
        // Reply colour only when the logged-in viewer is the one replied to and is not the sender.
        if (getUserInfo().isLogin() && getUserInfo().getAccount().isMyselfId(replyUserId)
                && !getUserInfo().getAccount().isMyselfId(targetUserId)) {
            contentColor = context.getResources().getColor(R.color.show_public_chat_reply);
        }
    }

}
