/*
 * Response with nullable wrapper fields whose getters turn null into 0 or false. E.g. a missing
 * totalCount reads as 0 and a missing isHot as false.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetOneKeyToHostRsp extends VVProtoRsp{
	
	public Integer ahot;
	public Boolean isHot;
	public Integer totalCount;
	
	public int getAhot() {
		return (ahot == null) ? 0 : ahot.intValue(); 
	}
	
	public boolean getIsHot() {
		return (isHot == null) ? false : isHot.booleanValue(); 
	}
	
	public int getTotalCount() {
		return (totalCount == null) ? 0 : totalCount.intValue();
	}

}
