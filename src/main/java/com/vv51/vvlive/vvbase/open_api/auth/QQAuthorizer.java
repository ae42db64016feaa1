/*
 * Fetches the QQ user profile for an existing QQ access token and reports it through an
 * AuthListener. authorize stores the listener, checks the session and passes uiListener to qqApi,
 * which the constructor built from the token. uiListener turns a JSON reply into a QQUser and
 * posts success or failure to the UI thread through the AuthBase runnables. The callback field is
 * read only when a reply arrives, so calling authorize again before then sends the earlier reply
 * to the newer listener.
 */
package com.vv51.vvlive.vvbase.open_api.auth;

import android.app.Activity;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.token.QQAccessToken;
import com.vv51.vvlive.vvbase.open_api.models.user.OpenAPIUser;
import com.vv51.vvlive.vvbase.open_api.models.user.QQUser;

import org.json.JSONObject;

class QQAuthorizer extends AuthBase implements Authorizer {
    private final com.tencent.connect.a_2 qqApi;
    private final com.tencent.tauth.b_2 uiListener = new com.tencent.tauth.b_2() {
        @Override
        public void a(Object response) {
            try {
                JSONObject jo = (JSONObject) response;
                // Only ret 0 counts as success, and any other value is posted as a failure with a
                // null error. Every field below is required: a missing key makes getString or
                // getInt throw, and the catch posts that exception as the failure.
                int ret = jo.getInt("ret");
                if (ret == 0) {
                    QQUser user = new QQUser();
                    user.setCity(jo.getString("city"));
                    user.setNickname(jo.getString("nickname"));
                    user.setGender(jo.getString("gender"));
                    user.setIs_yellow_year_vip(jo.getString("is_yellow_year_vip"));
                    user.setRet(ret);
                    user.setFigureurl_qq_1(jo.getString("figureurl_qq_1"));
                    user.setFigureurl_qq_2(jo.getString("figureurl_qq_2"));
                    user.setYellow_vip_level(jo.getString("yellow_vip_level"));
                    user.setIs_lost(jo.getInt("is_lost"));
                    user.setMsg(jo.getString("msg"));
                    user.setFigureurl_1(jo.getString("figureurl_1"));
                    user.setFigureurl_2(jo.getString("figureurl_2"));
                    user.setVip(jo.getString("vip"));
                    user.setLevel(jo.getString("level"));
                    user.setProvince(jo.getString("province"));
                    user.setIs_yellow_vip(jo.getString("is_yellow_vip"));
                    user.setFigureurl(jo.getString("figureurl"));
                    getActivity().runOnUiThread(new SuccessRunnable(
                            getPlatform(),
                            getToken(),
                            new OpenAPIUser<QQUser>(getPlatform(), user),
                            callback));
                } else {
                    getActivity().runOnUiThread(
                            new FailureRunnable(getPlatform(), null, callback));
                }

            } catch (Exception e) {
                getActivity().runOnUiThread(
                        new FailureRunnable(getPlatform(), e, callback));

            }
        }

        // Posts a failure without passing uiError on, so the listener receives null.
        @Override
        public void a(com.tencent.tauth.d uiError) {
            getActivity().runOnUiThread(
                    new FailureRunnable(getPlatform(), null, callback));
        }

        // Cancellation goes straight to the listener on the calling thread instead of being posted
        // through runOnUiThread.
        @Override
        public void b() {
            callback.onCancel(getPlatform());
        }
    };
    private AuthListener callback;

    public QQAuthorizer(Activity activity, OpenAPIToken<QQAccessToken> token) {
        super(activity, token);

        com.tencent.connect.b.e qqToken = token.getToken().getQQToken();
        qqApi = new com.tencent.connect.a_2(getActivity(), qqToken);
    }

    @Override
    public void authorize(AuthListener listener) {
        callback = listener;
        // An invalid session calls onError with a null error, synchronously on the caller's
        // thread, and qqApi is never called.
        if (((QQAccessToken) getToken().getToken()).isSessionValid())
            qqApi.a(uiListener);
        else
            callback.onError(getPlatform(), null);
    }

    public Platform getPlatform() {
        return Platform.QQ;
    }
}
