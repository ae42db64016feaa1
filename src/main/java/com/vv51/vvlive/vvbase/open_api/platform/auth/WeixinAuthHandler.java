/*
 * Performs WeChat login in two stages. authorize sends a SendAuth request through the WeChat API.
 * When OpenApiManager forwards the response, an ERR_OK one carries a code that requestAccessToken
 * exchanges over HTTP for a WeixinToken. The constructor requires a configured WEIXIN entry and
 * registers its appId, so configWeixin must run first. Error types are 5002 for sending, 5004 for
 * other response codes and 5005 for the token exchange. Only the HTTP callbacks post to the UI
 * thread.
 */
package com.vv51.vvlive.vvbase.open_api.platform.auth;

import android.app.Activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.token.WeixinToken;

import java.io.IOException;

class WeixinAuthHandler extends BasePlatformHandler implements ActivityResultHandler {
    private final PlatformConfig.WeixinConfig weixinConfig;
    private final IWXAPI weixinApi;

    private AuthListener authListener;

    public WeixinAuthHandler(Activity activity) {
        super(activity);
        // getPlatform always returns WEIXIN, so a handler made for WEIXIN_CIRCLE also reads the
        // WEIXIN entry, which configWeixin fills with the same values.
        weixinConfig = (PlatformConfig.WeixinConfig) requireConfig(getPlatform());
        weixinApi = WXAPIFactory.createWXAPI(getActivity(), weixinConfig.appId, true);
        weixinApi.registerApp(weixinConfig.appId);
    }

    @Override
    public void authorize(AuthListener listener) {
        this.authListener = listener;
        try {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "vvlive";
            weixinApi.sendReq(req);
        } catch (Exception e) {
            authListener.onError(getPlatform(), e, 5002);
        }
    }

    @Override
    public Platform getPlatform() {
        return Platform.WEIXIN;
    }

    @Override
    public void onWeixinResponse(BaseResp resp) {
        // Cancel and any non-OK code end the login here. Only ERR_OK carries a code forward, and
        // that path casts resp to SendAuth.Resp.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                authListener.onCancel(getPlatform());
                break;
            case BaseResp.ErrCode.ERR_OK:
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                requestAccessToken(authResp.code);
                break;
            default:
                authListener.onError(getPlatform(), null, 5004);
                break;
        }
    }

    private void requestAccessToken(String code) {
        try {
            // The weixin.api.server system property overrides the base URL. appId, appSecret and
            // the code fill the query in that order.
            String url = String.format(System.getProperty("weixin.api.server", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                    weixinConfig.appId, weixinConfig.appSecret, code);
            Request req = new Request.Builder()
                    .url(url)
                    .build();
            OkHttpHolder.HttpRequests.enqueueWithSharedClient(req, new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    getActivity().runOnUiThread(new AuthErrorRunnable(getPlatform(), e, authListener, 5005));
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        String result = response.body().string();
                        com.google.gson.JsonObject json = new com.google.gson.JsonParser().parse(result).getAsJsonObject();
                        // A reply without access_token is raised as an IOException holding the raw
                        // text, then reported as 5005 by the catch below.
                        if (!json.has("access_token")) {
                            throw new IOException(result);
                        }
                        WeixinToken token = new com.google.gson.Gson().fromJson(result, WeixinToken.class);
                        //把expires_in换算成过期时刻(秒)
                        token.setExpires_in(token.getExpires_in() + System.currentTimeMillis() / 1000);
                        getActivity().runOnUiThread(new TokenSuccessRunnable(getPlatform(), new OpenAPIToken<WeixinToken>(getPlatform(), token), authListener));
                    } catch (Exception e) {
                        getActivity().runOnUiThread(new AuthErrorRunnable(getPlatform(), e, authListener, 5005));
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building or enqueuing the request are reported directly rather than
            // posted to the UI thread.
            authListener.onError(getPlatform(), e, 5005);
        }

    }
}
