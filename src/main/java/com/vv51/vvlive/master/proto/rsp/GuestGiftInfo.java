package com.vv51.vvlive.master.proto.rsp;

//游客版礼物数据格式
public class GuestGiftInfo extends GiftInfo {
}
