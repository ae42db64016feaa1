/*
 * Response holding a nullable diamond amount; getDiamond reads a missing value as 0.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetExchangeCalcuDiamondRsp extends VVProtoRsp{

    public Long diamond;

    public long getDiamond()
    {
    	return  (this.diamond == null) ? 0 : this.diamond.longValue();
    }
}
