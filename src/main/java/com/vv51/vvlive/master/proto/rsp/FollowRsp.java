package com.vv51.vvlive.master.proto.rsp;

/**
 *  关注协议的返回
 *
 */
public class FollowRsp extends VVProtoRsp {
    /**对方是否将当前用户拉黑*/
    public boolean black;
}
