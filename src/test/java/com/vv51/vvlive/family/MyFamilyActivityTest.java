package com.vv51.vvlive.family;

import static org.junit.Assert.assertTrue;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Me > My family, from the start: a member of the seed's "Dance Crew" (Dora) sees the screen
 * titled with the family and its size, and its members listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFamilyActivityTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void theFamilyIsTitledAndListsItsMembers() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13800000003").tap("rl_personal_center").tap("rl_my_family");

        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof MyFamilyActivity && phone.find("Eli") != null));
        assertTrue(phone.screen(), phone.find(phone.current().getString(R.string.forever_family, "Dance Crew", 2)) != null);
    }
}
