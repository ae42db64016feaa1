// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// AsyncWeiboRunner. The Weibo server is not reachable from here, so a request ends at once in
// the listener's exception callback.
package com.sina.weibo.sdk.net;

import android.content.Context;

public class a_2 {
    public a_2(Context context) {
    }

    /** requestAsync */
    public void a(String url, f params, String httpMethod, d listener) {
        listener.a(new com.sina.weibo.sdk.c.c("Weibo is not available"));
    }
}
