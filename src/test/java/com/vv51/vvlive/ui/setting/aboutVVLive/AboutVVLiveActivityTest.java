/*
 * Each test logs in user 5 and registers the update-check answer on the local server. It then
 * opens About through its start method from a bare activity. It watches the status text, the
 * update dialog fragment and the intents the rows start. After a tap on the check row, checkNow
 * uses the server's request count for the check path to know the click reached the server. The
 * VERSION template is filled with String.format, so only the offered version differs between
 * tests.
 */
package com.vv51.vvlive.ui.setting.aboutVVLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.dialog.UpdateDialog;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * About and the update check (UpdateManager with the checkUpdate answer): a newer version than
 * the app's (version code 1, "0.0.0.1") is shown as an update, and the check row opens the update
 * dialog with its notes; the same version shows the newest-version text and the check opens
 * nothing. Each of its rows shows its word and opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class AboutVVLiveActivityTest {
    /**
     * The answers and the request count are both keyed on this path.
     */
    private static final String CHECK = "/api/client/getUpdateInfo.htm";
    /**
     * %s is filled with the version under test; every other field of the answer is the same in all
     * tests.
     */
    private static final String VERSION = "{\"result\":0,\"configure\":{\"updateVersion\":\"%s\","
            + "\"updateInfo\":\"Faster rooms\",\"updateUrl\":\"http://127.0.0.1:9/vvlive.apk\",\"forceUpdate\":0}}";

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Before
    public void logIn() {
        // Runs before each test, so the screen opens for logged-in user 5, the same id passed to
        // AboutVVLiveActivity.start.
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void newerVersionIsShownAndTheCheckOpensTheUpdateDialog() {
        api.answer(CHECK, String.format(VERSION, "0.0.1.0"));
        AboutVVLiveActivity about = openAbout();
        LocalApiServer.await(() -> "Update available".equals(status(about)));
        // Opening About only updates the status; no dialog appears until the check row is tapped.
        assertNull(updateDialog(about));

        checkNow(about);
        // The dialog is added as a fragment after the second answer arrives, so the test polls for
        // its tag.
        LocalApiServer.await(() -> updateDialog(about) != null);
        assertEquals("Faster rooms", ((TextView) updateDialog(about).getDialog().findViewById(R.id.tv_update_dialog_text))
                .getText().toString());
    }

    @Test
    public void sameVersionShowsTheNewestVersionAndTheCheckOpensNothing() throws Exception {
        api.answer(CHECK, String.format(VERSION, "0.0.0.1"));
        AboutVVLiveActivity about = openAbout();
        LocalApiServer.await(() -> about.getString(R.string.tv_newest_version).equals(status(about)));

        checkNow(about);
        // Checking that nothing happens needs a fixed pause; 300 ms plus a looper drain gives a
        // late dialog the chance to appear before assertNull.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(updateDialog(about));
    }

    @Test
    public void eachRowIsShownWithItsWordAndOpensItsPage() {
        api.answer(CHECK, String.format(VERSION, "0.0.0.1"));
        AboutVVLiveActivity about = openAbout();
        // Drains the main looper so the header and rows are set up before their text and heights
        // are read.
        ShadowLooper.idleMainLooper();
        assertEquals(about.getString(R.string.about_vvlive), ((TextView) about.findViewById(R.id.tv_header_title)).getText().toString());

        int[] rows = {R.id.rl_private_policy, R.id.rl_society_convention, R.id.rl_serive_item, R.id.rl_contact_us, R.id.rl_copyright_complaint};
        int[] titles = {R.string.private_policy, R.string.society_convention, R.string.service_item, R.string.contact_us, R.string.copyright_complaint};
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = about.findViewById(rows[i]);
            // A positive height shows the row was laid out on screen, not just present in the view
            // tree.
            assertTrue(row.getHeight() > 0);
            assertEquals(about.getString(titles[i]), ((TextView) row.getChildAt(0)).getText().toString());
            row.performClick();
            // Takes the intent this row's click started, so each loop pass checks its own page.
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(BoxWebViewActivity.class.getName(), page.getComponent().getClassName());
            // The web page receives its title as the title extra, matched against the row's
            // string.
            assertEquals(about.getString(titles[i]), page.getStringExtra("title"));
        }
    }

    private static AboutVVLiveActivity openAbout() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        AboutVVLiveActivity.start(settings, 5);
        // Builds About from the intent the start method produced, so the screen gets whatever
        // extras start put in it.
        return Robolectric.buildActivity(AboutVVLiveActivity.class, shadowOf(settings).getNextStartedActivity())
                .setup().get();
    }

    /** Taps the check row and waits until the server is asked again. */
    private void checkNow(AboutVVLiveActivity about) {
        about.findViewById(R.id.rl_check_refresh).performClick();
        // The count is 2 because opening About already asked once; the second request proves the
        // click reached the server.
        LocalApiServer.await(() -> api.count(CHECK) == 2);
    }

    private static UpdateDialog updateDialog(AboutVVLiveActivity about) {
        // The dialog is looked up by its fragment tag, updateDialog; null means it was never
        // shown.
        return (UpdateDialog) about.getSupportFragmentManager().findFragmentByTag("updateDialog");
    }

    private static String status(AboutVVLiveActivity about) {
        return ((TextView) about.findViewById(R.id.tv_already_refresh)).getText().toString();
    }
}
