/*
 * Response to using a recharge rebate card, reporting a single long code.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetUseRechargeRebateCardRsp extends VVProtoRsp {

    public long code;

}
