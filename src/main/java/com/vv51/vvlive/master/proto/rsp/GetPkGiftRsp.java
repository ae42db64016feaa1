/*
 * Response listing PK-related data as three arrays: the selectable PK durations, the gifts for the
 * anchor's match and the gifts received by the opposite mic.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 开启PK活动后，跟pk相关的礼物，列出pk本场比赛的礼物和收到对麦的礼物
 */

public class GetPkGiftRsp extends VVProtoRsp{

    public PkGiftDuration[] duration;
    public PKGiftInfo[] anchorGift;
    public PKGiftInfo[] guestGift;

    public class PKGiftInfo{
        public int giftID; //  礼物id
        public long diamondPrice; //  礼物价格
        public String smallImage; //  小图标
    }

    public class PkGiftDuration{
        public int id; // id
        public int pkTimeDuration; // 时长
        public String description; // 描述
    }

}
