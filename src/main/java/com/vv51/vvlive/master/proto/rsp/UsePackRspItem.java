/*
 * Pack item returned after use: a message, a count and an item id.
 */
package com.vv51.vvlive.master.proto.rsp;

public class UsePackRspItem
{
	//返回提醒内容
	public String msg;
	//下次使用时间扣量
	public int packCount;

	public String itemID;
}
