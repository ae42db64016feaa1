// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// SsoHandler. It answers as the Weibo app of this machine would, signed in as this machine's
// user: authorize hands the listener uid (a number made from the machine's user name),
// access_token (which carries the uid), refresh_token and expires_in, on the main thread after
// the call returns. Nothing comes back through activity results.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class a_2 {
    /** How long a Weibo sign-in lasts, in seconds (30 days). */
    private static final long EXPIRES_IN = 30L * 24 * 3600;

    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
    }

    /** authorize */
    public void a(final com.sina.weibo.sdk.a.c listener) {
        byte[] hash = sha256("weibo:" + System.getProperty("user.name"));
        String uid = String.valueOf(5000000000L + new BigInteger(1, hash).mod(BigInteger.valueOf(1000000000L)).longValue());
        final Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", uid + "." + hex(sha256("weibo-token:" + uid), 12));
        values.putString("refresh_token", uid + "." + hex(sha256("weibo-refresh:" + uid), 12));
        values.putString("expires_in", String.valueOf(EXPIRES_IN));
        new Handler(Looper.getMainLooper()).post(() -> listener.a(values));
    }

    /** authorizeCallBack: the answer comes straight to the listener, so no activity result is Weibo's. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes, int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) out.append(String.format("%02x", bytes[i]));
        return out.toString();
    }
}
