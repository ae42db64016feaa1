/*
 * Response holding a single timeInterval int that starts at 0.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetUserBlockInfoRsp extends VVProtoRsp {
    /**
     * 保存上一次发送时间
     */
    public int timeInterval = 0;
}
