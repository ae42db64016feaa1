/*
 * Response holding several users' UserInfo records in one private list.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 获取多个用户信息的返回
 *
 */
public class GetBatchUserInfoRsp extends VVProtoRsp {
    private List<UserInfo> userInfos;

    /**
     * Exposes the private userInfos list under the name getUserList.
     */
    public List<UserInfo> getUserList() {
        return userInfos;
    }

    public void setUserList(List<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }
}
