/*
 * Serializable record of a sent red packet: URL, sender id and name, packet id and count. All five
 * fields are public and are set together by the single constructor.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

public class SendRedPacketInfo implements Serializable
{
    public String url;

    public long senderId;

    public String senderName;

    public long redPacketId;

    public long red_packet_count;

    /**
     * Takes every field at once; there is no no-argument constructor, so callers must supply all
     * five values.
     */
    public SendRedPacketInfo(String url, long senderId, String senderName, long redPacketId, long red_packet_count)
    {
        this.url = url;
        this.senderId = senderId;
        this.senderName = senderName;
        this.redPacketId = redPacketId;
        this.red_packet_count = red_packet_count;
    }
}
