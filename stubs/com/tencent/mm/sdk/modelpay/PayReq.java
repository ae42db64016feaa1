// Stand-in for the WeChat SDK (com.tencent.mm.sdk; sign-in, share and pay), which cannot be had:
// a payment request (never sent anywhere, so nothing is paid).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
