/*
 * Experience card state. It holds a usage flag, an expiry and card details, plus the current time,
 * double rate and seconds left for later visits.
 */
package com.vv51.vvlive.master.proto.rsp;

public class UserExperienceCardRsp extends VVProtoRsp
{
	/**
	 * 第一次点击时
	 * 体验卡过期时间 1456239210
	 * ExperienceCard  消息数据
	 * IsUseCard   0 没有体验卡 
	 *             1 有体验卡但是未使用
	 *             2 有体验卡已经使用                
	 */
	public int isUseCard;
	
	public long expire;
	
	public ExperienceCard experienceCard;

	
	/**
	 * Name, expiry time and image of the experience card.
	 */
	public static class ExperienceCard
	{
		public String packItemName;

		public long packExpireTime;
		
		public String viewImg;
	}
	
	/**
	 * 再次到首页时
	 *   leftSecond
	 *   剩余时间
	 */
	
	public long currentTime;
	
	public float doubleRate;
	
	public long leftSecond;
}
