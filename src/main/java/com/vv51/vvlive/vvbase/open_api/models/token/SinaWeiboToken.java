/*
 * Adapts a Weibo token object to named accessors. Each getter and setter forwards to one call on
 * the wrapped object, which the no-argument constructor creates empty and setSinaToken may
 * replace.
 */
package com.vv51.vvlive.vvbase.open_api.models.token;

import com.sina.weibo.sdk.a.b_2;

public class SinaWeiboToken {
    private b_2 token;

    public SinaWeiboToken() {
        token = new b_2();
    }

    public SinaWeiboToken(b_2 token) {
        this.token = token;
    }

    public b_2 getSinaToken() {
        return token;
    }

    public void setSinaToken(b_2 accessToken) {
        // After replacement, later setUid or setToken calls write to the new object; a null here
        // makes every other accessor throw NullPointerException.
        this.token = accessToken;
    }

    public String getUid() {
        return token.b();
    }

    public void setUid(String uid) {
        this.token.a(uid);
    }

    public String getToken() {
        return token.c();
    }

    public void setToken(String accessToken) {
        this.token.b(accessToken);
    }

    public String getRefreshToken() {
        return token.d();
    }

    public void setRefreshToken(String refreshToken) {
        this.token.c(refreshToken);
    }

    public long getExpiresTime() {
        return token.e();
    }

    public void setExpiresTime(long expiresTime) {
        token.a(expiresTime);
    }
}
