/*
 * Response listing user forwards along with a forwardCount. The count is stored separately from
 * the list, so it need not equal the list's size.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class ForwardListRsp extends VVProtoRsp {
    private List<UserFoward> userFowards;
    private int forwardCount;

    public List<UserFoward> getUserFowards() {
        return userFowards;
    }

    public void setUserFowards(List<UserFoward> userFowards) {
        this.userFowards = userFowards;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }
}
