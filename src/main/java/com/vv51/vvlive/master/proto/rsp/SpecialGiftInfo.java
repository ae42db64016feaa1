package com.vv51.vvlive.master.proto.rsp;

/**
 * 特殊礼物，与普通礼物字段是一样的，这里只是为了获取的时候方便
 *
 */
public  class SpecialGiftInfo extends GiftInfo
{

}
