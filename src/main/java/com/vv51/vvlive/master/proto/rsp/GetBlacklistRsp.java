/*
 * Response holding blacklisted users. The public blackUserList is also reached through
 * getBlacklistsList and setBlacklistsList.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 黑名单的返回
 *
 */
public class GetBlacklistRsp extends VVProtoRsp {
    public List<UserInfo> blackUserList;

    public List<UserInfo> getBlacklistsList() {
        return blackUserList;
    }

    public void setBlacklistsList(List<UserInfo> blackUserList) {
        this.blackUserList = blackUserList;
    }
}
