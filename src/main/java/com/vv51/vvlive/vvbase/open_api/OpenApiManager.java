/*
 * Starts third-party login and sharing, then routes the platform SDKs' later callbacks back to the
 * operation that started them. authorize and share build a per-platform handler and keep it in a
 * field. The host activity must then forward the activity result, Weibo response or WeChat
 * response to the matching on* method, which hands it on and clears the field. Only one login and
 * one share are tracked at a time.
 */
package com.vv51.vvlive.vvbase.open_api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.vv51.vvlive.vvbase.open_api.platform.auth.AuthListener;
import com.vv51.vvlive.vvbase.open_api.platform.auth.ActivityResultHandler;
import com.vv51.vvlive.vvbase.open_api.platform.auth.PlatformHandlerFactory;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareAction;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareActions;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;
import com.vv51.vvlive.vvbase.open_api.auth.AuthorizerFactory;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;

public class OpenApiManager {
    /**
     * Login handler awaiting its result; set by authorize and cleared once an activity result or
     * WeChat response has been routed.
     */
    private ActivityResultHandler authHandler;
    /**
     * Share action awaiting its result; set by share and cleared after a QQ or WeChat result.
     */
    private ShareAction shareHandler;

    public static OpenApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private OpenApiManager() {
    }

    /**
     * 授权
     */
    public void authorize(Activity activity, Platform platform, AuthListener listener) {
        authHandler = PlatformHandlerFactory.createHandler(activity, platform);
        authHandler.authorize(listener);
    }

    /**
     * 验证授权信息
     */
    public void authorizeWithToken(Activity activity, Platform platform,
                                   OpenAPIToken token, com.vv51.vvlive.vvbase.open_api.auth.AuthListener listener) {
        AuthorizerFactory.create(activity, platform, token).authorize(listener);
    }

    /**
     * 发送分享
     */
    public void share(Activity activity, Platform platform, OpenAPIShareObject shareObject, ShareCallback callback) {
        shareHandler = ShareActions.createAction(activity, platform);
        shareHandler.share(shareObject, callback);
    }

    /**
     * 平台是否可用
     */
    public boolean isShareAvailable(Activity activity, Platform platform) {
        // Builds an action that is never stored, so a share still pending in shareHandler is left
        // alone.
        return ShareActions.createAction(activity, platform).isAvailable();
    }

    /**
     * 回调
     */

    public void onAuthActivityResult(Activity activity, int requestCode, int resultCode, Intent intent, AuthListener listener) {
        if (authHandler != null) {
            // Only the three-argument onActivityResult is called here. Of the handlers shown,
            // Weibo overrides it, while QQ and WeChat keep the empty base version.
            authHandler.onActivityResult(requestCode, resultCode, intent);
        }
        // QQ results are finished in this second step. A stored QQ handler is reused, a stored
        // handler for another platform ends the call, and with none stored a new QqAuthHandler is
        // made.
        PlatformHandlerFactory.handleActivityResult(authHandler, activity, requestCode, resultCode, intent, listener);
        authHandler = null;
    }

    public void onShareActivityResult(Activity activity, int requestCode, int resultCode, Intent intent, ShareCallback callback) {
        ShareActions.shareQq(shareHandler, activity, requestCode, resultCode, intent, callback);
        shareHandler = null;
    }

    public void onSinaWeiboResponse(Activity activity, com.sina.weibo.sdk.api.a.c response, ShareCallback listener) {
        ShareActions.shareWeibo(shareHandler, activity, response, listener);
    }

    public void onWeixinResponse(Activity activity, BaseResp response, ShareCallback listener) {
        if (authHandler != null) {
            // WeixinAuthHandler always reports WEIXIN, so a login started for either WeChat
            // platform passes this check. The stored handler is cleared either way.
            if (authHandler.getPlatform() == Platform.WEIXIN || authHandler.getPlatform() == Platform.WEIXIN_CIRCLE) {
                authHandler.onWeixinResponse(response);
            }
            authHandler = null;
        }
        ShareActions.shareWeChat(shareHandler, activity, response, listener);
        shareHandler = null;
    }

    public static final class SingletonHolder {
        public static final OpenApiManager INSTANCE = new OpenApiManager();
    }
}
