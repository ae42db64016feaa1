/*
 * Maps a Platform to the authorizer that handles it. Weixin and its circle variant share one
 * class, and so do QQ and QZONE.
 */
package com.vv51.vvlive.vvbase.open_api.auth;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;

public class AuthorizerFactory {
    public static Authorizer create(@NonNull Activity activity, @NonNull Platform platform, @NonNull OpenAPIToken token) {
        Authorizer authorizer = null;
        switch (platform) {
            case SINA_WEIBO:
                authorizer = new SinaWeiboAuthorizer(activity, token);
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                authorizer = new WeixinAuthorizer(activity, token);
                break;
            case QQ:
            case QZONE:
                authorizer = new QQAuthorizer(activity, token);
                break;
            // Any other platform falls through, and create returns null, so callers must check the
            // result before calling authorize.
            default:
        }
        return authorizer;
    }
}
