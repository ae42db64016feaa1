/*
 * Pairs a live id with its online count as int fields, exposed both directly and through getters
 * and setters.
 */
package com.vv51.vvlive.master.proto.rsp;

public class LiveOnlineCountInfo {
    public int liveID;
    public int onlineCount;

    public int getLiveID() {
        return liveID;
    }

    public void setLiveID(int liveID) {
        this.liveID = liveID;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }
}
