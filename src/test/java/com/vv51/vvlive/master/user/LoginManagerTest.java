/*
 * Builds AppCore through a test application that keeps only the AppCore steps of
 * VVLiveApplication. Login answers are then fed straight into an OpenUserLogin bound to the
 * component's LoginManager. A plain callback records the outcome in a string. The tests check the
 * manager's in-memory state and the session that UserSessionStore persists: after success, after
 * logout, after a refused answer, and after a token login with nothing stored.
 */
package com.vv51.vvlive.master.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.vv51.vvlive.VVLiveApplication;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.LoginByOpenUserRsp;
import com.vv51.vvlive.master.proto.rsp.NullUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The login job: AppCore is built the way VVLiveApplication builds it, and a login answer reaches
 * the LoginManager that its AppComponent hands out through the callback MasterApiClient calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginManagerTest.App.class)
public class LoginManagerTest {

    /** Runs only the hub steps of VVLiveApplication's onCreate and onTerminate. */
    public static class App extends VVLiveApplication {
        @Override
        public void onCreate() {
            // Neither super.onCreate nor any other start-up step runs; only AppCore is set up.
            AppCore.init(this);
        }

        @Override
        public void onTerminate() {
            AppCore.destroy();
        }
    }

    /** A WeChat (type 2) login answer as the server sends it and MasterApiClient parses it. */
    private static final String ANSWER = "{\"result\":0,\"userId\":1234,\"firstLogin\":0,"
            + "\"userInfo\":{\"userID\":1234,\"nickName\":\"Anna\",\"userImg\":\"http://img.example/a.jpg\"},"
            + "\"token\":{\"userId\":1234,\"tokenId\":\"tok-1\"}}";

    private final LoginManager loginManager = AppCore.getInstance().getAppComponent().getLoginManager();

    /**
     * Stays "none" until a callback runs, so a test can tell that neither method was called.
     */
    private String result = "none";

    private final LoginManager.LoginCallback callback = new LoginManager.LoginCallback() {
        @Override
        public void onSuccess() {
            result = "success";
        }

        @Override
        public void onFailure(int loginStage, int errorCode) {
            // Records the stage and code as text, so a refusal with result 10003 at stage 2 reads
            // "failure 2 10003".
            result = "failure " + loginStage + " " + errorCode;
        }
    };

    private LoginByOpenUserRsp answer(String json) {
        return new Gson().fromJson(json, LoginByOpenUserRsp.class);
    }

    @Test
    public void loginAnswerLogsTheUserInAndLogoutForgetsHim() {
        assertSame(loginManager, AppCore.getInstance().getAppComponent().getLoginManager());
        assertFalse(loginManager.isLoggedIn());
        // While logged out, the manager returns the NullUserInfo singleton rather than null.
        assertSame(NullUserInfo.getInstance(), loginManager.getUserInfo());

        // OpenUserLogin is an inner class, so it is created on this manager and works on it. The 2
        // is the login type that getLoginType reads back.
        loginManager.new OpenUserLogin(2, callback).onLoginByOpenUser(answer(ANSWER));

        assertEquals("success", result);
        assertTrue(loginManager.isLoggedIn());
        assertEquals("Anna", loginManager.getUserInfo().getNickName());
        assertEquals(1234L, loginManager.getUserId2());
        assertEquals("tok-1", loginManager.getTokenId());
        assertEquals(2, loginManager.getLoginType());
        // A reader built afresh from the application shows that the session was written out, not
        // only held in memory.
        UserSessionStore.UserSessionReader stored = UserSessionStore.getReader(RuntimeEnvironment.getApplication());
        assertEquals("Anna", stored.getUserInfo().getNickName());
        assertEquals("tok-1", stored.getToken().tokenId);
        assertEquals(2, stored.getUserType());

        loginManager.logout();

        assertFalse(loginManager.isLoggedIn());
        assertSame(NullUserInfo.getInstance(), loginManager.getUserInfo());
        assertNull(loginManager.getTokenId());
        // Logout clears the stored session too, so the reader finds no user info.
        assertNull(UserSessionStore.getReader(RuntimeEnvironment.getApplication()).getUserInfo());
    }

    @Test
    public void tokenLoginWithoutStoredSessionLeavesTheCallerToSeeItLoggedOut() {
        loginManager.loginByToken(callback);

        // With no stored session the token login calls neither callback method, so the result
        // keeps its initial value.
        assertEquals("none", result);
        assertFalse(loginManager.isLoggedIn());
    }

    @Test
    public void refusedAnswerLeavesTheUserLoggedOutAndReportsTheServerResult() {
        loginManager.new OpenUserLogin(1, callback).onLoginByOpenUser(answer("{\"result\":10003}"));

        // Only a result code comes back. The failure names stage 2 and passes the server's code
        // through unchanged.
        assertEquals("failure 2 10003", result);
        assertFalse(loginManager.isLoggedIn());
        assertSame(NullUserInfo.getInstance(), loginManager.getUserInfo());
        assertNull(UserSessionStore.getReader(RuntimeEnvironment.getApplication()).getUserInfo());
    }
}
