/*
 * Response carrying a bound WeChat account's avatar and nickname.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 获取微信服务号粉丝的绑定信息
 */

public class GetWxUserDrawRsp extends VVProtoRsp{

    public String userWxImg;//微信头像
    public String wxNickName;//微信昵称
}
