/*
 * Fetches the Sina Weibo user profile for a stored Weibo token and reports it through an
 * AuthListener. The constructor requires a configured Weibo app key and builds weiboApi from its
 * appId. authorize hands the token's uid and access_token to weiboApi, then passes weiboApi, the
 * users/show URL, "GET" and weiboListener to a runner. weiboListener parses the reply with
 * SinaWeiboUser.parse and posts success or failure to the UI thread.
 */
package com.vv51.vvlive.vvbase.open_api.auth;

import android.app.Activity;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.token.SinaWeiboToken;
import com.vv51.vvlive.vvbase.open_api.models.user.OpenAPIUser;
import com.vv51.vvlive.vvbase.open_api.models.user.SinaWeiboUser;

class SinaWeiboAuthorizer extends AuthBase implements Authorizer {
    private final com.sina.weibo.sdk.net.f weiboApi;
    private final com.sina.weibo.sdk.net.d weiboListener = new com.sina.weibo.sdk.net.d() {
        @Override
        public void a(String response) {
            try {

                SinaWeiboUser user = SinaWeiboUser.parse(response);
                OpenAPIUser openApiUser = new OpenAPIUser(getPlatform(), user);
                getActivity().runOnUiThread(new SuccessRunnable(getPlatform(), getToken(), openApiUser, callback));

            } catch (Exception e) {
                getActivity().runOnUiThread(new FailureRunnable(getPlatform(), e, callback));
            }
        }

        @Override
        public void a(com.sina.weibo.sdk.c.c exception) {
            getActivity().runOnUiThread(new FailureRunnable(getPlatform(), exception, callback));
        }
    };
    private com.vv51.vvlive.vvbase.open_api.auth.AuthListener callback;

    public SinaWeiboAuthorizer(Activity activity, OpenAPIToken<SinaWeiboToken> token) {
        super(activity, token);

        // Throws AppKeyMissingException when Weibo has no app key, so construction fails instead
        // of authorize. The cast assumes the Weibo entry is a SinaWeiboConfig.
        PlatformConfig.SinaWeiboConfig config = (PlatformConfig.SinaWeiboConfig) getAppKeyInfo(getPlatform());
        weiboApi = new com.sina.weibo.sdk.net.f(config.appId);
    }

    @Override
    public void authorize(AuthListener listener) {
        callback = listener;
        try {
            com.sina.weibo.sdk.a.b_2 sinaToken = ((SinaWeiboToken) getToken().getToken()).getSinaToken();
            // A uid that is not a decimal long, such as "12ab", makes parseLong throw
            // NumberFormatException, which the catch below posts as a failure.
            long uid = Long.parseLong(sinaToken.b());
            weiboApi.a("uid", uid);
            weiboApi.a("access_token", sinaToken.c());

            com.sina.weibo.sdk.net.a_2 requestAsyncRunner = new com.sina.weibo.sdk.net.a_2(getActivity());
            requestAsyncRunner.a("https://api.weibo.com/2/users/show.json", weiboApi, "GET", weiboListener);

        } catch (Exception e) {
            getActivity().runOnUiThread(new FailureRunnable(getPlatform(), e, callback));
        }
    }

    public Platform getPlatform() {
        return Platform.SINA_WEIBO;
    }
}
