/*
 * Logs a user in with a screen open and hands a live push payload to PushIntentService, as the
 * push SDK would. It follows the resulting notification through its saved tap intent,
 * AppLauncherActivity and the room launcher, ending at the live lookup on the local API server. A
 * second test shows that without a stored session the same payload posts no notification.
 */
package com.vv51.vvlive.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.ui.setting.SettingActivity;
import com.vv51.vvlive.ui.show.launch.LaunchHelper;
import com.vv51.vvlive.ui.show.launch.ShowLauncherActivity;
import com.vv51.vvlive.utils.applauncher.AppLauncherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A push that an anchor went live: the push SDK hands its payload to the app's push service,
 * which posts a notification; tapping it goes through AppLauncherActivity to the screen on top,
 * which opens the room launcher for the pushed live, and the launcher looks the live up.
 */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {
    /**
     * Type 5 with a URL-encoded text, which the notification shows decoded. The live id 900 is the
     * one the launcher must carry and look up.
     */
    private static final String LIVE_PUSH = "{\"type\":5,\"srcuid\":77,\"srcName\":\"Bea\","
            + "\"text\":\"Bea%20is%20live\",\"content\":{\"liveID\":900,\"position\":\"Paris\","
            + "\"streamUrl\":\"rtmp://127.0.0.1/live/900\",\"userIDExt\":7007}}";

    @Rule
    public LocalApiServer api = new LocalApiServer();

    @Test
    public void aLivePushShowsANotificationWhoseTapOpensTheRoomLauncherForThatLive() throws Exception {
        LocalApiServer.logIn(1234L, "Anna");
        // Kept as the screen on top, since the tap is expected to start the next activity from it.
        SettingActivity onTop = Robolectric.buildActivity(SettingActivity.class).setup().get();

        receive(LIVE_PUSH);
        Notification notification = shadowOf(notifications()).getNotification(4);
        assertEquals("Bea is live", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The pending intent is not sent; the intent it saved is read and used to build the
        // activity directly.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppLauncherActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(AppLauncherActivity.class, tap).create();
        Intent launch = shadowOf(onTop).getNextStartedActivity();
        assertEquals(ShowLauncherActivity.class.getName(), launch.getComponent().getClassName());
        // The live id travels as a string extra. The source travels as an int, whose -1 default
        // tells a missing extra apart.
        assertEquals("900", launch.getStringExtra(LaunchHelper.TAG_KEY));
        assertEquals(3, launch.getIntExtra(LaunchHelper.SOURCE_KEY, -1));

        Robolectric.buildActivity(ShowLauncherActivity.class, launch).setup();
        // Setting up the launcher is enough to make it request the live by id.
        LocalApiServer.await(() -> api.request("/api/live/slive.htm?liveID=900") != null);
    }

    @Test
    public void withoutAStoredSessionAPushShowsNothing() throws Exception {
        receive(LIVE_PUSH);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    /** The push SDK delivers a payload to the app's push service. */
    private static void receive(String payload) throws Exception {
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        // The service is passed as its own context, with the payload as UTF-8 bytes.
        service.onReceiveMessageData(service, new GTTransmitMessage("task-1", "message-1", payload.getBytes("utf-8")));
        // Runs the work queued on the main thread before the caller looks for notifications.
        ShadowLooper.idleMainLooper();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
