/*
 * Describes one gift shown in a live room: gift, sender, count and unit, with helpers for pack
 * detection and image lookup.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.vv51.vvlive.app.AppCore;

public class ShowGiftInfo
{
    public int giftId;//礼物ID
    public String giftName;//礼物名称
    public int giftPackCount;//1个礼物包里有多少个礼物 号外的1个礼物不等于1个礼物包 要小心
    public long senderId; //赠送人ID
    public String senderNickName;//赠送人昵称
    public String senderUserimg; //赠送人头像
    public int count; //个数，或者连击次数
    public String unitName;//单位名，个，束，座
    public long timestamp;

    /**
     * True only when a pack holds more than one gift: a pack count of 1 gives false, 5 gives true,
     * and 0 gives false.
     */
    public boolean isGroupGiftType()
    {
        return giftPackCount > 1;
    }

    /**
     * Looks the path up through the AppCore singleton on each call, so AppCore must be set up with
     * its gift manager before this runs.
     */
    public String getGiftImage()
    {
        return AppCore.getInstance().getAppComponent().getGiftManager().getGiftPath(giftId);
    }
}
