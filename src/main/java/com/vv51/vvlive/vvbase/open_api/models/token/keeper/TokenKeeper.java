/*
 * Stores one token per platform group in SharedPreferences, keyed by field name, together with the
 * user id that owns it. writeToken flattens a platform token into six fields, and readToken checks
 * the stored user id and rebuilds the platform token into the passed OpenAPIToken. deleteToken
 * reads the entry and then marks it as owned by nobody. QQ and QZONE share one file, and so do
 * WEIXIN and WEIXIN_CIRCLE.
 */
package com.vv51.vvlive.vvbase.open_api.models.token.keeper;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.exception.UserIdInvalidException;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.token.QQAccessToken;
import com.vv51.vvlive.vvbase.open_api.models.token.SinaWeiboToken;
import com.vv51.vvlive.vvbase.open_api.models.token.WeixinToken;

class TokenKeeper {

    /**
     * Field names written into each preference file; writeToken leaves scope empty for Weibo and
     * QQ, and leaves the refresh token empty for QQ.
     */
    public static final String F_EXPIRES_IN = "expires_in";
    public static final String F_OPENID = "openID";
    public static final String F_REFRESH_TOKEN = "refresh_token";
    public static final String F_SCOPE = "scope";
    public static final String F_TOKEN = "access_token";
    public static final String F_USERID = "userID";

    private static final String KEY_OPEN_QQ = "qq_token";
    private static final String KEY_OPEN_SINA_WEIBO = "sina_weibo_token";
    private static final String KEY_OPEN_WEIXIN = "weixin_token";

    private static Context ctx;

    private static void init(Context context) {
        // Keeps the application context rather than the given one, so the static field does not
        // hold on to a shorter-lived context.
        ctx = context.getApplicationContext();
    }

    private static SharedPreferences openSharedPreferences(Platform type) {
        if (ctx == null) init(AppCore.getInstance().getContext());
        // A platform outside the three groups leaves sp null, and every caller then fails with
        // NullPointerException on first use.
        SharedPreferences sp = null;
        switch (type) {
            case SINA_WEIBO: {
                sp = ctx.getSharedPreferences(KEY_OPEN_SINA_WEIBO, Context.MODE_PRIVATE);
                break;
            }
            case QQ:
            case QZONE: {
                sp = ctx.getSharedPreferences(KEY_OPEN_QQ, Context.MODE_PRIVATE);
                break;
            }
            case WEIXIN:
            case WEIXIN_CIRCLE: {
                sp = ctx.getSharedPreferences(KEY_OPEN_WEIXIN, Context.MODE_PRIVATE);
                break;
            }
        }
        return sp;
    }

    public static void readToken(@NonNull OpenAPIToken token, long userId) {
        SharedPreferences sharedPreferences = openSharedPreferences(token.getType());
        // The default of -1 makes a file that was never written fail this check for any positive
        // user id, and so does a deleted entry marked -2, so reading throws instead of returning
        // empty fields.
        if (sharedPreferences.getLong(F_USERID, -1) != userId) {
            throw new UserIdInvalidException(token.getType());
        }

        String accessToken = sharedPreferences.getString(F_TOKEN, "");
        long expiresIn = sharedPreferences.getLong(F_EXPIRES_IN, -1);
        String openId = sharedPreferences.getString(F_OPENID, "");
        String refreshToken = sharedPreferences.getString(F_REFRESH_TOKEN, "");
        String scope = sharedPreferences.getString(F_SCOPE, "");

        switch (token.getType()) {
            case SINA_WEIBO: {
                SinaWeiboToken sinaWeiboToken = new SinaWeiboToken();
                sinaWeiboToken.setUid(openId);
                sinaWeiboToken.setExpiresTime(expiresIn);
                sinaWeiboToken.setRefreshToken(refreshToken);
                sinaWeiboToken.setToken(accessToken);
                token.setToken(sinaWeiboToken);
                break;
            }
            case QQ:
            case QZONE: {
                QQAccessToken qqAccessToken = new QQAccessToken();
                qqAccessToken.setOpenId(openId);
                // The stored expiry is taken here as epoch milliseconds and turned into seconds
                // left: a stored 90000 with the clock at 30000 gives (90000 - 30000) / 1000 = 60.
                long diffTime = (expiresIn - System.currentTimeMillis()) / 1000;
                qqAccessToken.setQQAccessToken(accessToken, diffTime);
                token.setToken(qqAccessToken);
                break;
            }
            case WEIXIN:
            case WEIXIN_CIRCLE: {
                WeixinToken weixinToken = new WeixinToken();
                weixinToken.setAccess_token(accessToken);
                weixinToken.setExpires_in(expiresIn);
                weixinToken.setOpenid(openId);
                weixinToken.setRefresh_token(refreshToken);
                weixinToken.setScope(scope);
                token.setToken(weixinToken);
                break;
            }
        }
    }

    public static void writeToken(@NonNull OpenAPIToken token, long userId) {
        SharedPreferences sharedPreferences = openSharedPreferences(token.getType());
        String accessToken = "";
        long expiresIn = -1;
        String openId = "";
        String refreshToken = "";
        String scope = "";
        // The cast happens before any write, so an unset or mismatched token throws and leaves the
        // file unchanged.
        switch (token.getType()) {
            case SINA_WEIBO: {
                SinaWeiboToken sinaWeiboToken = (SinaWeiboToken) token.getToken();
                accessToken = sinaWeiboToken.getToken();
                expiresIn = sinaWeiboToken.getExpiresTime();
                openId = sinaWeiboToken.getUid();
                refreshToken = sinaWeiboToken.getRefreshToken();
                scope = "";
                break;
            }
            case QQ:
            case QZONE: {
                QQAccessToken qqAccessToken = (QQAccessToken) token.getToken();
                accessToken = qqAccessToken.getAccessToken();
                expiresIn = qqAccessToken.getExpires_in();
                openId = qqAccessToken.getOpenId();
                refreshToken = "";
                scope = "";
                break;
            }
            case WEIXIN:
            case WEIXIN_CIRCLE: {
                WeixinToken weixinToken = (WeixinToken) token.getToken();
                accessToken = weixinToken.getAccess_token();
                expiresIn = weixinToken.getExpires_in();
                openId = weixinToken.getOpenid();
                refreshToken = weixinToken.getRefresh_token();
                scope = weixinToken.getScope();
                break;
            }
        }

        // The owner id is saved with the fields so that readToken can refuse them to another user;
        // apply saves asynchronously, whereas deleteToken uses commit, which writes synchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(F_USERID, userId);
        editor.putString(F_TOKEN, accessToken);
        editor.putLong(F_EXPIRES_IN, expiresIn);
        editor.putString(F_OPENID, openId);
        editor.putString(F_REFRESH_TOKEN, refreshToken);
        editor.putString(F_SCOPE, scope);
        editor.apply();
    }

    public static OpenAPIToken deleteToken(Platform type, long userId) {
        SharedPreferences sharedPreferences = openSharedPreferences(type);
        OpenAPIToken token = new OpenAPIToken(type);
        // Throws UserIdInvalidException, with nothing changed, when the entry is not owned by
        // userId.
        readToken(token, userId);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the owner is overwritten with -2; the token fields stay in the file, but later
        // reads fail the owner check because OpenAPIAccessTokenKeeper passes only positive ids.
        editor.putLong(F_USERID, -2);
        editor.commit();
        return token;
    }
}
