/*
 * Response with one integer interval that stays 0 when it is not set.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetDevBlockInfoRsp extends VVProtoRsp{
     
	 /**************大额检测间隔时间****************/
     public int     timeInterval     = 0;
}
