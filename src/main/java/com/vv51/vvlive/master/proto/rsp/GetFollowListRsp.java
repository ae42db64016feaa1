/*
 * Response with a list of followed users as UserInfo and a separate follow count.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetFollowListRsp extends VVProtoRsp {

    public List<UserInfo> followUserList;
    /**
     * A primitive int, so a missing count reads as 0. It is set on its own and is not taken from
     * the list size.
     */
    private int followCount;

    public List<UserInfo> getFollowUserList() {
        return followUserList;
    }

    public void setFollowUserList(List<UserInfo> followUserList) {
        this.followUserList = followUserList;
    }

	public int getFollowCount() {
		return followCount;
	}

	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

}
