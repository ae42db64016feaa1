/*
 * Response for a follow-list search, holding the matching users in a private list reached by a
 * getter and setter.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetSearchFollowListRsp extends VVProtoRsp {

    private List<UserFollowSender> users;

    public List<UserFollowSender> getUsers() {
        return users;
    }

    public void setUsers(List<UserFollowSender> users) {
        this.users = users;
    }
}
