package com.vv51.vvlive.master.proto.rsp;

/**
 * 礼物信息（礼物列表）。FreeGiftInfo.toGiftInfo 把免费礼物转成这一类型。
 */
public class GiftInfo {

    /** engineType: 普通引擎动画 */
    public static final int NORMAL_ENGINE = 0;
    /** engineType: 广播引擎动画 */
    public static final int BROADCAST_ENGINE = 1;

    public int giftID;
    public String name;// 名称
    public String largeImage;// 大图
    public String smallImage;// 小图
    public String viewImage;// 视图
    public String content;// 礼物说明
    public Long giftCount;// 库存, -1表示无限
    public long diamondPrice;// 钻石价格
    public long receiverTicketPrice;// 接收者对应现金
    public Integer continuityState;// 是否为连击礼物，0：单品，1：连击
    public Long experience;// 转化体验值
    public Integer effectID;// 礼物特效ID，0为无
    public Integer priority;// 动效优先级
    public String giftPacket;// 礼物特效的地址
    public String giftPacketMd5;// 礼物特效MD5
    public Integer isEngine;// 是否引擎礼物：1->是; 0:不是
    public int engineType;// 引擎动画类型
    public String unitName;// 礼物计量单位
    public String giftXuan;// 礼物选中时图片

    /**
     * Null and 0 both read as not an engine gift.
     */
    public boolean getIsEngine() {
        return isEngine != null && isEngine != 0;
    }
}
