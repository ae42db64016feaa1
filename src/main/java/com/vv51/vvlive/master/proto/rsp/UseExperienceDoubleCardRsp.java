/*
 * Response to using an experience double card, with a numeric code to compare against CodeType.
 */
package com.vv51.vvlive.master.proto.rsp;

public class UseExperienceDoubleCardRsp extends VVProtoRsp
{
	public int code;
	
	/**
	 * 0 and 1 are separate outcomes; values from 203007 to 203018, plus 203255, are the failure
	 * codes listed below.
	 */
	public static class CodeType
	{
		public static final int DalError = 0;// 正常
		public static final int Success = 1;// 成功
		public static final int EffectDontExist = 203007;//不存在对应的连接项
		public static final int NoExper = 203012;//没有体验卡包
		public static final int InsBalance = 203013;//余额不足
		public static final int ExpExpired = 203014;//体验卡包过期
		public static final int IsActiveAction = 203016;//连击体验中
		public static final int Unavailable = 203017; // 体验包不能使用（若体验卡包中没包含连击卡）
		public static final int LessThan = 203018; // "已有翻倍体验活动，交易未创建";

		public static final int Unknown = 203255;//未知错误
	}
}
