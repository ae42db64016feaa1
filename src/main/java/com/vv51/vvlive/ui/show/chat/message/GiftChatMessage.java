/*
 * Chat message of type 8 that carries gift and red-packet data on top of the icon, name and action
 * layout of UserTitleSpanMessage.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;

import com.vv51.vvlive.R;

public class GiftChatMessage extends UserTitleSpanMessage {

    public long giftId;
    public long giftCount; //礼物数目
    public String giftName;
    // Red packet messages also carry the sender's avatar and the packet.
    public String userImg;
    public long redPacketId;
    public long redPacketCount;

    public GiftChatMessage(Context context) {
        super(8, context);
    }

    /**
     * Keeps the parent's offsets and title colour and replaces only the content colour with the
     * gift colour.
     */
    @Override
    protected void initColors() {
        super.initColors();
        contentColor = context.getResources().getColor(R.color.show_public_chat_gift);
    }


}
