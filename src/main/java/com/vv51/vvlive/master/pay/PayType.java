/*
 * Payment method for createOrder: kAlipay maps to channel 70, and any other type to 52.
 */
package com.vv51.vvlive.master.pay;

public enum  PayType {
    kWeixinPay,
    kAlipay
}
