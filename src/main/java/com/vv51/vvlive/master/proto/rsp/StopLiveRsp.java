/*
 * Response to stopping a live broadcast, reporting the live id, ticket count, online count and a
 * share URL.
 */
package com.vv51.vvlive.master.proto.rsp;

public class StopLiveRsp extends VVProtoRsp
{
    /**
     * These four fields have package-private access, so classes in this package can read or write
     * them without the accessors.
     */
    long liveID;

    int ticket;

    int onlineCount;

    String shareUrl;

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns 0 until setLiveID has been called, since the field is a primitive long.
     */
    public  long 	getLiveID()
    {
        return liveID;
    }

    public void setLiveID(long liveId)
    {
        liveID = liveId;
    }

    public int getTicket()
    {
        return ticket;
    }

    public void setTicket(int ticket)
    {
        this.ticket = ticket;
    }
}
