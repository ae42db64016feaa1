/*
 * Describes one barrage entry in a list: its display image and texts, a diamond price, a sort key,
 * pack ids and counts, sale and experience flags, and a get time. All fields are public and each
 * also has a matching getter and setter. The primitive fields default to 0 when unset.
 */
package com.vv51.vvlive.master.proto.rsp;

public class BulletListInfo {
    /**弹幕礼物视图*/
    public String viewImg;
    /**礼物描述*/
    public String remark;
    /**礼物描述*/
    public String packCfgDesc;
    /**
     * The sale price as an int number of diamonds, 0 when unset.
     */
    public int saleDiamond;
    /**
     * The display name of the pack config. It stays null when unset, unlike the int fields, which
     * fall back to 0.
     */
    public String packCfgName;
    /**排序*/
    public int popShowSort;
    /**1:购买礼物，0：体验弹幕礼物*/
    public int continuityState;
    /** 礼物包id */
    public long packItemID;
    /** 状态 */
    public int packCount;
    /** 售卖 */
    public int isSaleOnline;
    /** 是否能免费 */
    public int isExperienceUsed;
    /** 包袱数量 */
    public int userPackCount;
    /** 获取时间*/
    public long getTime;

    public String getViewImg() {
        return viewImg;
    }

    public void setViewImg(String viewImg) {
        this.viewImg = viewImg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPackCfgDesc() {
        return packCfgDesc;
    }

    public void setPackCfgDesc(String packCfgDesc) {
        this.packCfgDesc = packCfgDesc;
    }

    public int getSaleDiamond() {
        return saleDiamond;
    }

    public void setSaleDiamond(int saleDiamond) {
        this.saleDiamond = saleDiamond;
    }

    public String getPackCfgName() {
        return packCfgName;
    }

    public void setPackCfgName(String packCfgName) {
        this.packCfgName = packCfgName;
    }

    public int getPopShowSort() {
        return popShowSort;
    }

    public void setPopShowSort(int popShowSort) {
        this.popShowSort = popShowSort;
    }

    public int getContinuityState() {
        return continuityState;
    }

    public void setContinuityState(int continuityState) {
        this.continuityState = continuityState;
    }

    /**
     * packItemID is a long while the counts around it are ints, so read it with a long.
     */
    public long getPackItemID() {
        return packItemID;
    }

    public void setPackItemID(long packItemID) {
        this.packItemID = packItemID;
    }

    public int getPackCount() {
        return packCount;
    }

    public void setPackCount(int packCount) {
        this.packCount = packCount;
    }

    public int getIsSaleOnline() {
        return isSaleOnline;
    }

    public void setIsSaleOnline(int isSaleOnline) {
        this.isSaleOnline = isSaleOnline;
    }

    public int getIsExperienceUsed() {
        return isExperienceUsed;
    }

    public void setIsExperienceUsed(int isExperienceUsed) {
        this.isExperienceUsed = isExperienceUsed;
    }

    public int getUserPackCount() {
        return userPackCount;
    }

    public void setUserPackCount(int userPackCount) {
        this.userPackCount = userPackCount;
    }

    /**
     * Named getGetTime because the field itself is called getTime. A JavaBean-style mapper would
     * therefore see a property named getTime.
     */
    public long getGetTime() {
        return getTime;
    }

    /**
     * Stores the value as given; nothing converts it or checks its range.
     */
    public void setGetTime(long getTime) {
        this.getTime = getTime;
    }
}
