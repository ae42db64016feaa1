// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// Oauth2AccessToken, the signed-in user's token.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public class b_2 {
    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    /** parseAccessToken: uid, access_token, refresh_token and expires_in (seconds from now). */
    public static b_2 a(Bundle bundle) {
        b_2 accessToken = new b_2();
        accessToken.a(bundle.getString("uid", ""));
        accessToken.b(bundle.getString("access_token", ""));
        accessToken.c(bundle.getString("refresh_token", ""));
        String expiresIn = bundle.getString("expires_in");
        if (expiresIn != null && expiresIn.length() > 0 && !"0".equals(expiresIn)) {
            accessToken.a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
        }
        return accessToken;
    }

    /** getUid */
    public String b() {
        return uid;
    }

    /** setUid */
    public void a(String uid) {
        this.uid = uid;
    }

    /** getToken */
    public String c() {
        return token;
    }

    /** setToken */
    public void b(String token) {
        this.token = token;
    }

    /** getRefreshToken */
    public String d() {
        return refreshToken;
    }

    /** setRefreshToken */
    public void c(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /** getExpiresTime */
    public long e() {
        return expiresTime;
    }

    /** setExpiresTime */
    public void a(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
