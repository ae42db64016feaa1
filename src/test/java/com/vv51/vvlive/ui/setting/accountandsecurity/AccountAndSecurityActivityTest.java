/*
 * The rule answers the three account endpoints up front, and the single test then runs the bind
 * flow by hand. It builds the account screen and builds the bind screen from the intent the phone
 * row started for a result. It types the number and code, then feeds the bind screen's result back
 * to the account screen. The result is handed back explicitly because the two screens are built
 * separately.
 */
package com.vv51.vvlive.ui.setting.accountandsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Account and security: a user without a bound phone sees the low level of the securityLevel
 * answer; binding a phone with the SMS code the server sent returns the new level and number to
 * the account screen, whose phone row is then closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class AccountAndSecurityActivityTest {
    /**
     * Answers are registered when the rule is built, before any screen asks, so the first
     * securityLevel load already sees level 0.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/user/info/securityLevel.htm", "{\"result\":0,\"securityLevel\":0}")
            .answer("/user/bind/sendMessage.htm", "{\"result\":0,\"bindState\":1,\"sendState\":0,\"mobile\":\"13800001111\"}")
            .answer("/user/bind/bindTelephone.htm", "{\"result\":0,\"securityLevel\":1,\"bingTelephone\":\"13800001111\"}");

    @Test
    public void phoneBoundWithTheSmsCodeRaisesTheLevelAndClosesTheRow() {
        LocalApiServer.logIn(5, "Me");
        AccountAndSecurityActivity account = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        // The level comes from the server, so the test waits for the low text.
        LocalApiServer.await(() -> account.getString(R.string.low).equals(text(account, R.id.tv_save_level)));
        assertEquals(account.getString(R.string.unbind), text(account, R.id.tv_phone_bind_state));

        account.findViewById(R.id.rl_setting).performClick();
        // The recorded intent is used both to build BindPhoneActivity and to deliver the result
        // later.
        ShadowActivity.IntentForResult started = shadowOf(account).getNextStartedActivityForResult();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, started.intent).setup().get();
        ((EditText) bind.findViewById(R.id.phone_login_edit_phonenum_et)).setText("13800001111");
        bind.findViewById(R.id.phone_login_verify_bt).performClick();
        // The verify button turns disabled once the code request goes out, which gives the test a
        // point to wait on.
        LocalApiServer.await(() -> !bind.findViewById(R.id.phone_login_verify_bt).isEnabled());
        // The +86 area code is part of the recorded query, so the request must match this exact
        // text.
        assertNotNull(api.request("/user/bind/sendMessage.htm?mobile=13800001111&areaCode=+86"));

        ((EditText) bind.findViewById(R.id.phone_login_edit_verifycode_et)).setText("4321");
        bind.findViewById(R.id.phone_login_btn).performClick();
        LocalApiServer.await(bind::isFinishing);
        // Only the start is matched because the sign parameter at the end is computed by the app.
        assertTrue(api.request("/user/bind/bindTelephone.htm").startsWith(
                "/user/bind/bindTelephone.htm?openId=13800001111&AuthCode=4321&areaCode=+86&sign="));
        // Delivers the bind screen's result code and data to the account screen under the original
        // request intent.
        shadowOf(account).receiveResult(started.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());

        assertEquals(account.getString(R.string.high), text(account, R.id.tv_save_level));
        assertEquals("13800001111", text(account, R.id.tv_phone_bind_state));
        // With a phone bound, the row is disabled so it can't be tapped again.
        assertFalse(account.findViewById(R.id.rl_setting).isEnabled());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
