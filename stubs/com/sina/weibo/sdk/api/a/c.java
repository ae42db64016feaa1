// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// BaseResponse, an answer from the Weibo app; b = errCode.
package com.sina.weibo.sdk.api.a;

public abstract class c {
    public int b;
}
