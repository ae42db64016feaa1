// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// SendMessageToWeiboRequest: a = transaction, b = the message.
package com.sina.weibo.sdk.api.a;

public class g {
    public String a;
    public com.sina.weibo.sdk.api.a_2 b;
}
