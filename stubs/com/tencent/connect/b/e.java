// Stand-in for the QQ Open SDK (com.tencent.tauth / com.tencent.connect, obfuscated names as the
// code calls them; sign-in and share), which cannot be had:
// QQToken, the signed-in user's token.
package com.tencent.connect.b;

public class e {
    private final String appId;
    private String accessToken;
    private String openId;
    private long expireTimeMillis;
    private int authSource;

    public e(String appId) {
        this.appId = appId;
    }

    /** isSessionValid: a token that has not expired */
    public boolean a() {
        return accessToken != null && System.currentTimeMillis() < expireTimeMillis;
    }

    /** setAccessToken; expiresIn is in seconds */
    public void a(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        expireTimeMillis = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    /** getAppId */
    public String b() {
        return appId;
    }

    /** getAccessToken */
    public String c() {
        return accessToken;
    }

    /** getOpenId */
    public String d() {
        return openId;
    }

    /** setOpenId */
    public void a(String openId) {
        this.openId = openId;
    }

    /** getAuthSource */
    public int e() {
        return authSource;
    }

    /** setAuthSource */
    public void a(int authSource) {
        this.authSource = authSource;
    }

    /** getExpireTime, in milliseconds */
    public long f() {
        return expireTimeMillis;
    }
}
