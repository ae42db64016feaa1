package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

//支付后台生成的订单信息
public class AppPayOrder implements Serializable {

	/**
	 * record key
	 */
	public Long rechargeId;
	/**
	 * 用户id
	 */
	public Long i64UserID;
	
	/**
	 * 充值总额(人民币)，单位元
	 */
	public Long totalMoney;
	
	/**
	 * 充值后用户金额，单位颗
	 */
	public Long i64UserNowMoney;
	
	/**
	 * 支付类型 2:微信
	 */
	public Short chargeType;
	
	/**
	 * <充值时间
	 */
	public Long rechargeTime;
	/**
	 * <充值时间 毫秒
	 */
	public Long rechargeTimeMs;
	
	/**
	 * <合作商订单号
	 */
	public String payOrder;
	
	/**
	 * <支付金额 单位分
	 */
	public Long payPrice;

}
