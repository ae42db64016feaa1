package com.vv51.vvlive.master.proto.rsp;

import java.math.BigDecimal;

/**
 * One recharge item. Price is a BigDecimal, so yuan amounts keep exact fractions.
 */
public class AppPayItem {

	// 商品组号 根据组号，获取微信或者支付宝支付的商品id，商品意义，商品价钱
	public String payItemId;
	// 素材名 商品名字
	public String payItemName;
	// 素材类型
	public String pyaItemType;
	// 素材意义 该商品购买对自己的意义
	public String payDesc;
	// 商品价钱 元
	public BigDecimal price;
	// 备注
	public String remarks;
	// 支付颗
	public long prodCount;
	// 充值衣分
	public long priceStr;


}
