package com.vv51.vvlive.ui.login.phonelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The country code picker of phone login: a country found by its name is returned with its
 * dialling code, which phone login then shows and sends with (its 11-digit rule is for +86 only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class PhoneLoginCountriesListActivityTest {

    @Test
    public void countryFoundByNameReturnsItsCodeToPhoneLogin() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        Thread.sleep(500);
        login.findViewById(R.id.phone_login_choose_area_ly).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        PhoneLoginCountriesListActivity picker = Robolectric.buildActivity(PhoneLoginCountriesListActivity.class,
                started.intent).setup().get();

        ((EditText) picker.findViewById(R.id.search_edit)).setText("香港");
        ListView countries = picker.findViewById(R.id.list_item_country_lv);
        assertEquals(1, countries.getAdapter().getCount());
        countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(login).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("香港", ((TextView) login.findViewById(R.id.phone_login_txt_area_tv)).getText().toString());
        assertEquals("+852", ((TextView) login.findViewById(R.id.phone_login_txt_country_tv)).getText().toString());
        assertTrue(login.findViewById(R.id.phone_login_verify_bt).isEnabled());
    }
}
