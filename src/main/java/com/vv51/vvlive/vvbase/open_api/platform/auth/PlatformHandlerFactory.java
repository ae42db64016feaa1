/*
 * Maps a Platform to its login handler and finishes QQ activity results. Both WeChat platforms
 * share WeixinAuthHandler, and both QQ platforms share QqAuthHandler. VV_FRIEND_CIRCLE matches no
 * case, so createHandler returns null for it.
 */
package com.vv51.vvlive.vvbase.open_api.platform.auth;

import android.app.Activity;
import android.content.Intent;

import com.vv51.vvlive.vvbase.open_api.Platform;

public class PlatformHandlerFactory {
    public static ActivityResultHandler createHandler(Activity activity, Platform platform) {
        ActivityResultHandler resultHandler = null;
        switch (platform) {
            case SINA_WEIBO:
                resultHandler = new SinaWeiboAuthHandler(activity);
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                resultHandler = new WeixinAuthHandler(activity);
                break;
            case QQ:
            case QZONE:
                resultHandler = new QqAuthHandler(activity);
                break;
        }
        return resultHandler;
    }

    /**
     * A non-QQ handler means the result belongs to another login and is left alone. A null handler
     * gets a fresh QqAuthHandler built from the activity, so the shared c instance and the passed
     * listener still receive the result.
     */
    public static void handleActivityResult(ActivityResultHandler handler, Activity activity, int requestCode, int resultCode, Intent intent, AuthListener listener) {
        QqAuthHandler qqAuthHandler = null;
        if (handler != null) {
            if (handler instanceof QqAuthHandler) {
                qqAuthHandler = (QqAuthHandler) handler;
            } else {
                return;
            }
        } else {
            qqAuthHandler = new QqAuthHandler(activity);
        }

        qqAuthHandler.onActivityResult(requestCode, resultCode, intent, listener);
    }
}
