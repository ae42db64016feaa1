package com.vv51.vvlive.ui.login.phonelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.vv51.vvlive.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The country code picker of phone login, from the start: the countries show under the search
 * field, and one found by its name and tapped is returned with its dialling code, which phone
 * login then shows and sends with (its 11-digit rule is for +86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginCountriesListActivityTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void countryFoundByNameAndTappedSetsItsCodeOnPhoneLogin() {
        AppDriver phone = new AppDriver().launch().tap("btn_phone").tap("phone_login_choose_area_ly");
        assertTrue(phone.screen(), phone.current() instanceof PhoneLoginCountriesListActivity && phone.find("阿富汗") != null);

        phone.type("search_edit", "香").tap("香港");

        assertTrue(phone.screen(), phone.current() instanceof PhoneLoginActivity);
        assertEquals("香港", ((TextView) phone.find("phone_login_txt_area_tv")).getText().toString());
        assertEquals("+852", ((TextView) phone.find("phone_login_txt_country_tv")).getText().toString());
        assertTrue(phone.find("phone_login_verify_bt").isEnabled());

        phone.tap("phone_login_choose_area_ly").type("search_edit", "乌兹").tap("乌兹别克斯坦");
        assertEquals("+998", ((TextView) phone.find("phone_login_txt_country_tv")).getText().toString());
    }
}
