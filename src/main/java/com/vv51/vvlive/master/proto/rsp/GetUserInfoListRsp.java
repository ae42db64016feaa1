/*
 * Response holding a list of UserInfo entries, which may be null.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetUserInfoListRsp extends VVProtoRsp {

    private List<UserInfo> userList;

    public List<UserInfo> getUserList() {
        return userList;
    }
}
