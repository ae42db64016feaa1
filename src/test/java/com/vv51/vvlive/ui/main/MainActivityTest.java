/*
 * Covers the main screen's live flows, with user 5 logged in before each test. Two tests tap the
 * centre button through tapLaunchLive and answer crtlive.htm with success or refusal. They check
 * the AnchorProtocolActivity intent and its live_info, or the launch_fail toast. Two tests plant a
 * saved live, either by writing the room_save_instance preferences directly or through
 * RoomStateStore.saveRoomState. Each then clears the static restoring flag and builds
 * MainActivity, which starts ShowLauncherActivity. Confirming its restore offer starts
 * ShowActivity with the resumed live's extras.
 */
package com.vv51.vvlive.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.launch.ShowLauncherActivity;
import com.vv51.vvlive.utils.RoomStateStore;
import com.vv51.vvlive.ui.vvliveAnchorProtocol.AnchorProtocolActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Going live from the main screen: the centre button opens the launch dialog, whose live button
 * creates the live on the server and opens the anchor protocol with it; a refused creation says
 * so and lets the user try again. A live that a crash broke off is offered again when the main
 * screen comes back, and resumed as its anchor; offline, from what was saved, country included.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class MainActivityTest {
    /**
     * The live-creation path, answered differently per test and checked for a request.
     */
    private static final String CREATE = "/api/live/crtlive.htm";

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    /**
     * User id 5 matches the liveUserID saved in one crash test and the userId set on the room
     * controller in the other.
     */
    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void centreButtonCreatesTheLiveAndOpensTheAnchorProtocol() throws Exception {
        // The values 31, 9000 and 12 in this reply are read back below from the LiveRspInfo in the
        // intent.
        api.answer(CREATE, "{\"result\":0,\"liveID\":31,\"pushStreamUrl\":\"rtmp://127.0.0.1/live/31\","
                + "\"roomInfo\":{\"serverIP\":\"127.0.0.1\",\"roomPort\":9000},\"mediaInfo\":{\"mediaID\":12}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        tapLaunchLive(main);

        // Creation is an asynchronous request, so the test waits for a started activity before
        // asserting.
        LocalApiServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertNotNull(api.request(CREATE));
        Intent protocol = shadowOf(main).getNextStartedActivity();
        assertEquals(AnchorProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        // The parsed creation reply travels to the protocol screen as a serializable LiveRspInfo
        // under live_info.
        LiveRspInfo live = (LiveRspInfo) protocol.getSerializableExtra("live_info");
        assertEquals(31L, live.liveID);
        assertEquals(9000, live.roomPort);
        assertEquals(12L, live.mediaID);
    }

    @Test
    public void refusedCreationSaysTheLaunchFailedAndAllowsAnotherTry() throws Exception {
        // A non-zero result makes the server refuse the creation.
        api.answer(CREATE, "{\"result\":12001}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toast count is taken before the tap, so the wait only accepts a toast shown after
        // it.
        int shown = ShadowToast.shownToastCount();

        tapLaunchLive(main);

        // The count alone could match an unrelated toast, so the text of the latest toast must
        // also equal launch_fail.
        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown
                && main.getString(R.string.launch_fail).equals(toastText()));
        // After the refusal the room controller is not live and no screen opens, so the centre
        // button can be tapped again.
        assertFalse(AppCore.getInstance().getAppComponent().getRoomController().isLiveStarted());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aLiveSavedAtACrashIsOfferedOnReturnAndResumedAsItsAnchor() throws Exception {
        // What the crash handler saved a minute ago while the user was live (RoomStateStore).
        RuntimeEnvironment.getApplication().getSharedPreferences("room_save_instance", Context.MODE_PRIVATE).edit()
                .putLong("liveUserID", 5).putLong("liveSaveTime", System.currentTimeMillis() - 60000)
                .putString("liveInfoJson", "{\"liveID\":31}").putString("liveName", "My show").apply();
        // A new process: nothing was restored yet.
        Field restoring = RoomStateStore.class.getDeclaredField("restoring");
        // The field is private and static, so it is reset by reflection.
        restoring.setAccessible(true);
        restoring.set(null, false);
        // The saved JSON holds only liveID 31; the mediaID 12 asserted on the resumed intent comes
        // from this slivestate reply's mediaInfo.
        api.answer("/api/live/slivestate.htm", "{\"result\":0,\"live\":{\"liveID\":31,\"state\":1,"
                + "\"description\":\"My show\"},\"roomInfo\":{\"serverIP\":\"127.0.0.1\",\"roomPort\":9000},"
                + "\"mediaInfo\":{\"mediaID\":12}}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setting up MainActivity starts ShowLauncherActivity straight away when a saved live is
        // present.
        Intent launcher = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowLauncherActivity.class.getName(), launcher.getComponent().getClassName());
        ShowLauncherActivity restore = Robolectric.buildActivity(ShowLauncherActivity.class, launcher).setup().get();
        // The restore offer is a NormalDialog added under the tag ShowRestoryLauncher once the
        // saved live has been checked.
        LocalApiServer.await(() -> restore.getSupportFragmentManager().findFragmentByTag("ShowRestoryLauncher") != null);
        NormalDialog offer = (NormalDialog) restore.getSupportFragmentManager().findFragmentByTag("ShowRestoryLauncher");
        assertEquals(restore.getString(R.string.room_crash_restore),
                ((TextView) offer.getDialog().findViewById(R.id.tv_normal_dialog_text)).getText().toString());

        // Confirming the offer resumes the live.
        offer.getDialog().findViewById(R.id.tv_normal_dialog_confirm).performClick();

        Intent show = shadowOf(restore).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
        // show_type true resumes the live as its anchor.
        assertTrue(show.getBooleanExtra("show_type", false));
        assertEquals(31L, ((LiveRspInfo) show.getSerializableExtra("live_info")).liveID);
        assertEquals(12L, ((LiveRspInfo) show.getSerializableExtra("live_info")).mediaID);
        assertEquals("My show", show.getStringExtra("live_name"));
        // Resuming empties the room_save_instance preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("room_save_instance", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /**
     * Unlike the test above, the saved state is written by RoomStateStore.saveRoomState from the
     * room controller, not by hand.
     */
    @Test
    public void aLiveSavedAtACrashAndResumedOfflineKeepsItsCountry() throws Exception {
        // The crash handler saves the live the anchor is on (RoomStateStore).
        RoomController room = AppCore.getInstance().getAppComponent().getRoomController();
        LiveRspInfo info = new LiveRspInfo();
        info.liveID = 31;
        room.setAnchorMode(true);
        room.setLiveRspInfo(info);
        room.setLastRoomCode("Japan");
        // userId is private, so it is set by reflection to user 5.
        Field user = RoomController.class.getDeclaredField("userId"); // as the room's open sets it
        user.setAccessible(true);
        user.set(room, 5L);
        // The saved state is taken from the controller as set above: anchor mode, live 31, country
        // Japan and user 5.
        RoomStateStore.saveRoomState(RuntimeEnvironment.getApplication());
        room.setAnchorMode(false); // the new process's room is not on air
        Field restoring = RoomStateStore.class.getDeclaredField("restoring");
        restoring.setAccessible(true);
        restoring.set(null, false);
        // The new process starts offline: the saved live is offered from what was saved.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShowLauncherActivity restore = Robolectric.buildActivity(ShowLauncherActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        LocalApiServer.await(() -> restore.getSupportFragmentManager().findFragmentByTag("ShowRestoryLauncher") != null);
        ((NormalDialog) restore.getSupportFragmentManager().findFragmentByTag("ShowRestoryLauncher")).getDialog()
                .findViewById(R.id.tv_normal_dialog_confirm).performClick();

        // The country set through setLastRoomCode reaches the resumed show as live_country.
        assertEquals("Japan", shadowOf(restore).getNextStartedActivity().getStringExtra("live_country"));
    }

    /**
     * Taps the centre button, idles so the launch dialog is added, and picks it among the
     * top-level fragments; if several match, the last one is kept.
     */
    private static void tapLaunchLive(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_room_enter).performClick();
        ShadowLooper.idleMainLooper();
        LaunchDialogFragment dialog = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LaunchDialogFragment) dialog = (LaunchDialogFragment) fragment;
        }
        assertNotNull(dialog);
        // A real-time pause before the live button is tapped.
        Thread.sleep(500);
        dialog.getView().findViewById(R.id.iv_launch_live).performClick();
    }

    private static String toastText() {
        // The toast uses a custom view, so its text is read from txt_top_toast rather than from
        // the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString();
    }
}
