package com.vv51.vvlive.model;

/**
 * Pairs an unread count with a user info; both stay at defaults (0 and null) until set.
 */
public class DynamicUnReadMsgEvent {
    private int unReadCount;
    private IMUserSimpleInfo userSimpleInfo;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public IMUserSimpleInfo getUserSimpleInfo() {
        return userSimpleInfo;
    }

    public void setUserSimpleInfo(IMUserSimpleInfo userSimpleInfo) {
        this.userSimpleInfo = userSimpleInfo;
    }
}
