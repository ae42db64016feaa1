/*
 * Fetches the Weixin user profile for a Weixin token over HTTP and reports it through an
 * AuthListener. The request URL is fixed in the constructor from the token. authorize enqueues a
 * request on the shared OkHttp client, parses the response body with Gson into a WeixinUser and
 * posts it to the UI thread as success. Transport errors, read or parse failures and exceptions
 * while building the request are all posted as failures.
 */
package com.vv51.vvlive.vvbase.open_api.auth;

import android.app.Activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.token.WeixinToken;
import com.vv51.vvlive.vvbase.open_api.models.user.OpenAPIUser;
import com.vv51.vvlive.vvbase.open_api.models.user.WeixinUser;

import com.google.gson.Gson;

import java.io.IOException;

class WeixinAuthorizer extends AuthBase implements Authorizer {
    private final String url;
    /**
     * Keeps the token with its WeixinToken type, so the constructor can read its fields and the
     * success path can pass it on without the cast the base getter would need.
     */
    private final OpenAPIToken<WeixinToken> token2;
    private AuthListener callback;

    public WeixinAuthorizer(Activity activity, OpenAPIToken<WeixinToken> token) {
        super(activity, token);
        token2 = token;

        WeixinToken token1 = token2.getToken();
        // For access token abc and openid o1, this yields the path
        // /sns/userinfo?access_token=abc&openid=o1 on the default host or on the host set by the
        // weixin.api.server system property. Because it is built once, later changes to the
        // property or the token do not affect this instance.
        url = String.format(System.getProperty("weixin.api.server", "https://api.weixin.qq.com") + "/sns/userinfo?access_token=%s&openid=%s", token1.getAccess_token(), token1.getOpenid());
    }

    @Override
    public void authorize(AuthListener listener) {
        callback = listener;
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            OkHttpHolder.HttpRequests.enqueueWithSharedClient(request, new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    getActivity().runOnUiThread(new FailureRunnable(getPlatform(), e, callback));
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        String str = response.body().string();

                        Gson gson = new Gson();
                        WeixinUser user = gson.fromJson(str, WeixinUser.class);
                        getActivity().runOnUiThread(new SuccessRunnable(getPlatform(), token2, new OpenAPIUser<WeixinUser>(getPlatform(), user), callback));

                    } catch (Exception e) {
                        getActivity().runOnUiThread(new FailureRunnable(getPlatform(), e, callback));
                    }
                }
            });
        } catch (Exception e) {
            getActivity().runOnUiThread(new FailureRunnable(getPlatform(), e, callback));
        }

    }

    public Platform getPlatform() {
        return Platform.WEIXIN;
    }

}
