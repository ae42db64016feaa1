/*
 * Response to using a general card, with a result code and the returned pack item.
 */
package com.vv51.vvlive.master.proto.rsp;

public class UseGeneralCardRsp extends VVProtoRsp
{

	public int code;

	public UsePackRspItem packItem;

	public static class CodeType
	{
		public static final int Success = 1;// 成功
	}
}
