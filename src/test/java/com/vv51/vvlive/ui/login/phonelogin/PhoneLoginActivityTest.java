/*
 * Drives PhoneLoginActivity under Robolectric against a LocalApiServer rule that answers each API
 * path with a fixed JSON body, then checks both what the screen shows and what the app sent. Each
 * test registers its own loginByOpenUser or sendMessage reply before building the activity. Two of
 * the tests share requestCodeAndLogIn: type the number, ask for a code, wait until the server's
 * code is filled in, then tap login. Work that finishes in the background is polled with
 * LocalApiServer.await rather than assumed done after a tap.
 */
package com.vv51.vvlive.ui.login.phonelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.login.LoginActivity;
import com.vv51.vvlive.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Phone login: the number asks the server for an SMS code, which the screen fills in; logging in
 * with it makes the user logged in and leads through the login screen to the main screen. A code
 * the server refuses keeps the user on the phone login screen with the wrong-code dialog, and a
 * refused code request leaves the code button to be tapped again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class PhoneLoginActivityTest {
    /**
     * This sendMessage reply, with code 4321, holds for every test unless the test registers a new
     * answer for the same path, as aRefusedCodeRequestCanBeMadeAgain does.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/user/auth/sendMessage.htm", "{\"result\":0,\"code\":\"4321\"}");

    private LoginManager loginManager;

    /** After the API stand-in is up: the login manager builds the API client, which reads its host. */
    @Before
    public void getLoginManager() {
        loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
    }

    @Test
    public void serverCodeLogsInAndLeadsThroughLoginToMain() {
        // A result of 0 is a successful login; the nickname Mia and token t-55 in this body are
        // read back from the login manager below.
        api.answer("/user/auth/loginByOpenUser.htm", "{\"result\":0,\"userId\":55,\"firstLogin\":0,"
                + "\"userInfo\":{\"userID\":55,\"nickName\":\"Mia\"},\"token\":{\"userId\":55,\"tokenId\":\"t-55\"}}");
        PhoneLoginActivity activity = requestCodeAndLogIn();

        // The login finishes asynchronously, so the login manager is only read after isLoggedIn
        // turns true.
        LocalApiServer.await(loginManager::isLoggedIn);
        // The phone number goes out as openId and the filled-in code 4321 as AuthCode; the
        // trailing "&" pins type to exactly 1, so a value such as 10 would not match.
        assertTrue(api.request("/user/auth/loginByOpenUser.htm").contains("openId=13800001111&AuthCode=4321&type=1&"));
        assertEquals("Mia", loginManager.getUserInfo().getNickName());
        assertEquals("t-55", loginManager.getTokenId());
        // The phone screen opens LoginActivity first, not MainActivity.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Building LoginActivity from that intent plays the second hop: it finishes itself and
        // starts MainActivity.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertTrue(loginActivity.isFinishing());
        // Depending on which context started it, the MainActivity intent is recorded on the phone
        // activity's shadow or on the application's, so both are looked at.
        Intent main = shadowOf(activity).getNextStartedActivity();
        if (main == null) {
            main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void refusedCodeStaysOnThePhoneLoginScreen() {
        // A non-zero result makes the server refuse the code.
        api.answer("/user/auth/loginByOpenUser.htm", "{\"result\":10003}");
        PhoneLoginActivity activity = requestCodeAndLogIn();

        // The wrong-code dialog is found by its fragment tag, spelled exactly as the screen uses
        // it.
        LocalApiServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ShowVerifYErrorView") != null);
        assertFalse(loginManager.isLoggedIn());
        assertTrue(activity.findViewById(R.id.phone_login_btn).isClickable());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedCodeRequestCanBeMadeAgain() {
        // Replaces the rule's sendMessage reply with a non-zero result, so the code request is
        // refused.
        api.answer("/user/auth/sendMessage.htm", "{\"result\":10005}");
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_login_edit_phonenum_et)).setText("13800001111");
        tap(activity, R.id.phone_login_verify_bt);

        // The request must reach the server and the refusal must raise a toast before the button
        // is checked; otherwise the check could run before the reply is handled.
        LocalApiServer.await(() -> api.request("/user/auth/sendMessage.htm") != null);
        LocalApiServer.await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().isEmpty());
        assertTrue(activity.findViewById(R.id.phone_login_verify_bt).isClickable());
    }

    /**
     * The number is typed with no country picked, so the code request goes out with the default
     * area code +86.
     */
    private PhoneLoginActivity requestCodeAndLogIn() {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_login_edit_phonenum_et)).setText("13800001111");
        tap(activity, R.id.phone_login_verify_bt);

        EditText code = activity.findViewById(R.id.phone_login_edit_verifycode_et);
        LocalApiServer.await(() -> code.length() == 4);
        assertEquals("4321", code.getText().toString());
        // The code request sends the number as mobile, together with areaCode +86.
        assertNotNull(api.request("/user/auth/sendMessage.htm?mobile=13800001111&areaCode=+86"));

        tap(activity, R.id.phone_login_btn);
        return activity;
    }

    /** A tap 500 ms (real time) after the last one, which ViewUtils.isFastClick lets through. */
    private static void tap(PhoneLoginActivity activity, int id) {
        try {
            // Real time, not Robolectric's clock, passes here, because the click guard measures
            // wall-clock time between taps.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // An interrupted wait fails the test rather than tapping too early.
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
    }
}
