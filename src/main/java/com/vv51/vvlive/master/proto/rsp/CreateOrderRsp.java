/*
 * Response to creating a recharge order. It carries the order id, the vendor, a payInfo string and
 * a nested PayParamsBean of raw parameter strings plus a boxed timestamp.
 */
package com.vv51.vvlive.master.proto.rsp;

public class CreateOrderRsp extends VVProtoRsp {
	/**
	 * 充值订单id
	 */
	public String payOrderId;
	/**
	 * 支付渠道 NEWYEEPAY-新易宝支付,
	 */
	public String payVendor;
	/**
	 * 支付信息，包含跳转requestUrl和请求parameter
	 */
	public String payInfo;
	public PayParamsBean payParams;

	/**
	 * This is a non-static inner class, so building one directly needs an enclosing instance, as
	 * in order.new PayParamsBean().
	 */
	public class PayParamsBean {

		public String body;
		public String noncestr;
		public String packageValue;
		public String prepayid;
		public String total_fee;
		public String out_trade_no; // 订单号
		public String subject; // 商品名称
		public String sign; // 签名 
		public String notify_url;// 回调url
		public String payment_type;
		public String seller_id;// 商家用户Id
		public String _input_charset;
		public String partner;// 商家ID 
		public String service;
		public String sign_type;

		public String appid;
		public String partnerid;
		/**
		 * A boxed Long that stays null when absent, so unboxing it without a check throws.
		 */
		public Long timestamp;
	}

}
