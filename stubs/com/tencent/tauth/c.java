// Stand-in for the QQ Open SDK (com.tencent.tauth / com.tencent.connect, obfuscated names as the
// code calls them; sign-in and share), which cannot be had:
// Tencent, the entry point. No QQ app or QQ server is reachable here, so sign-in and share end
// at once in the listener's error callback; the token set on it is kept.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.b.e;

public class c {
    /** The error every call to QQ ends with here. */
    static final d UNAVAILABLE = new d(-6, "QQ is not available", null);
    private final e token;

    private c(String appId) {
        token = new e(appId);
    }

    /** createInstance */
    public static c a(String appId, Context context) {
        return new c(appId);
    }

    /** setOpenId */
    public void a(String openId) {
        token.a(openId);
    }

    /** setAccessToken */
    public void a(String accessToken, String expiresIn) {
        token.a(accessToken, expiresIn);
    }

    /** getQQToken */
    public e b() {
        return token;
    }

    /** login */
    public int a(Activity activity, String scope, b_2 listener) {
        listener.a(UNAVAILABLE);
        return -1;
    }

    /** shareToQQ */
    public void a(Activity activity, Bundle params, b_2 listener) {
        listener.a(UNAVAILABLE);
    }

    /** shareToQzone */
    public void b(Activity activity, Bundle params, b_2 listener) {
        listener.a(UNAVAILABLE);
    }

    /** onActivityResultData: no QQ activity ever answers, so there is no result to hand on. */
    public static boolean a(int requestCode, int resultCode, Intent data, b_2 listener) {
        return false;
    }
}
