/*
 * Response listing online users as UserInfo, plus an integer period.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetOnLineUserListRsp extends VVProtoRsp{

    public List<UserInfo> onlineUserList;

    /**
     * A primitive int with no accessors; it is read directly and is 0 when absent.
     */
    public int period;

    public List<UserInfo> getOnlineUserList() {
        return onlineUserList;
    }

    public void setOnlineUserList(List<UserInfo> onlineUserList) {
        this.onlineUserList = onlineUserList;
    }
}
