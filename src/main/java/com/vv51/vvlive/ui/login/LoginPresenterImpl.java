/*
 * Runs third-party login. startLogin maps a numeric type to a platform and asks the open-API
 * manager to authorize. On success the platform token is saved, user info is fetched with it, and
 * the account manager logs in with the open id and token. The account login runs whatever the
 * user-info step returns: success, error or cancel. Both callback fields are created in start and
 * hold null until then, so start must run before startLogin or onActivityResult. Error, cancel and
 * login results each end with setLoading(false) on the view.
 */
package com.vv51.vvlive.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.ToastUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.platform.auth.AuthListener;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.token.QQAccessToken;
import com.vv51.vvlive.vvbase.open_api.models.token.SinaWeiboToken;
import com.vv51.vvlive.vvbase.open_api.models.token.WeixinToken;
import com.vv51.vvlive.vvbase.open_api.models.user.OpenAPIUser;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {
    private final Logger2 log = Logger2.getLogger(getClass());

    /**
     * Passed to the open-API manager for activity results and user-info requests, and finished in
     * start when a user is already logged in.
     */
    private Activity activity;
    private LoginContract.LoginView view;

    /**
     * Receives the outcome of authorize; built in start and also passed on in onActivityResult.
     */
    private AuthListener openApiCallback;
    /**
     * Receives the outcome of the account login that doLogin starts; built in start.
     */
    private LoginManager.LoginCallback loginCallback;

    public LoginPresenterImpl(LoginContract.LoginView view, Activity activity) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onActivityResult(int requestCode, int activityCode, Intent data) {
        // Hands the authorization screen's result to the SDK along with openApiCallback, so the
        // same listener gets the outcome as in startLogin.
        OpenApiManager.getInstance().onAuthActivityResult(activity, requestCode, activityCode, data, openApiCallback);
    }

    @Override
    public void startLogin(Activity activity, int type) {
        log.info("login start " + type);
        // Loading is shown before the platform switch; the WEIXIN case clears it again when the
        // client is missing, and the other cases wait for a callback.
        view.setLoading(true);
        switch (type) {
            case 4:
                OpenApiManager.getInstance().authorize(activity, Platform.SINA_WEIBO, openApiCallback);
                break;
            case 3:
                OpenApiManager.getInstance().authorize(activity, Platform.QQ, openApiCallback);
                break;
            case 2:
                // WEIXIN needs its client installed; without it a toast is shown and no
                // authorization starts.
                if (!OpenApiManager.getInstance().isShareAvailable(activity, Platform.WEIXIN)) {
                    //未安装微信客户端
                    ToastUtil.showToast(activity, activity.getString(R.string.uninstall_wechat), Toast.LENGTH_SHORT);
                    view.setLoading(false);
                } else {
                    OpenApiManager.getInstance().authorize(activity, Platform.WEIXIN, openApiCallback);
                }
                break;
            // Type 1 maps to QZONE, which has no case in the success callback, so its id and token
            // stay empty and from stays -1.
            case 1:
                OpenApiManager.getInstance().authorize(activity, Platform.QZONE, openApiCallback);
                break;

        }
    }

    private AuthListener createOpenApiCallback(){
        return new AuthListener() {
            @Override
            public void onSuccess(final Platform platform, OpenAPIToken token) {
                log.info("open api result " + platform);
                // These defaults remain when the platform has no case below: empty id and token,
                // zero expiry and from -1.
                String openId = "";
                String openToken = "";
                long openExpireTime = 0;
                int from = -1;
                // The token is saved before its fields are read, because authorizeWithToken below
                // reads it back from the account manager.
                getAccountManager().setOpenApiToken(token);
                switch (platform) {
                    case SINA_WEIBO:
                        SinaWeiboToken wtoken = (SinaWeiboToken) token.getToken();
                        openId = wtoken.getUid();
                        openToken = wtoken.getToken();
                        // The from values 4, 3 and 2 repeat the type numbers that startLogin uses
                        // for the same platforms.
                        from = 4;
                        openExpireTime = wtoken.getExpiresTime();
                        break;
                    case QQ:
                        QQAccessToken qqToken = (QQAccessToken) token.getToken();
                        openId = qqToken.getOpenId();
                        openToken = qqToken.getAccessToken();
                        from = 3;
                        openExpireTime = qqToken.getExpires_in();
                        break;
                    case WEIXIN:
                        WeixinToken witoken = (WeixinToken) token.getToken();
                        openId = witoken.getOpenid();
                        openToken = witoken.getAccess_token();
                        from = 2;
                        openExpireTime = witoken.getExpires_in();
                        break;
                    default:
                }

                final String fopenId = openId;
                final String fopenToken = openToken;
                final int ffrom = from;
                // Final copies, so the anonymous user-info listener can capture them.
                final long ffopenExpireTime = openExpireTime;

                // This listener is a different AuthListener type from the outer one. All three of
                // its outcomes call doLogin with the same values, and only success also stores the
                // user info.
                com.vv51.vvlive.vvbase.open_api.auth.AuthListener userlistener = new com.vv51.vvlive.vvbase.open_api.auth.AuthListener() {
                    @Override
                    public void onSuccess(Platform platform, OpenAPIToken openAPIToken, OpenAPIUser openAPIUser) {
                        log.info("open api userinfo ok");
                        getAccountManager().setOpenApiUser(openAPIUser);
                        doLogin(fopenId, fopenToken, ffrom, ffopenExpireTime, "");
                    }

                    @Override
                    public void onError(Platform platform, Throwable error) {
                        log.info("open api userinfo error");
                        doLogin(fopenId, fopenToken, ffrom, ffopenExpireTime, "");
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        log.info("open api userinfo cancel");
                        doLogin(fopenId, fopenToken, ffrom, ffopenExpireTime, "");
                    }
                };
                // Fetches user info with the saved token; the account login starts only when this
                // listener answers.
                OpenApiManager.getInstance().authorizeWithToken(activity, platform, getAccountManager().getOpenApiToken(), userlistener);

            }

            @Override
            public void onError(Platform platform, Throwable error, int code) {
                // Only authorization errors are reported here, with the SDK's code; the view gets
                // 0 for both code and subCode.
                EventReporter.reportLoginResult("openid", null, code);
                handleLoginError(0, 0);
            }

            @Override
            public void onCancel(Platform platform) {
                handleLoginCancel();
            }
        };
    }

    /**
     * The domain is passed as given and one more empty string is added; the outcome goes to
     * loginCallback.
     */
    private void doLogin(String openId, String openToken, int from, long expiretime, String domain) {
        getAccountManager().loginByOpenUser(openId, openToken, from, expiretime, domain, "", loginCallback);
    }

    private LoginManager.LoginCallback createLoginCallback() {
        // Both outcomes go through the shared handlers, which also clear loading when the view is
        // set.
        return new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                handleLoginSuccess();
                view.setLoading(false);
            }

            @Override
            public void onFailure(final int errorCode, final int validateCode) {
                // errorCode and validateCode reach the view as code and subCode.
                handleLoginError(errorCode, validateCode);
                view.setLoading(false);
            }
        };
    }

    private void handleLoginSuccess() {
        log.info("onLoginSuccess");
        if (view != null) {
            // In LoginActivity this opens the main activity and finishes the login screen.
            view.onLoginSuccess();
            view.setLoading(false);
        }
    }

    private void handleLoginError(int code, int subCode) {
        log.info("onLoginError " + code + " " + subCode);
        if (view != null) {
            view.onLoginError(code, subCode);
            view.setLoading(false);
        }
    }

    private void handleLoginCancel() {
        if (view != null) {
            view.onLoginCancel();
            view.setLoading(false);
        }
    }

    @Override
    public void start() {
        // The callbacks are rebuilt on every call, so a restart from onNewIntent replaces both
        // listeners.
        openApiCallback = createOpenApiCallback();
        loginCallback = createLoginCallback();
        // An existing login skips this screen: the main activity is brought to the top and this
        // activity finishes.
        if (getAccountManager().isLoggedIn()) {
            AppCore.getInstance().openMainActivityTop();
            activity.finish();
        }
    }

    /**
     * Looked up from the app component on each call instead of being cached.
     */
    private LoginManager getAccountManager() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }
}
