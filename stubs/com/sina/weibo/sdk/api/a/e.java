// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// IWeiboHandler; a_2 = Response, a(c) = onResponse.
package com.sina.weibo.sdk.api.a;

public interface e {
    interface a_2 {
        void a(c response);
    }
}
