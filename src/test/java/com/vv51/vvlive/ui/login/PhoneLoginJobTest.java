package com.vv51.vvlive.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.ui.login.phonelogin.PhoneLoginActivity;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.setting.aboutVVLive.AppUpdateJobTest;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandIns;
import server.Store;

/**
 * Phone login through the screens against the stand-in backend: the login screen's terms open
 * their page, which the stand-in serves; "Get code" stays greyed and sends nothing until the number
 * is whole; the SMS code the stand-in sends fills in, and the login makes the number's user (a new
 * one, with no diamonds) and reaches the main screen; a wrong code is refused without using the
 * right one up; a nickname edited on the profile page is kept by the backend and shown on the
 * personal centre.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginJobTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void theTermsAreServedAndANewNumberLogsInAsItsNewUserOnTheMainScreen() throws Exception {
        AppDriver phone = new AppDriver().launch();
        BoxWebViewActivity terms = (BoxWebViewActivity) phone.tap("service_item").current();
        AppUpdateJobTest.assertServed(shadowOf(terms.getWebView()).getLastLoadedUrl(), terms.getString(R.string.login_service_item));
        phone.back().logInByPhone("13912345001");

        Store.User user = StandIns.store().userByPhone("13912345001");
        assertTrue(phone.current() instanceof MainActivity);
        assertEquals(user.id(), loginManager().getUserId2());
        assertEquals(0, user.diamonds);
    }

    @Test
    public void aWrongCodeIsRefusedAndTheSentCodeStillLogsIn() {
        AppDriver phone = new AppDriver().launch().tap("btn_phone")
                .type("phone_login_edit_phonenum_et", "1391234500").tap("Get code"); // one digit short: greyed, it sends nothing
        TextView codeBox = (TextView) phone.find("phone_login_edit_verifycode_et");
        assertEquals("", codeBox.getText().toString());
        assertNull(StandIns.store().smsCodes.get("1391234500"));

        phone.type("phone_login_edit_phonenum_et", "13912345002").tap("Get code");
        String sent = codeBox.getText().toString();
        assertEquals(4, sent.length());

        phone.type("phone_login_edit_verifycode_et", sent.equals("0000") ? "1111" : "0000").tap("phone_login_btn");

        assertNotNull(phone.screen(), phone.find(RuntimeEnvironment.getApplication().getString(R.string.phone_login_verify_code_error)));
        assertTrue(phone.current() instanceof PhoneLoginActivity);
        assertFalse(loginManager().isLoggedIn());
        assertNull(StandIns.store().userByPhone("13912345002"));

        phone.back().type("phone_login_edit_verifycode_et", sent).tap("phone_login_btn");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof MainActivity));
    }

    @Test
    public void anEditedNicknameIsKeptAndShownOnThePersonalCentre() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912345003");
        Store.User user = StandIns.store().userByPhone("13912345003");

        phone.tap("rl_personal_center").tap("iv_edit_personal_data").tap("ll_user_name")
                .type("et_text", "Mei").tap("ll_head_right");
        assertTrue(phone.await(() -> nickName(user).equals("Mei")));

        phone.back();
        assertTrue(phone.screen(), phone.await(() -> ((TextView) phone.find("tv_nick_name")).getText().toString().equals("Mei")));
    }

    private static LoginManager loginManager() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    private static String nickName(Store.User user) {
        synchronized (StandIns.store()) {
            return user.info.nickName;
        }
    }
}
