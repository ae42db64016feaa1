/*
 * Response carrying the list of AdInfo ad slots for a live room.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 获取直播间广告位信息返回
 *
 */
public class GetAdInfosRsp extends VVProtoRsp {
    public List<AdInfo> adInfo;
}
