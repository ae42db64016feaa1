/*
 * Carries the text of a site-wide gift broadcast along with a live id. Its string fields start
 * empty rather than null.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 全站礼物广播bean
 *
 */
public class AllStationBroadcastBean {
    public String sendNickName = "";        //送出礼物用户昵称
    public String receiveNickName = "";     //接收礼物用户昵称
    public String giftName = "";            //礼物名称
    public String unit = "";                //计算单位
    public long liveID;
}
