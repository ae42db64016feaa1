/*
 * Response with a user's title count and a list of UserTitleInfo entries.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 用户 称号信息
 */
public class GetUserTitleInfoRsp extends VVProtoRsp {

    public Long userTitleCount;


    public List<UserTitleInfo> userTitleInfos;
}
