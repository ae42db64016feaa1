/*
 * Response with two public UserInfo lists, permanenKickUserIds and userInfos.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetLiveKickListRsp extends VVProtoRsp{

    public List<UserInfo> permanenKickUserIds;
    public List<UserInfo> userInfos;
}
