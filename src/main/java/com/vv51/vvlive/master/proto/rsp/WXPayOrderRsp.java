/*
 * Adds order ids and the values a client passes to WeChat Pay to the base response: prepay id,
 * partner id, package, nonce, timestamp and signature.
 */
package com.vv51.vvlive.master.proto.rsp;

public class WXPayOrderRsp extends VVProtoRsp {

  /**
   * 订单id
   */
  public String payOrderId;

  public String rechargeId;

  public String appId;

  /**
   * 统一下单时返回的预支付交易会话 ID
   */
  public String prepayId;

  /**
   * 商户号
   */
  public String partnerId;

  /**
   * 扩展字段，暂填写固定值 Sign=WXPay
   */
  public String packageStr;

  /**
   * 随机字符串
   */
  public String nonceStr;

  /**
   * 时间戳
   */
  public Long timestamp;

  /**
   * 微信的签名
   */
  public String wxSign;

}
