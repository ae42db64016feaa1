/*
 * Holds a receiver name and id fixed by the constructor. No setters exist, so both stay exactly as
 * given, including a null name.
 */
package com.vv51.vvlive.master.proto.rsp;

public class ReplyInfo {
    private String receiverName;
    private long receiverId;

    public ReplyInfo(String receiverName, long receiverId) {
        this.receiverName = receiverName;
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public long getReceiverId() {
        return receiverId;
    }
}
