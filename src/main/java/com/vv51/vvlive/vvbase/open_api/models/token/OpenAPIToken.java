/*
 * Holds a platform tag and a platform-specific token object, and judges whether the token is still
 * valid by reading an expiry from that object according to the platform.
 */
package com.vv51.vvlive.vvbase.open_api.models.token;

import com.vv51.vvlive.vvbase.open_api.Platform;

public class OpenAPIToken<T> {
    private T token;
    private final Platform type;

    public OpenAPIToken(Platform type) {
        this.type = type;
    }

    public OpenAPIToken(Platform type, T token) {
        this.type = type;
        this.token = token;
    }

    public Platform getType() {
        return type;
    }

    public T getToken() {
        return token;
    }

    public void setToken(T token) {
        this.token = token;
    }

    public boolean isTokenValid() {
        // Each case casts the held token to the class matching the platform, so an unset token
        // throws NullPointerException and a mismatched one throws ClassCastException; any platform
        // outside these cases keeps time at 0, so the method returns false.
        long time = 0;
        switch (getType()) {
            case SINA_WEIBO: {
                SinaWeiboToken sinaWeiboToken = (SinaWeiboToken) getToken();
                time = sinaWeiboToken.getExpiresTime();
                break;
            }
            case QQ:
            case QZONE: {
                QQAccessToken qqAccessToken = (QQAccessToken) getToken();
                time = qqAccessToken.getExpires_in();
                break;
            }
            case WEIXIN:
            case WEIXIN_CIRCLE: {
                WeixinToken weixinToken = (WeixinToken) getToken();
                time = weixinToken.getExpires_in();
                break;
            }
        }
        // The expiry is read as seconds since the epoch and scaled to milliseconds: a time of 5
        // becomes 5000 ms, which is long past, so the result is false.
        return time * 1000 > System.currentTimeMillis();
    }
}
