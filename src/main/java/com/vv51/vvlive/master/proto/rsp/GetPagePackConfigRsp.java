/*
 * Response for one page of pack items, with an expired or unexpired flag and the server time to
 * compare item expiry against.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetPagePackConfigRsp extends VVProtoRsp
{

    /**
     * 1是过期的礼物，0是未过期的礼物
     */
    public long expire;
    /**
     * 服务器当前时间戳，用于对比expireTime
     */
    public long currentTime;
    /**
     * 包裹信息
     */
    public List<PackConfigInfo> items;


}
