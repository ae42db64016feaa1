/*
 * Holds one pack configuration record as a mutable bean, covering its item details, limits, time
 * values, display texts and price. Every field is private and reached through a getter and setter
 * that only read or write it, with no checks or derived values. Primitive fields read 0 and object
 * fields read null until a setter runs. useTimeLen has two setter overloads that both write the
 * same long.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.math.BigDecimal;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * at its default.
 */
public class PackConfigInfo {
    /**
     * Identifiers of the user pack and its owner; both are primitive longs, so an unset value
     * reads as 0 rather than null.
     */
    private long userPackID;
    private long userID;
    /**
     * The config id is an int while userPackID is a long; values beyond the int range cannot be
     * held here.
     */
    private int packCfgID;
    private String packCfgName;
    private String packCfgDesc;
    private int packItemID;
    /**
     * Counts and dates are primitive longs with no range checks; negative values are stored as
     * given.
     */
    private long packCount;
    private long packDate;
    /**
     * Flags such as these are plain ints. Their setters accept any int, so only callers keep them
     * to whatever codes they use.
     */
    private int packInfoUsedFlag;
    private int packCfgUsedFlag;
    private int packItemType;
    private String packItemName;
    private String showImg;
    private String viewImg;
    private String showTitle;
    private String showText;
    private String packItemDesc;
    /**
     * itemID is a String, unlike the numeric packItemID, so it can hold null or non-digit text.
     */
    private String itemID;
    private int useTimeType;
    private long useTimeDate;
    /**
     * Written by both setUseTimeLen overloads; the int overload widens its argument to long first.
     */
    private long useTimeLen;
    private String remark;
    private long saleDiamond;
    private int isSale;
    private int isSaleOnline;
    private int showSort;
    /**
     * totalCount is an int but packCount is a long, so arithmetic mixing the two is promoted to
     * long.
     */
    private int totalCount;
    private int isMerge;
    private int isEnable;
    private int isCurShow;
    private int useType;
    private int isPopShow;
    private int popShowSort;
    private String popShowImg;
    /**
     * limitTotal is an int while the two limit fields after it are longs; assigning either of
     * those to an int elsewhere would need a narrowing cast.
     */
    private int limitTotal;
    private long limitCount;
    private long limitTime;
    private long packExpireTime;
    private long useExpireTime;
    private int isNew;
    private String packName; 				//礼包名字
    private String packItemTypeName;		//礼包类型名字
    private String unitName;
    private int useLimit;

    private String showPrice;				//礼包消费
    private String showCount;				//礼包数量
    /**
     * BigDecimal keeps the price exact, e.g. 0.1 stays 0.1 instead of becoming the binary
     * approximation a double would hold.
     */
    private BigDecimal payItemPrice; 		//充值项目价格
    /**
     * The product count is kept as text, not a number, so it is returned exactly as it was set.
     */
    private String payItemProdCount;

    /**
     * The time values below are longs defaulting to 0. Because one field is itself named getTime,
     * its getter is called getGetTime.
     */
    private long getTime;
    private long useTime;
    private int isPackUse;
    private long changeTime;
    private long createTime;
    private int continuityState;

    /**
     * An int rather than a boolean, like the other is-prefixed fields here.
     */
    private int isExperienceUsed;

    /**
     * These text fields read null until their setters run; nothing replaces null with an empty
     * string.
     */
    private String textList;
    private String textButton;
    private String textSuc;

    public int getPackCfgID() {
        return packCfgID;
    }

    public void setPackCfgID(int packCfgID) {
        this.packCfgID = packCfgID;
    }

    public String getPackCfgName() {
        return packCfgName;
    }

    public void setPackCfgName(String packCfgName) {
        this.packCfgName = packCfgName;
    }

    public String getPackCfgDesc() {
        return packCfgDesc;
    }

    public void setPackCfgDesc(String packCfgDesc) {
        this.packCfgDesc = packCfgDesc;
    }

    public int getPackItemID() {
        return packItemID;
    }

    public void setPackItemID(int packItemID) {
        this.packItemID = packItemID;
    }

    public long getPackCount() {
        return packCount;
    }

    public void setPackCount(long packCount) {
        this.packCount = packCount;
    }

    public long getPackDate() {
        return packDate;
    }

