/*
 * Persists one third-party token per platform family in its own private SharedPreferences file
 * under fixed keys, together with the app user id that owns it. writeToken flattens a
 * platform-specific token object into the shared key set, and readToken rebuilds that object and
 * attaches it to the OpenAPIToken wrapper. deleteToken reads the current token before it marks the
 * entry as deleted. All three methods reach the file through openSharedPreferences, which captures
 * the application context the first time it is used.
 */
package com.vv51.vvim.vvbase.open_api.models.token.keeper;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.exception.UserIdInvalidException;
import com.vv51.vvim.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvim.vvbase.open_api.models.token.QQAccessToken;
import com.vv51.vvim.vvbase.open_api.models.token.SinaWeiboToken;
import com.vv51.vvlive.vvbase.open_api.models.token.WeixinToken;

class TokenKeeper {

    // 共用的Key
    public static final String F_TOKEN = "access_token";
    public static final String F_OPENID = "openID";
    public static final String F_USERID = "userID";
    public static final String F_REFRESH_TOKEN = "refresh_token";
    public static final String F_EXPIRES_IN = "expires_in";
    public static final String F_SCOPE = "scope";

    // SharedPreferences
    private static final String KEY_OPEN_WEIXIN = "weixin_token";
    private static final String KEY_OPEN_QQ = "qq_token";
    private static final String KEY_OPEN_SINA_WEIBO = "sina_weibo_token";

    /**
     * Cached application context, filled on the first openSharedPreferences call and reused on
     * every later call.
     */
    private static Context ctx;

    /**
     * 保存Application上下文
     * @param context - 上下文
     */
    private static void init(Context context) {
        ctx = context.getApplicationContext();
    }

    private static SharedPreferences openSharedPreferences(Platform type) {
        if (ctx == null) init(AppCore.getInstance().getContext());
        SharedPreferences preferences = null;
        // QQ and QZONE share one file, as do WEIXIN and WEIXIN_CIRCLE, so a token saved for one is
        // read back for the other; any other platform leaves preferences null.
        switch (type) {
            case QQ:
            case QZONE:
                preferences = ctx.getSharedPreferences(KEY_OPEN_QQ, Context.MODE_PRIVATE);
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                preferences = ctx.getSharedPreferences(KEY_OPEN_WEIXIN, Context.MODE_PRIVATE);
                break;
            case SINA_WEIBO:
                preferences = ctx.getSharedPreferences(KEY_OPEN_SINA_WEIBO, Context.MODE_PRIVATE);
                break;
        }
        return preferences;
    }

    /**
     * 读取Token
     * 当userID不一致或者没有Token时，会抛出OpenAPITokenException
     *
     * @param token OpenAPI类型Token存储类
     * @param userID 用户id
     */
    public static void readToken(@NonNull OpenAPIToken token, long userID) {
        SharedPreferences preferences = openSharedPreferences(token.getType());
        // A missing entry reads as -1 and a deleted one as -2, so both fail this check for any
        // positive userID and throw before a token is built.
        if (preferences.getLong(F_USERID, -1) != userID) throw new UserIdInvalidException(token.getType());
        String access_token = preferences.getString(F_TOKEN, "");
        long expires_in = preferences.getLong(F_EXPIRES_IN, -1);
        String openID = preferences.getString(F_OPENID, "");
        String refresh_token = preferences.getString(F_REFRESH_TOKEN, "");
        String scope = preferences.getString(F_SCOPE, "");


        switch (token.getType()) {
            case QQ:
            case QZONE:
                QQAccessToken qqAccessToken = new QQAccessToken();
                qqAccessToken.setOpenId(openID);
                // The stored value is treated as an absolute time in milliseconds and turned into
                // remaining seconds, e.g. a value 3,600,000 ms after now gives 3600.
                qqAccessToken.setQQAccessToken(access_token, (expires_in - System.currentTimeMillis())/1000);

                token.setToken(qqAccessToken);
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                WeixinToken weixinToken = new WeixinToken();
                weixinToken.setAccess_token(access_token);
                // WeChat and Weibo get the stored expiry back unchanged, with no conversion.
                weixinToken.setExpires_in(expires_in);
                weixinToken.setOpenid(openID);
                weixinToken.setRefresh_token(refresh_token);
                weixinToken.setScope(scope);

                token.setToken(weixinToken);
                break;
            case SINA_WEIBO:
                SinaWeiboToken weiboToken = new SinaWeiboToken();
                weiboToken.setUid(openID);
                weiboToken.setExpiresTime(expires_in);
                weiboToken.setRefreshToken(refresh_token);
                weiboToken.setToken(access_token);

                token.setToken(weiboToken);
                break;
        }
    }

    /**
     * 写入Token
     * @param token Token
     * @param userID 用户id
     */
    public static void writeToken(@NonNull OpenAPIToken token, long userID) {
        SharedPreferences preferences = openSharedPreferences(token.getType());

        // These defaults match what readToken uses for absent keys, so fields a platform lacks,
        // such as scope for QQ and Weibo, are stored as empty or -1.
        String access_token = "";
        long expires_in = -1;
        String openID = "";
        String refresh_token = "";
        String scope = "";

        switch (token.getType()) {
            case QQ:
            case QZONE:
                // The cast assumes the wrapped token matches the wrapper's platform type; a
                // mismatch throws ClassCastException.
                QQAccessToken qqAccessToken = (QQAccessToken) token.getToken();
                access_token = qqAccessToken.getAccessToken();
                expires_in = qqAccessToken.getExpires_in();
                openID = qqAccessToken.getOpenId();
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                WeixinToken weixinToken = (WeixinToken) token.getToken();
                access_token = weixinToken.getAccess_token();
                expires_in = weixinToken.getExpires_in();
                openID = weixinToken.getOpenid();
                refresh_token = weixinToken.getRefresh_token();
                scope = weixinToken.getScope();
                break;
            case SINA_WEIBO:
                SinaWeiboToken weiboToken = (SinaWeiboToken) token.getToken();
                access_token = weiboToken.getToken();
                expires_in = weiboToken.getExpiresTime();
                openID = weiboToken.getUid();
                refresh_token = weiboToken.getRefreshToken();
                break;
        }

        // All six keys are rewritten in one edit, which replaces any earlier entry, including a
        // previous owner's userID; apply writes to disk asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(F_USERID, userID);
        editor.putString(F_TOKEN, access_token);
        editor.putLong(F_EXPIRES_IN, expires_in);
        editor.putString(F_OPENID, openID);
        editor.putString(F_REFRESH_TOKEN, refresh_token);
        editor.putString(F_SCOPE, scope);
        editor.apply();
    }

    /**
     * 删除Token
     * 注意，userID为-2
     * @param type OpenAPI平台类型
     * @return 删除之前的token
     */
    public static OpenAPIToken deleteToken(Platform type, long userID) {
        SharedPreferences preferences = openSharedPreferences(type);
        // readToken runs first so that a mismatched or missing userID throws before anything is
        // changed, and so that the previous token can be returned.
        OpenAPIToken token = new OpenAPIToken(type);
        readToken(token, userID);

        SharedPreferences.Editor editor = preferences.edit();
        // Only the owner id is overwritten, and the token fields stay on disk but can no longer be
        // read, since -2 never matches a valid userID; commit writes synchronously.
        editor.putLong(F_USERID, -2);
        editor.commit();

        return token;
    }
}
