package com.vv51.vvlive.master.user;

import android.content.Context;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.login.IMServiceMaster;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.LoginByOpenUserRsp;
import com.vv51.vvlive.master.proto.rsp.LoginByTokenRsp;
import com.vv51.vvlive.master.proto.rsp.NullUserInfo;
import com.vv51.vvlive.master.proto.rsp.Token;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.user.OpenAPIUser;

/**
 * Holds the logged-in user: the profile, the login token and the login type (1 phone, 2 WeChat,
 * 3 QQ, ...). A login answer from the server makes the user logged in and is kept in
 * UserSessionStore, so the next start logs in again from the stored session (loginByToken).
 * While nobody is logged in, getUserInfo returns the NullUserInfo placeholder.
 */
public class LoginManager extends BaseService implements MasterApiClient.ErrorCodeListener {
    private static final Logger2 log = Logger2.getLogger(LoginManager.class);

    /** Stage passed to LoginCallback.onFailure: the server refused the login; code is its result. */
    private static final int STAGE_REFUSED = 2;
    /** Stage passed to LoginCallback.onFailure: the request failed; a token login stays logged in. */
    private static final int STAGE_REQUEST_ERROR = 3;

    private UserInfo userInfo;
    private Token token;
    private int loginType = -1;
    private OpenAPIToken openApiToken;
    private OpenAPIUser openApiUser;
    private ZMCertQuerier zmCertQuerier;
    private ZMCertQuerier.AuthListener zmCertListener;

    public LoginManager(Context context) {
        super(context);
    }

    /**
     * Hears the server's session statuses (600, 601) from MasterApiClient, which logs the user out
     * on a 601 (token invalid or expired) before telling it.
     */
    @Override
    public void onCreate() {
        getApiClient().setStatusListener(this);
    }

    @Override
    public void onErrorCode(int code) {
        log.warn("server session status " + code);
    }

    public interface LoginCallback {
        void onSuccess();

        void onFailure(int loginStage, int errorCode);
    }

    public boolean isLoggedIn() {
        return userInfo != null && token != null;
    }

    public UserInfo getUserInfo() {
        return isLoggedIn() ? userInfo : NullUserInfo.getInstance();
    }

    /**
     * The logged-in user's id, 0 when nobody is logged in.
     */
    public long getUserId2() {
        Long id = getUserInfo().getUserID();
        return id == null ? 0 : id;
    }

    public String getTokenId() {
        return token == null ? null : token.tokenId;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * The per-user folder under the app's storage folders, e.g. "/1234/" (callers append file
     * names to it).
     */
    public String getStorageSuffix() {
        return "/" + getUserId2() + "/";
    }

    public OpenAPIToken getOpenApiToken() {
        return openApiToken;
    }

    public void setOpenApiToken(OpenAPIToken openApiToken) {
        this.openApiToken = openApiToken;
    }

    /**
     * The third-party profile of the account being logged in, used to fill in the new user's
     * nickname, gender and avatar (UserInfoSync).
     */
    public void setOpenApiUser(OpenAPIUser openApiUser) {
        this.openApiUser = openApiUser;
    }

    /**
     * Logs in again with the stored session: the stored user counts as logged in at once, the IM
     * server is logged in locally, and the token is checked with the server. A refused token logs
     * the user out; a failed request keeps the stored login.
     */
    public void loginByToken(final LoginCallback callback) {
        UserSessionStore.UserSessionReader reader = UserSessionStore.getReader(getApplicationContext());
        UserInfo storedUser = reader.getUserInfo();
        Token storedToken = reader.getToken();
        int storedType = reader.getUserType();
        if (storedUser == null || storedToken == null || storedType == -1) {
            // No callback: the caller sees isLoggedIn() still false right after this call.
            log.info("loginByToken: no stored session");
            return;
        }
        setSession(storedUser, storedToken, storedType);
        getIMService().login(null, true);
        getApiClient().requestLoginByToken(storedToken.tokenId, new TokenLogin(callback));
    }

    /**
     * Logs in with a third-party account (type 2 WeChat, 3 QQ, ...) or a phone number and SMS code
     * (type 1, area is the country code). On the user's first login the third-party profile is
     * copied to the new user before the callback hears of the success.
     */
    public void loginByOpenUser(String openId, String authCode, final int type, long authCodeTime,
                                String unionId, String area, final LoginCallback callback) {
        getApiClient().requestLoginByOpenUser(openId, authCode, type, authCodeTime,
                DeviceInfo2.getUniqueId(getApplicationContext()), area, unionId, new OpenUserLogin(type, callback));
    }

