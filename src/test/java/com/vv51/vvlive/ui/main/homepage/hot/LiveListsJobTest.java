package com.vv51.vvlive.ui.main.homepage.hot;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The home's Hot tab against the stand-in backend: after a phone login it shows the lives on air on
 * the phone's screen, each row with its anchor's name drawn where the user sees it (a list draws only
 * the rows that have room on the screen). The filter (a tap on Hot) narrows it to an area's lives,
 * and its first row, all areas, brings back every live. An anchor's picture opens her page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListsJobTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void theHotTabShowsTheLivesOnAirWithTheirAnchorsOnScreen() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912346001");

        for (String anchor : List.of("Bea", "Chen", "Dora")) {
            assertTrue(anchor + " is not on screen\n" + phone.screen(), phone.await(() -> onScreen(phone.find(anchor))));
        }

        // Sichuan holds Chen's live alone; the "Hot" row is all areas again
        phone.tap("rl_home_hot").tap("Sichuan").tap("iv_choice_finish");
        assertTrue(phone.screen(), phone.await(() -> onScreen(phone.find("Chen")) && phone.find("Bea") == null));
        phone.tap("rl_home_hot").tap("Hot").tap("iv_choice_finish");
        assertTrue(phone.screen(), phone.await(() -> onScreen(phone.find("Bea")) && onScreen(phone.find("Dora"))));

        // the first row's anchor picture opens her page, filled from the row before the server answers
        phone.tap("iv_creator_icon");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof FriendZoneActivity && phone.find("Bea") != null));
    }

    /** The view is drawn with a size, and (its list, pages and window clipping it) some of it shows. */
    private static boolean onScreen(View view) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        return view.getGlobalVisibleRect(new Rect());
    }
}
