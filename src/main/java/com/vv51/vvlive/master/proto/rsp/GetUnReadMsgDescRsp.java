/*
 * Response describing unread messages: the sender's UserSimpleInfo and the unread count, both
 * private and read through getters; unReadCount is 0 when never set.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetUnReadMsgDescRsp extends VVProtoRsp{

    /**
     * 用户信息
     */
    private UserSimpleInfo userSimpleInfo;
    /**
     * 未读条数
     */
    private int unReadCount;

    public UserSimpleInfo getUserSimpleInfo() {
        return userSimpleInfo;
    }

    public void setUserSimpleInfo(UserSimpleInfo userSimpleInfo) {
        this.userSimpleInfo = userSimpleInfo;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
