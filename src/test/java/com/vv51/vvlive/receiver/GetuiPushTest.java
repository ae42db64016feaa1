package com.vv51.vvlive.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandIns;
import server.Store;

/**
 * Push: the push SDK gives the app its client id, which reaches the server with the login; when
 * an anchor the user follows goes live (from his own phone), the push it brings shows the app's
 * live notification, and tapping it (and confirming) opens that anchor's room.
 */
@RunWith(RobolectricTestRunner.class)
public class GetuiPushTest {
    private static final long ELI = 1004;

    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aFollowedAnchorGoingLiveIsNotifiedAndTheTapOpensHisRoom() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13977770002");
        long me = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
        Store store = StandIns.store();
        assertTrue(phone.await(() -> {
            synchronized (store) {
                String cid = store.user(me).pushCid;
                return cid != null && store.pushQueues.containsKey(cid);
            }
        }));
        String eli;
        synchronized (store) {
            store.user(me).follows.add(ELI); // he follows Eli
            eli = store.issueToken(store.user(ELI));
        }

        // The three calls go in order: creating the live yields its id, the forbidden check on
        // that id yields a sign, and the start needs both.
        long liveId = call(eli, "/api/live/crtlive.htm").get("liveID").getAsLong();
        String sign = call(eli, "/api/live/isliveforbidden.htm?liveID=" + liveId).get("sign").getAsString();
        call(eli, "/api/live/startlive.htm?liveID=" + liveId + "&sign=" + sign + "&position=Shanghai&description=Evening");

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Polled, since the push reaches the app asynchronously; 4 is the id the live notification
        // is posted under.
        assertTrue(phone.await(() -> shadowOf(notifications).getNotification(4) != null));
        Notification live = shadowOf(notifications).getNotification(4);
        assertEquals("Eli is live at Shanghai", live.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        live.contentIntent.send();
        // The current screen text serves as the failure message, so a timeout shows where the app
        // got stuck.
        assertTrue(phone.screen(), phone.await(() -> phone.find("tv_normal_dialog_confirm") != null)); // "Eli is live: enter?"
        phone.tap("tv_normal_dialog_confirm");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof ShowActivity));
        assertEquals(liveId, AppCore.getInstance().getAppComponent().getRoomController().getLiveId());
    }

    /** A request of the anchor's own phone to the API stand-in. */
    private static JsonObject call(String token, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(StandIns.api().base() + path).openConnection();
        connection.setRequestProperty("X-TOKEN", token);
        // The stream is closed whether or not parsing succeeds. The whole body is read as UTF-8
        // and must parse as a JSON object.
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
