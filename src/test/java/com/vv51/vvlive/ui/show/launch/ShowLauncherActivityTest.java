/*
 * Each test answers the live-info query for live 900 with a chosen state. It starts
 * ShowLauncherActivity for that id with a launch type, then waits for the launcher to handle the
 * answer, which arrives asynchronously. The launch type and the state together pick the outcome:
 * type 6 with state 2 opens the replay; type 5 with state 1 shows a confirm dialog tagged
 * ShowLauncherDialog; type 5 with state 2 only finishes; type 0 with state 1 shows a Watch dialog
 * naming the anchor.
 */
package com.vv51.vvlive.ui.show.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.replay.LiveReplayActivity;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The room launcher that pushes, web pages and share cards start with a live id: it asks the API
 * for the live (queryLiveInfo) and opens its replay, or offers the anchor's live, or gives up on a
 * live that has closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowLauncherActivityTest {
    /**
     * The local API server rule serves canned answers; answerLive registers the one the launcher
     * asks for.
     */
    @Rule
    public LocalApiServer api = new LocalApiServer();

    @Test
    public void aReplayLaunchOpensTheReplayOfTheAnsweredLiveAndCloses() {
        answerLive(2);
        ShowLauncherActivity launcher = launch(6);

        // The replay case shows no dialog, so finishing is the sign that the launcher has handled
        // the answer.
        LocalApiServer.await(launcher::isFinishing);
        Intent replay = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LiveReplayActivity.class.getName(), replay.getComponent().getClassName());
        // The replay intent carries the answered live itself as a serializable extra, here with
        // liveID 900 from the JSON.
        assertEquals(900L, ((PushLiveInfo) replay.getSerializableExtra("liveReplayUrl")).liveID);
    }

    @Test
    public void aLiveIdLaunchOffersTheAnchorsLiveWhileItIsOnAndOpensItOnConfirm() {
        answerLive(1);
        ShowLauncherActivity launcher = launch(5);

        // The dialog only appears after the API call returns, so the test polls the fragment
        // manager for its tag.
        LocalApiServer.await(() -> launcher.getSupportFragmentManager().findFragmentByTag("ShowLauncherDialog") != null);
        NormalDialog offer = (NormalDialog) launcher.getSupportFragmentManager().findFragmentByTag("ShowLauncherDialog");
        // The dialog's arguments must mention the answered nickName, Bea.
        assertTrue(offer.getArguments().toString().contains("Bea"));

        // The click must start ShowActivity and finish the launcher, with no waiting afterwards.
        offer.getDialog().findViewById(R.id.tv_normal_dialog_confirm).performClick();
        Intent room = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void declinedLiveIdOfferClosesWithoutOpeningTheLive() {
        answerLive(1);
        ShowLauncherActivity launcher = launch(5);

        LocalApiServer.await(() -> launcher.getSupportFragmentManager().findFragmentByTag("ShowLauncherDialog") != null);
        NormalDialog offer = (NormalDialog) launcher.getSupportFragmentManager().findFragmentByTag("ShowLauncherDialog");
        offer.getDialog().findViewById(R.id.tv_normal_dialog_cancel).performClick();
        // Cancel starts nothing but still finishes the launcher.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aLiveIdLaunchOfAClosedLiveClosesWithoutOpeningIt() {
        answerLive(2);
        ShowLauncherActivity launcher = launch(5);

        // A closed live gives no dialog and no page; the launcher only finishes.
        LocalApiServer.await(launcher::isFinishing);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void aPushedLiveIsOfferedWithItsAnchorAndPlaceAndOpensOnWatch() {
        answerLive(1);
        ShowLauncherActivity launcher = launch(0);

        LocalApiServer.await(() -> launcher.getSupportFragmentManager().findFragmentByTag("ShowLauncherDialog") != null);
        Dialog offer = ((NormalDialog) launcher.getSupportFragmentManager().findFragmentByTag("ShowLauncherDialog")).getDialog();
        assertEquals("Notice", text(offer, R.id.tv_normal_dialog_title));
        // The text combines the answer's nickName, userIDExt, position and description: Bea,
        // 80001001, Hangzhou and Evening songs.
        assertEquals("Bea (ID 80001001) is live at Hangzhou[Evening songs]", text(offer, R.id.tv_normal_dialog_text));
        assertEquals("Watch", text(offer, R.id.tv_normal_dialog_confirm));

        offer.findViewById(R.id.tv_normal_dialog_confirm).performClick();
        Intent room = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), room.getComponent().getClassName());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void answerLive(int state) {
        // Only the state differs between answers. The path carries liveID 900, the same id that
        // launch passes.
        api.answer("/api/live/slive.htm?liveID=900", "{\"result\":0,\"live\":{\"liveID\":900,\"userID\":77,"
                + "\"nickName\":\"Bea\",\"userIDExt\":80001001,\"position\":\"Hangzhou\",\"description\":\"Evening songs\",\"state\":" + state + "}}");
    }

    /** Starts the launcher for live 900 the way ShowLauncherActivity.launch does, logged in. */
    private ShowLauncherActivity launch(int launchType) {
        // The launcher needs a logged-in user, so user 1234 is logged in against this test's local
        // API.
        LiveRoomServer.logInUser(api, 1234L);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // launch only builds the intent and starts it from the caller. The shadow hands that
        // intent back, so the launcher is built from it with all its extras.
        ShowLauncherActivity.launch(from, "900", launchType);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ShowLauncherActivity.class, intent).setup().get();
    }
}
