// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// IWeiboShareAPI: a() = isWeiboAppInstalled, b() = isWeiboAppSupportAPI, c() =
// getWeiboAppSupportAPI, d() = registerApp, a(Activity, request) = sendRequest,
// a(Intent, handler) = handleWeiboResponse.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Intent;

public interface f {
    boolean a();

    boolean b();

    int c();

    boolean d();

    boolean a(Activity activity, g request);

    boolean a(Activity activity, i request);

    boolean a(Intent intent, e.a_2 handler);
}
