// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// WeiboShareSDK. No Weibo app is installed here: it supports no API, no request reaches it and
// no answer comes back.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class m {
    /** createWeiboAPI */
    public static f a(Context context, String appKey) {
        return new f() {
            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean b() {
                return false;
            }

            @Override
            public int c() {
                return 0;
            }

            @Override
            public boolean d() {
                return false;
            }

            @Override
            public boolean a(Activity activity, g request) {
                return false;
            }

            @Override
            public boolean a(Activity activity, i request) {
                return false;
            }

            @Override
            public boolean a(Intent intent, e.a_2 handler) {
                return false;
            }
        };
    }
}
