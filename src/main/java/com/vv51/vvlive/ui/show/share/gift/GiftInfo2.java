package com.vv51.vvlive.ui.show.share.gift;

public class GiftInfo2 {
    public GiftType type = GiftType.OTHERS;  // 消息的类型
    public long senderId;   // 发送者id
    public String senderName;// 发送者名字
    public String receiverNick;// 接收者名字
    public String giftUrl; // 礼物对应的图标
    public String giftName;
    public String message; // text of a broadcast message
    public int giftId;  //礼物对应的全局ID
    public int packGiftId; // for a pack gift, the real gift id while giftId is the pack animation
    public int groupCount; // groups of a pack gift sent at once
    public int number;  //礼物的数量
    public int richLevel = 0;   //富礼物档次
    public int count = 0;   //礼物的连击数

    /**
     * A pack gift carries the real gift id in packGiftId.
     */
    public boolean isPack() {
        return packGiftId > 0;
    }

    /**
     * Any richLevel above zero routes the gift to the rich queue. type is not consulted.
     */
    public boolean isRich() {
        return richLevel > 0;
    }

    public static enum GiftType {
        OTHERS,                     // 普通消息
        RICH_MESSAGE,               // 富礼物消息
        RICH_MESSAGE_1              // 豪华富礼物
    }
}
