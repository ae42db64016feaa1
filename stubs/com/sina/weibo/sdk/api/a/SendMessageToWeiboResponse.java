// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// the Weibo app's answer to a share request; b = errCode (0 shared, 1 cancelled, 2 failed).
package com.sina.weibo.sdk.api.a;

public class SendMessageToWeiboResponse extends c {
    public String transaction;
}
