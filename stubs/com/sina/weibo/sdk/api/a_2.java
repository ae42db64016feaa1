// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// WeiboMessage, one shared object (a).
package com.sina.weibo.sdk.api;

public class a_2 {
    public BaseMediaObject a;
}
