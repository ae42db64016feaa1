// Stand-in for the QQ Open SDK (com.tencent.tauth / com.tencent.connect, obfuscated names as the
// code calls them; sign-in and share), which cannot be had:
// Tencent, the entry point. It answers as the QQ app of this machine would, signed in as this
// machine's user: login hands the listener {ret 0, openid, access_token, expires_in} (an open id
// made from the machine's user name, and a token that carries it), shareToQQ / shareToQzone end
// in the listener's success {ret 0}. Answers come on the main thread, after the call returns, as
// from the QQ app. Nothing comes back through activity results.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.b.e;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class c {
    /** How long a QQ sign-in lasts, in seconds (90 days). */
    private static final long EXPIRES_IN = 90L * 24 * 3600;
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
    public int a(Activity activity, String scope, final b_2 listener) {
        String openId = hex("qq:" + System.getProperty("user.name"), 16).toUpperCase();
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", openId);
            answer.put("access_token", openId + "." + hex("qq-token:" + openId, 8).toUpperCase());
            answer.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, answer);
        return 0;
    }

    /** shareToQQ */
    public void a(Activity activity, Bundle params, b_2 listener) {
        answer(listener, shared());
    }

    /** shareToQzone */
    public void b(Activity activity, Bundle params, b_2 listener) {
        answer(listener, shared());
    }

    /** onActivityResultData: the answers come straight to the listeners, so no activity result is QQ's. */
    public static boolean a(int requestCode, int resultCode, Intent data, b_2 listener) {
        return false;
    }

    private static JSONObject shared() {
        try {
            return new JSONObject().put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(final b_2 listener, final Object response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(response);
            }
        });
    }

    /** The first bytes of the text's SHA-256, in hex. */
    private static String hex(String text, int bytes) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < bytes; i++) out.append(String.format("%02x", hash[i]));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
