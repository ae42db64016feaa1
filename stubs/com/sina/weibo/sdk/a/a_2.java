// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// AuthInfo, the app's key, redirect URL and scope.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class a_2 {
    final String appKey;
    final String redirectUrl;
    final String scope;

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
