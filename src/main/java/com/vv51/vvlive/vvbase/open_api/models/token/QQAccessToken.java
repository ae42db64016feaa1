/*
 * Wraps a token object, either passed in or created from the app id in the QQ platform config, and
 * maps named getters and setters onto its calls. The union id is held only in this class and is
 * never passed to the wrapped object.
 */
package com.vv51.vvlive.vvbase.open_api.models.token;

import com.tencent.connect.b.e;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;

public class QQAccessToken {
    private e token;
    private String unionId;

    public QQAccessToken() {
        // Casts the QQ entry of PlatformConfig to QqConfig, so that entry must be registered as
        // that class before this constructor runs.
        PlatformConfig.QqConfig qqConfig = (PlatformConfig.QqConfig) PlatformConfig.getConfig(Platform.QQ);
        token = new e(qqConfig.appId);
    }

    public QQAccessToken(e token) {
        this.token = token;
    }

    public e getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.a();
    }

    public String getQQAccessToken() {
        return getQQToken().c();
    }

    public void setQQAccessToken(String token, long expiresIn) {
        // The expiry is passed on as the decimal string of the given value.
        this.token.a(token, String.valueOf(expiresIn));
    }

    public String getAccessToken() {
        return token.c();
    }

    /**
     * Makes the same call as getExpireTimeInSecond; OpenAPIToken.isTokenValid reads this value as
     * epoch seconds, and TokenKeeper.writeToken stores it.
     */
    public long getExpires_in() {
        return token.f();
    }

    public String getOpenId() {
        return token.d();
    }

    public void setOpenId(String openId) {
        token.a(openId);
    }

    public int getAuthSource() {
        return token.e();
    }

    public void setAuthSource(int source) {
        token.a(source);
    }

    public long getExpireTimeInSecond() {
        return token.f();
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
