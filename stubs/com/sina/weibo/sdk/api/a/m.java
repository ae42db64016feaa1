// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// WeiboShareSDK. It answers as the Weibo app of this machine would: installed, supporting the
// multi-message API; a share request comes back to the app's WBEntryActivity as shared, and
// handleWeiboResponse hands that answer to the app's response handler.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class m {
    /** The API level of the Weibo app here (multi-message shares start at 10351). */
    private static final int SUPPORTED_API = 10351;

    /** createWeiboAPI */
    public static f a(Context context, String appKey) {
        return new f() {
            @Override
            public boolean a() {
                return true;
            }

            @Override
            public boolean b() {
                return true;
            }

            @Override
            public int c() {
                return SUPPORTED_API;
            }

            @Override
            public boolean d() {
                return true;
            }

            @Override
            public boolean a(Activity activity, g request) {
                return answer(activity, request.a);
            }

            @Override
            public boolean a(Activity activity, i request) {
                return answer(activity, request.a);
            }

            @Override
            public boolean a(Intent intent, e.a_2 handler) {
                if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) return false;
                SendMessageToWeiboResponse response = new SendMessageToWeiboResponse();
                response.b = intent.getIntExtra("_weibo_resp_errcode", 2);
                response.transaction = intent.getStringExtra("_weibo_transaction");
                handler.a(response);
                return true;
            }
        };
    }

    /** The Weibo app shares and returns to the app's WBEntryActivity with its answer. */
    private static boolean answer(Activity activity, String transaction) {
        activity.startActivity(new Intent().setClassName(activity.getPackageName(), activity.getPackageName() + ".weiboapi.WBEntryActivity")
                .putExtra("_weibo_resp_errcode", 0)
                .putExtra("_weibo_transaction", transaction));
        return true;
    }
}