    public void setPackDate(long packDate) {
        this.packDate = packDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getSaleDiamond() {
        return saleDiamond;
    }

    public void setSaleDiamond(long saleDiamond) {
        this.saleDiamond = saleDiamond;
    }

    public int getPackCfgUsedFlag() {
        return packCfgUsedFlag;
    }

    public void setPackCfgUsedFlag(int packCfgUsedFlag) {
        this.packCfgUsedFlag = packCfgUsedFlag;
    }

    public int getIsPopShow() {
        return isPopShow;
    }

    public void setIsPopShow(int isPopShow) {
        this.isPopShow = isPopShow;
    }

    public int getPopShowSort() {
        return popShowSort;
    }

    public void setPopShowSort(int popShowSort) {
        this.popShowSort = popShowSort;
    }

    public String getPopShowImg() {
        return popShowImg;
    }

    public void setPopShowImg(String popShowImg) {
        this.popShowImg = popShowImg;
    }

    public int getLimitTotal() {
        return limitTotal;
    }

    public void setLimitTotal(int limitTotal) {
        this.limitTotal = limitTotal;
    }

    public long getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(long limitCount) {
        this.limitCount = limitCount;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }

    public String getShowImg() {
        return showImg;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getShowSort() {
        return showSort;
    }

    public void setShowSort(int showSort) {
        this.showSort = showSort;
    }

    /**
     * Named getIsSale rather than isSale because the field is an int, not a boolean.
     */
    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public int getIsSaleOnline() {
        return isSaleOnline;
    }

    public void setIsSaleOnline(int isSaleOnline) {
        this.isSaleOnline = isSaleOnline;
    }

    public int getPackItemType() {
        return packItemType;
    }

    public void setPackItemType(int packItemType) {
        this.packItemType = packItemType;
    }

    public String getPackItemName() {
        return packItemName;
    }

    public void setPackItemName(String packItemName) {
        this.packItemName = packItemName;
    }

    public String getPackItemDesc() {
        return packItemDesc;
    }

    public void setPackItemDesc(String packItemDesc) {
        this.packItemDesc = packItemDesc;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(int useLimit) {
        this.useLimit = useLimit;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public int getUseTimeType() {
        return useTimeType;
    }

    public void setUseTimeType(int useTimeType) {
        this.useTimeType = useTimeType;
    }

    public long getUseTimeDate() {
        return useTimeDate;
    }

    public void setUseTimeDate(long useTimeDate) {
        this.useTimeDate = useTimeDate;
    }

    /**
     * Int overload of setUseTimeLen. Java picks it for an int argument, e.g. setUseTimeLen(30)
     * stores 30L, while a long argument such as 30L selects the long overload; both write the same
     * field.
     */
    public void setUseTimeLen(int useTimeLen){
        this.useTimeLen = useTimeLen;
    }

    public int getIsMerge() {
        return isMerge;
    }

    public void setIsMerge(int isMerge) {
        this.isMerge = isMerge;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public int getPackInfoUsedFlag() {
        return packInfoUsedFlag;
    }

    public void setPackInfoUsedFlag(int packInfoUsedFlag) {
        this.packInfoUsedFlag = packInfoUsedFlag;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getShowCount() {
        return showCount;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    /**
     * Returns the stored reference. BigDecimal is immutable, so callers cannot change the price
     * through it, only replace it via the setter.
     */
    public BigDecimal getPayItemPrice() {
        return payItemPrice;
    }

    /**
     * Accepts null, which getPayItemPrice then returns as is.
     */
    public void setPayItemPrice(BigDecimal payItemPrice) {
        this.payItemPrice = payItemPrice;
    }

    public String getPayItemProdCount() {
        return payItemProdCount;
    }

    public void setPayItemProdCount(String payItemProdCount) {
        this.payItemProdCount = payItemProdCount;
    }

    /**
     * Returns the value from whichever setUseTimeLen overload ran last.
     */
    public long getUseTimeLen() {
        return useTimeLen;
    }

    public void setUseTimeLen(long useTimeLen) {
        this.useTimeLen = useTimeLen;
    }

    public long getUserPackID() {
        return userPackID;
    }

    public void setUserPackID(long userPackID) {
        this.userPackID = userPackID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getPackItemTypeName() {
        return packItemTypeName;
    }

    public void setPackItemTypeName(String packItemTypeName) {
        this.packItemTypeName = packItemTypeName;
    }

    public long getUseExpireTime() {
        return useExpireTime;
    }

    public void setUseExpireTime(long useExpireTime) {
        this.useExpireTime = useExpireTime;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public long getPackExpireTime() {
        return packExpireTime;
    }

    public void setPackExpireTime(long packExpireTime) {
        this.packExpireTime = packExpireTime;
    }

    public int getIsCurShow() {
        return isCurShow;
    }

    public void setIsCurShow(int isCurShow) {
        this.isCurShow = isCurShow;
    }

    /**
     * Reads the field getTime; the doubled prefix comes from the field name.
     */
    public long getGetTime() {
        return getTime;
    }

    public void setGetTime(long getTime) {
        this.getTime = getTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getContinuityState() {
        return continuityState;
    }

    public void setContinuityState(int continuityState) {
        this.continuityState = continuityState;
    }

    public int getIsExperienceUsed() {
        return isExperienceUsed;
    }

    public void setIsExperienceUsed(int isExperienceUsed) {
        this.isExperienceUsed = isExperienceUsed;
    }

    /**
     * viewImg is separate from showImg and popShowImg. Each image string has its own accessor
     * pair, and none falls back to another.
     */
    public String getViewImg() {
        return viewImg;
    }

    public void setViewImg(String viewImg) {
        this.viewImg = viewImg;
    }

    public String getTextList() {
        return textList;
    }

    public void setTextList(String textList) {
        this.textList = textList;
    }

    public String getTextButton() {
        return textButton;
    }

    public void setTextButton(String textButton) {
        this.textButton = textButton;
    }

    public String getTextSuc() {
        return textSuc;
    }

    public void setTextSuc(String textSuc) {
        this.textSuc = textSuc;
    }

    /**
     * The last accessor pair, for isPackUse; like the other int flags, it accepts any value.
     */
    public int getIsPackUse() {
        return isPackUse;
    }

    public void setIsPackUse(int isPackUse) {
        this.isPackUse = isPackUse;
    }
}
