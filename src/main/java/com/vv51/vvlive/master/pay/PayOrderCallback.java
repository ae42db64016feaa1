/*
 * Receives createOrder's reply or error, but only while isCallbackValid returns true.
 */
package com.vv51.vvlive.master.pay;

import com.vv51.vvlive.master.proto.rsp.CreateOrderRsp;

public interface PayOrderCallback {
    void onOrderCreated(PayType payType, CreateOrderRsp orderRsp);

    void onOrderError(PayType payType, int status, int result);

    boolean isCallbackValid();
}
