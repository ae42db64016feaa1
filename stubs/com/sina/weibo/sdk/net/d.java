// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// RequestListener: a(String) = onComplete, a(c.c) = onWeiboException.
package com.sina.weibo.sdk.net;

public interface d {
    void a(String response);

    void a(com.sina.weibo.sdk.c.c exception);
}
