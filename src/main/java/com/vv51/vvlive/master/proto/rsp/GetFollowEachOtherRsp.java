/*
 * Response holding a list of UserInfo entries for users who follow each other.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetFollowEachOtherRsp extends VVProtoRsp {

    public List<UserInfo> followEachoers;

    /**
     * The accessor names differ from the field name followEachoers, but they read and write the
     * same list.
     */
    public List<UserInfo> getFollowEachoersUserList() {
        return followEachoers;
    }

    public void setFollowEachoersUserList(
            List<UserInfo> followEachoers) {
        this.followEachoers = followEachoers;
    }

}
