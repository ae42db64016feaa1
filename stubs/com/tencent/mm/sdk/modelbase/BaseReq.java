// Stand-in for the WeChat SDK (com.tencent.mm.sdk; sign-in, share and pay), which cannot be had:
// a request to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
