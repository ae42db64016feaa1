package com.vv51.vvlive.master.proto.rsp;

public class FreeGiftItemInfo {

    /**
     * Every counter is an int and reads 0 when not set.
     */
    public int GiftID; // 免费礼物ID
    public int Counter; // 今日还可以领多少个
    public String GiftTxt; // 免费礼物文字
    public int CountDown; // 礼物刷新的倒数
    public int GiftLeft; // 总数

}