    /**
     * Takes the server's answer to a token login.
     */
    class TokenLogin implements MasterApiClient.LoginByTokenCallback {
        private final LoginCallback callback;

        TokenLogin(LoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoginByToken(LoginByTokenRsp rsp) {
            if (rsp.result == 0) {
                onLoginAnswer(rsp.userInfo, rsp.token, loginType);
                callback.onSuccess();
            } else {
                log.warn("loginByToken refused: " + rsp.result);
                logout();
                callback.onFailure(STAGE_REFUSED, rsp.result);
            }
        }

        @Override
        public boolean OnError(int error, int subCode, Throwable cause) {
            log.warn("loginByToken error: " + error);
            callback.onFailure(STAGE_REQUEST_ERROR, error);
            return false;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    /**
     * Takes the server's answer to a third-party or phone login of the given type.
     */
    class OpenUserLogin implements MasterApiClient.LoginByOpenUserCallback {
        private final int type;
        private final LoginCallback callback;

        OpenUserLogin(int type, LoginCallback callback) {
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void onLoginByOpenUser(LoginByOpenUserRsp rsp) {
            if (rsp.result != 0) {
                log.warn("loginByOpenUser refused: " + rsp.result);
                callback.onFailure(STAGE_REFUSED, rsp.result);
                return;
            }
            onLoginAnswer(rsp.userInfo, rsp.token, type);
            new UserInfoSync(openApiUser, userInfo).sync(rsp.firstLogin, new LoginCallback() {
                @Override
                public void onSuccess() {
                    notifyUserInfoChanged();
                    callback.onSuccess();
                }

                @Override
                public void onFailure(int loginStage, int errorCode) {
                    callback.onFailure(loginStage, errorCode);
                }
            });
        }

        @Override
        public boolean OnError(int error, int subCode, Throwable cause) {
            log.warn("loginByOpenUser error: " + error);
            callback.onFailure(STAGE_REQUEST_ERROR, error);
            return false;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    /**
     * Takes a login answer from the server: the user is logged in and the session is stored. A
     * token login answer without a new token keeps the one in use.
     */
    private void onLoginAnswer(UserInfo user, Token newToken, int type) {
        setSession(user, newToken != null ? newToken : token, type);
        UserSessionStore.save(getApplicationContext(), userInfo, token, loginType);
    }

    private void setSession(UserInfo user, Token newToken, int type) {
        userInfo = user;
        token = newToken;
        loginType = type;
        getApiClient().setToken(getTokenId());
    }

    /**
     * Called by the main screen when it opens with a logged-in user: logs in to the IM server.
     */
    public void onLoggedIn() {
        getIMService().login(null, false);
    }

    /**
     * Stores the logged-in user's profile after it was changed in place.
     */
    public void notifyUserInfoChanged() {
        if (isLoggedIn()) {
            UserSessionStore.save(getApplicationContext(), userInfo, token, loginType);
        }
    }

    /**
     * Reloads the logged-in user's profile from the server and stores it.
     */
    public void refreshUserInfo() {
        if (!isLoggedIn()) {
            return;
        }
        final long userId = getUserId2();
        getApiClient().requestUserInfo(userId, new MasterApiClient.UserInfoCallback() {
            @Override
            public void onResult(GetUserInfoRsp rsp) {
                if (rsp.result == 0 && rsp.userInfo != null && userId == getUserId2()) {
                    userInfo = rsp.userInfo;
                    notifyUserInfoChanged();
                }
            }

            @Override
            public boolean OnError(int error, int subCode, Throwable cause) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void setListener(ZMCertQuerier.AuthListener listener) {
        zmCertListener = listener;
    }

    /**
     * Asks the server for the logged-in user's real-name certification result; the listener set
     * with setListener hears the answer.
     */
    public void queryZmCertState() {
        zmCertQuerier = new ZMCertQuerier(getUserId2());
        zmCertQuerier.setListener(zmCertListener);
        zmCertQuerier.start();
    }

    /**
     * Logs out of the IM server and forgets the user and the stored session.
     */
    public void logout() {
        if (isLoggedIn()) {
            getIMService().logout();
        }
        userInfo = null;
        token = null;
        loginType = -1;
        openApiUser = null;
        UserSessionStore.clear(getApplicationContext());
        getApiClient().setToken(null);
    }

    private MasterApiClient getApiClient() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    private IMServiceMaster getIMService() {
        return AppCore.getInstance().getAppComponent().getIMServiceMaster();
    }
}
