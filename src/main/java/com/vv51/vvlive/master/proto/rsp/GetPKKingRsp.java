/*
 * Response for the previous PK's winner: a single PkKing record held in a public field, also
 * exposed through a plain getter and setter; the field stays null until it is set.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 上一场PK的王者和手气玫瑰王
 */

public class GetPKKingRsp extends VVProtoRsp{

    public PkKing pkKing;

    public PkKing getPkKing() {
        return pkKing;
    }

    public void setPkKing(PkKing pkKing) {
        this.pkKing = pkKing;
    }

    public class PkKing{
        public long userID; //主播id
        public long userIDExt; //主播扩展ID
        public String userImg; //主播头像
        public String nickName; //主播昵称
        public long giftCount; //收到的礼物个数
        public long giftTicketCount; //礼物票数
        public long giftDiamondPrice; //礼物钻石价
    }
}
