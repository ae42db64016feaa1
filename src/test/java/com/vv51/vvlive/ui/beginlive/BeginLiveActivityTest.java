/*
 * Starts the begin-live screen from a plain activity with a LiveRspInfo whose liveID is 31, then
 * taps its start button while the local server answers the area check. With result 12010 and a
 * sign, the test checks the exact check request and the show intent built from the title, sign and
 * live. With 12009 it expects the forbidden toast and no started activity. Each test registers its
 * own answer before opening the screen.
 */
package com.vv51.vvlive.ui.beginlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Preparing a live: the typed title goes to the server's forbidden-area check, whose sign opens
 * the show as its anchor with that title; a live refused for its area says so and stays here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class BeginLiveActivityTest {
    /**
     * The area check's path. Answers are registered on it without a query, while the first test
     * checks the full recorded query.
     */
    private static final String CHECK = "/api/live/isliveforbidden.htm";

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void theTitledLiveIsCheckedAndOpensTheShowAsItsAnchor() throws Exception {
        api.answer(CHECK, "{\"result\":12010,\"sign\":\"sig-1\"}");
        BeginLiveActivity begin = open();
        ((EditText) begin.findViewById(R.id.begin_live_title)).setText("Evening songs");
        Thread.sleep(500);
        begin.findViewById(R.id.btn_begin_live).performClick();

        // The check answers asynchronously; peek leaves the intent in place for the
        // getNextStartedActivity below.
        LocalApiServer.await(() -> shadowOf(begin).peekNextStartedActivity() != null);
        String mars = begin.getString(R.string.mars);
        // liveID comes from open(); the three location parameters all equal the mars string, and
        // the description is the typed title.
        assertNotNull(api.request(CHECK + "?liveID=31&province=" + mars + "&position=" + mars
                + "&country=" + mars + "&description=Evening songs"));
        Intent show = shadowOf(begin).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
        // The extras carry the typed title, the sign from the check's answer, and the live passed
        // in through open().
        assertTrue(show.getBooleanExtra("show_type", false));
        assertEquals("Evening songs", show.getStringExtra("live_name"));
        assertEquals("sig-1", show.getStringExtra("live_sign"));
        assertEquals(31L, ((LiveRspInfo) show.getSerializableExtra("live_info")).liveID);
        // A second later this screen closes under the show.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Only after the looper's clock has moved one second has the screen begun finishing.
        assertTrue(begin.isFinishing());
    }

    @Test
    public void aLiveForbiddenInItsAreaSaysSoAndDoesNotStart() throws Exception {
        api.answer(CHECK, "{\"result\":12009}");
        BeginLiveActivity begin = open();
        // Toasts shown before the click are counted, so the await below waits for a new one.
        int shown = ShadowToast.shownToastCount();
        Thread.sleep(500);
        begin.findViewById(R.id.btn_begin_live).performClick();

        // Also waits until the check request has been recorded, so both have happened before
        // anything is asserted.
        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown && api.request(CHECK) != null);
        assertEquals(begin.getString(R.string.live_area_foribidden),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());
        // No intent was recorded: the screen did not open the show.
        assertNull(shadowOf(begin).getNextStartedActivity());
    }

    /**
     * Builds the screen from the intent that startBeginLive records on a plain activity, with
     * liveID 31, which reappears in the check request.
     */
    private static BeginLiveActivity open() {
        Activity protocol = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRspInfo live = new LiveRspInfo();
        live.liveID = 31;
        BeginLiveActivity.startBeginLive(protocol, 5, live, "");
        return Robolectric.buildActivity(BeginLiveActivity.class, shadowOf(protocol).getNextStartedActivity()).setup().get();
    }
}
