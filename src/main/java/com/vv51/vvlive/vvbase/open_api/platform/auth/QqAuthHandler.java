/*
 * Performs QQ login in two stages. authorize passes the activity, "all" and tencentListener to the
 * shared c instance; the JSON that reaches tencentListener supplies openid, access token and
 * expiry. fetchUnionId then calls /oauth2.0/me over HTTP to add the unionid before success is
 * reported. The same class serves QQ and QZONE, and getPlatform reports QQ for both. Errors from
 * the first stage report 5000 directly, while union-id failures report 5001, posted to the UI
 * thread.
 */
package com.vv51.vvlive.vvbase.open_api.platform.auth;

import android.app.Activity;
import android.content.Intent;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.tauth.c;
import com.tencent.tauth.d;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.platform.TencentHolder;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.token.QQAccessToken;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.IOException;

import org.json.JSONObject;

class QqAuthHandler extends BasePlatformHandler implements ActivityResultHandler {
    private final c tencentInstance;
    /**
     * The JSON callback needs ret equal to 0. Any other ret, a missing key or a result that is not
     * a JSONObject reports 5000 with the caught exception or null.
     */
    private final com.tencent.tauth.b_2 tencentListener = new com.tencent.tauth.b_2() {
        @Override
        public void a(Object o) {
            try {
                JSONObject jsonObject = (JSONObject) o;
                if (jsonObject.getInt("ret") == 0) {
                    String openId = jsonObject.getString("openid");
                    String accessToken = jsonObject.getString("access_token");
                    long expiresIn = jsonObject.getLong("expires_in");
                    // openid, then the token and its expiry as a string, are passed to the c
                    // instance before the QQAccessToken is built from its b() value.
                    tencentInstance.a(openId);
                    tencentInstance.a(accessToken, String.valueOf(expiresIn));
                    QQAccessToken token = new QQAccessToken(tencentInstance.b());
                    token.setQQAccessToken(accessToken, expiresIn);
                    // onSuccess is not called yet; it waits until fetchUnionId has added the
                    // unionid.
                    fetchUnionId(accessToken, token);
                } else {
                    authListener.onError(getPlatform(), null, 5000);
                }
            } catch (Exception e) {
                authListener.onError(getPlatform(), e, 5000);
            }
        }

        @Override
        public void a(d uiError) {
            authListener.onError(getPlatform(), null, 5000);
        }

        @Override
        public void b() {
            authListener.onCancel(getPlatform());
        }
    };
    /**
     * Set by authorize, or by onActivityResult while still null; both callback layers read it.
     */
    private AuthListener authListener;

    public QqAuthHandler(Activity activity) {
        super(activity);
        tencentInstance = TencentHolder.getTencent(activity.getApplication());
    }

    private void fetchUnionId(String accessToken, final QQAccessToken token) {
        try {
            // The qq.api.server system property overrides the base URL.
            String url = String.format(System.getProperty("qq.api.server", "https://graph.qq.com") + "/oauth2.0/me?access_token=%s&unionid=1", accessToken);
            Request req = new Request.Builder()
                    .url(url)
                    .build();
            OkHttpHolder.HttpRequests.enqueueWithSharedClient(req, new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    if (authListener != null) {
                        getActivity().runOnUiThread(new AuthErrorRunnable(getPlatform(), e, authListener, 5001));
                    }
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        String result = response.body().string();

                        if (!TextFormat.isEmpty(result)) {
                            // The code expects JSON wrapped in parentheses and parses the text
                            // between the first '(' and the first ')'. For example, cb(
                            // {"unionid":"u"} ); yields that object. With no ')', end is -1,
                            // substring throws, and 5001 is reported.
                            int start = result.indexOf('(') + 1;
                            int end = result.indexOf(')');
                            result = result.substring(start, end);
                            JSONObject jsonObject = new JSONObject(result);
                            String unionid = jsonObject.getString("unionid");
                            token.setUnionId(unionid);

                            if (authListener != null) {
                                // The token is wrapped in an OpenAPIToken tagged QQ and delivered
                                // on the UI thread.
                                getActivity().runOnUiThread(new TokenSuccessRunnable(getPlatform(), new OpenAPIToken<QQAccessToken>(getPlatform(), token), authListener));
                            }
                        } else if (authListener != null) {
                            getActivity().runOnUiThread(new AuthErrorRunnable(getPlatform(), null, authListener, 5001));
                        }
                    } catch (Exception e) {
                        if (authListener != null) {
                            getActivity().runOnUiThread(new AuthErrorRunnable(getPlatform(), e, authListener, 5001));
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (authListener != null) {
                getActivity().runOnUiThread(new AuthErrorRunnable(getPlatform(), e, authListener, 5001));
            }
        }
    }


    @Override
    public void authorize(AuthListener listener) {
        authListener = listener;
        tencentInstance.a(getActivity(), "all", tencentListener);
    }

    @Override
    public Platform getPlatform() {
        return Platform.QQ;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, AuthListener listener) {
        // A listener set by authorize is kept. A handler freshly made by PlatformHandlerFactory
        // takes the one passed in, so the result still reaches a listener.
        if (authListener == null) {
            authListener = listener;
        }
        c.a(requestCode, resultCode, data, tencentListener);
    }
}
