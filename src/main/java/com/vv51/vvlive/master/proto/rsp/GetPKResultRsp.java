/*
 * Response holding the previous PK's tally as one PkResult, which pairs the main anchor's gift and
 * ticket counts with the co-host line's counts; pkResult stays null until it is set.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 上一场PK结果
 */
public class GetPKResultRsp extends VVProtoRsp{
    public PkResult pkResult;

    public PkResult getPkResult() {
        return pkResult;
    }

    public void setPkResult(PkResult pkResult) {
        this.pkResult = pkResult;
    }

    public class PkResult{
        public long liveID; //直播ID
        public long userID; //主播ID
        public int  giftCount; //礼物个数
        public int  ticketCount; //礼物票数
        public long liveLineUserID; // 副线主播ID
        public int liveLineGiftCount; // 副线礼物个数
        public int liveLineTicketCount; // 副线礼物票数
    }
}
