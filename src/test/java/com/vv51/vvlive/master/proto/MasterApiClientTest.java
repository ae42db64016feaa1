/*
 * Answers the token-login endpoint with status 601 or 600, logs in and opens SettingActivity. Each
 * status test then waits for the screen to finish or for a toast to show before checking the login
 * state and any started activity. A third test writes one ProgressRequestBody twice.
 */
package com.vv51.vvlive.master.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.squareup.okhttp.RequestBody;
import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.ui.login.LoginActivity;
import com.vv51.vvlive.ui.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okio.Buffer;

/**
 * Forced logout: a request answered with status 601 (the token is invalid or expired) logs the
 * user out and sends him from the screen he is on to the login screen; a 600 does neither. An
 * upload body that the client writes a second time (a retry or a redirect) reaches the new sink.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterApiClientTest {
    @Rule
    public LocalApiServer api = new LocalApiServer();

    @Test
    public void anExpiredTokenLogsTheUserOutAndOpensLogin() {
        // Stubbed before the login so that any token login it triggers meets the 601.
        api.answerStatus("/user/auth/loginByToken.htm", 601);
        LocalApiServer.logIn(1234L, "Anna");
        LoginManager loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
        assertTrue(loginManager.isLoggedIn());
        SettingActivity onScreen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // Finishing the screen is the visible end of the forced logout, so the checks below wait
        // for it first.
        LocalApiServer.await(onScreen::isFinishing);

        assertFalse(loginManager.isLoggedIn());
        Intent next = shadowOf(onScreen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void status600KeepsTheUserLoggedInOnHisScreen() {
        api.answerStatus("/user/auth/loginByToken.htm", 600);
        LocalApiServer.logIn(1234L, "Anna");
        SettingActivity onScreen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // A 600 leaves no screen or login change to wait for, so the toast it brings is the sign
        // that the answer has been handled.
        LocalApiServer.await(() -> ShadowToast.shownToastCount() > 0);

        assertTrue(AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn());
        assertFalse(onScreen.isFinishing());
        // Null means no activity was started from this screen.
        assertNull(shadowOf(onScreen).getNextStartedActivity());
    }

    @Test
    public void anUploadBodyWrittenAgainReachesTheNewConnection() throws Exception {
        // The callback stubs accept every call and ignore progress and errors, so only the written
        // bytes matter here.
        ProgressRequestBody upload = new ProgressRequestBody(RequestBody.create(null, "photo"),
                new MasterApiClient.IntRspCallback() {
                    public void onProgress(int value) {}
                    public boolean IsCallable() { return true; }
                    public boolean OnError(int code, int subCode, Throwable e) { return false; }
                });
        // The first write goes to a throwaway buffer and stands for the attempt that is later
        // retried.
        upload.writeTo(new Buffer());
        Buffer retried = new Buffer();

        upload.writeTo(retried);

        // All five bytes reach the second sink, not an empty remainder left by the first write.
        assertEquals("photo", retried.readUtf8());
    }
}
