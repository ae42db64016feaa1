/*
 * Response telling whether the user is an admin of the current live room.
 */
package com.vv51.vvlive.master.proto.rsp;

public class NotifyUsersRsp extends VVProtoRsp {
    /**
     * 用户是否是当前直播间的管理员
     */
    public boolean isUserAdmin;

}
