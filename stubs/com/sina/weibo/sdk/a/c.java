// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// WeiboAuthListener: a(Bundle) = onComplete, a(c.c) = onWeiboException, a() = onCancel.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {
    void a(Bundle values);

    void a(com.sina.weibo.sdk.c.c exception);

    void a();
}
