/*
 * Response carrying a list of UserInfo entries in the public userInfos field.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetLiveManageListsRsp extends VVProtoRsp{

    public List<UserInfo> userInfos;
}
