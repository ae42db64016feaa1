/*
 * Performs Sina Weibo login. The constructor requires a configured Weibo entry and builds
 * weiboAuth from appId, appKey and redirectUri. authorize stores the listener and passes
 * weiboListener to weiboAuth. OpenApiManager must forward activity results to onActivityResult,
 * which hands them to weiboAuth. Success and error are posted to the UI thread with error type
 * 5003; cancel calls the listener directly.
 */
package com.vv51.vvlive.vvbase.open_api.platform.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.token.SinaWeiboToken;

class SinaWeiboAuthHandler extends BasePlatformHandler implements ActivityResultHandler {
    private final com.sina.weibo.sdk.a.a.a_2 weiboAuth;
    private final com.sina.weibo.sdk.a.c weiboListener = new com.sina.weibo.sdk.a.c() {
        @Override
        public void a(Bundle bundle) {
            try {
                com.sina.weibo.sdk.a.b_2 token = com.sina.weibo.sdk.a.b_2.a(bundle);
                // The value read through e() is divided by 1000 and stored back before wrapping,
                // e.g. 7200000 becomes 7200.
                token.a(token.e() / 1000);
                SinaWeiboToken weiboToken = new SinaWeiboToken(token);
                getActivity().runOnUiThread(new TokenSuccessRunnable(getPlatform(), new OpenAPIToken<SinaWeiboToken>(getPlatform(), weiboToken), listener));
            } catch (Exception e) {
                // Any failure while turning the bundle into a token is reported as 5003 with the
                // exception.
                getActivity().runOnUiThread(new AuthErrorRunnable(getPlatform(), e, listener, 5003));
            }
        }

        @Override
        public void a(com.sina.weibo.sdk.c.c error) {
            getActivity().runOnUiThread(new AuthErrorRunnable(getPlatform(), error, listener, 5003));
        }

        @Override
        public void a() {
            listener.onCancel(getPlatform());
        }
    };

    public SinaWeiboAuthHandler(Activity activity) {
        super(activity);
        PlatformConfig.SinaWeiboConfig weiBoConfig = (PlatformConfig.SinaWeiboConfig) requireConfig(getPlatform());
        weiboAuth = new com.sina.weibo.sdk.a.a.a_2(getActivity(), new com.sina.weibo.sdk.a.a_2(getActivity(), weiBoConfig.appId, weiBoConfig.appKey, weiBoConfig.redirectUri));
    }

    @Override
    public void authorize(AuthListener listener) {
        // Uses the inherited listener field, which all three weiboListener callbacks read.
        this.listener = listener;
        weiboAuth.a(weiboListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        weiboAuth.a(requestCode, resultCode, data);
    }

    @Override
    public Platform getPlatform() {
        return Platform.SINA_WEIBO;
    }
}
