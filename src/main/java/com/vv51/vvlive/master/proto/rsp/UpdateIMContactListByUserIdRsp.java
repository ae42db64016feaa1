/*
 * Change set for the IM contact list. It holds four message-preference flags and paired add and
 * cancel id lists for follows, blocks and muted tips. It also holds a timestamp.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class UpdateIMContactListByUserIdRsp extends VVProtoRsp {
    public boolean receiveLiveTip;
    public boolean recMomentsMsgState;
    public boolean recCommentMsgState;
    public boolean receiveStrangerMsg;

    public List<Long> addFollowIdList;
    public List<Long> cancelFollowIdList;

    public List<Long> addBlackIdList;
    public List<Long> cancelBlackIdList;

    public List<Long> addNotTipIdList;
    public List<Long> cancelNotTipIdList;

    /**
     * Boxed, so it is null when the response carries no timestamp.
     */
    public Long ts;
}
