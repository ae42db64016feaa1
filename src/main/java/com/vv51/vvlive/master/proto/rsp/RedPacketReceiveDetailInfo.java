/*
 * One receiver of a red packet: id, nickname, avatar, gender and the diamonds received, all as
 * public fields.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 红包领取明细
 */
public class RedPacketReceiveDetailInfo {
    public long receiverUserID;
    public String receiverNickName;
    public String receiverUserImg;
    public short receiverGender;
    public long receiveDiamondPrice;
}
