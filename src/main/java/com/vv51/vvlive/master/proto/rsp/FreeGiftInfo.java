/*
 * Describes a free gift: its images with MD5 strings, stock, prices, combo, effect and engine
 * flags, and unit and selection images. Many fields are boxed and can be null. toGiftInfo converts
 * this object into a GiftInfo for callers that work with GiftInfo.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 免费礼物信息
 *
 */
public class FreeGiftInfo {

    public int giftID;
    public String name;// 名称
    public String largeImage;// 大图
    public String smallImage;// 小图
    public String viewImage;// 视图
    public String content;// 礼物说明
    public long giftCount;// 库存ID, 如果是-1表示无限
    public long diamondPrice;// 钻石价格
    public Double discountRate;// 折扣率
    public Integer continuityState;// 是否为连击礼物，0：单品，1：连击，默认为0
    public Long experience;// 转化体验值
    public Integer effectID;// 礼物特效ID，0为无
    public Long createTime;// 创建时间
    public Long updateTime;// 更改时间
    public Integer priority;// 动效优先级
    public String giftPacket;// 礼物特效的地址
    public String giftPacketMd5;// 礼物特效MD5
    public Integer isEngine;// 是否引擎礼物：1->是; 0:不是

    public String unitName;// 礼物计量单位，
    public String giftXuan;// 礼物选中时图片
    public String giftXuanMd5;// 礼物选中时图片MD5
    public int isXuan;// 是否能被选中：1->是, 0:否
    public long receiverDiamondPrice;// 接收者对应钻石
    public long receiverTicketPrice;// 接收者对应现金
    public String smallImageMd5;
    public String largeImageMd5;
    public String viewImageMd5;

    /**
     * Returns true only when isEngine is non-null and non-zero. A null Integer therefore reads as
     * false instead of failing on unboxing: 1 or 2 give true, while 0 or null give false.
     */
    public boolean getIsEngine() {
        return isEngine != null && isEngine != 0;
    }

    /**
     * Copies a subset of fields into a new GiftInfo: the id, name, view image, count, continuity,
     * priority, experience, effect id, packet with its MD5, and engine flag. It does not copy the
     * large and small images, the prices, the discount, the unit, or the selection fields.
     */
    public GiftInfo toGiftInfo() {
        GiftInfo giftinfo = new GiftInfo();
        giftinfo.giftID = giftID;
        giftinfo.name = name;
        giftinfo.viewImage = viewImage;
        giftinfo.giftCount = giftCount;
        giftinfo.continuityState = continuityState;
        giftinfo.priority = priority;
        giftinfo.experience = experience;
        giftinfo.experience = experience;
        giftinfo.effectID = effectID;
        giftinfo.giftPacket = giftPacket;
        giftinfo.giftPacketMd5 = giftPacketMd5;
        giftinfo.isEngine = isEngine;
        return giftinfo;
    }

}
