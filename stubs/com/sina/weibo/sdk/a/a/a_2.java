// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// SsoHandler. No Weibo app or Weibo server is reachable here, so authorizing ends at once in
// the listener's exception callback.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

public class a_2 {
    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
    }

    /** authorize */
    public void a(com.sina.weibo.sdk.a.c listener) {
        listener.a(new com.sina.weibo.sdk.c.c("Weibo is not available"));
    }

    /** authorizeCallBack: no Weibo activity ever answers. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
