package com.vv51.vvlive.ui.setting.aboutVVLive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StandIns;
import server.Store;

/**
 * About and the update check from the start, with the seed's update (the app's own version,
 * 0.0.0.1): About says the app is the latest version, and each of its rows opens its page, which
 * the API stand-in answers with the row's title. With the update's version raised above the
 * app's, the check offers it in the update dialog, and updating downloads the APK, checks its MD5
 * and announces the finished download, whose tap installs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void theAppsOwnVersionIsTheLatestAndARaisedVersionIsOfferedAndDownloaded() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912349201");
        phone.tap("rl_personal_center").tap("rl_setting").tap("rl_about_vvlive");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Latest version") != null));
        for (String row : new String[]{"rl_private_policy", "rl_society_convention", "rl_serive_item", "rl_contact_us", "rl_copyright_complaint"}) {
            BoxWebViewActivity page = (BoxWebViewActivity) phone.tap(row).current();
            assertServed(shadowOf(page.getWebView()).getLastLoadedUrl(), page.getIntent().getStringExtra("title"));
            phone.back();
        }

        synchronized (StandIns.store()) {
            StandIns.store().seed.getAsJsonObject("config").getAsJsonObject("update").addProperty("updateVersion", "0.0.1.0");
        }
        phone.tap("rl_check_refresh");
        assertTrue(phone.screen(), phone.await(() -> phone.find("btn_update_dialog_confirm") != null));
        assertEquals("Fixes and improvements", ((TextView) phone.find("tv_update_dialog_text")).getText().toString());

        phone.tap("btn_update_dialog_confirm");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(phone.await(() -> "Download complete".equals(text(shadowOf(notifications).getNotification(3)))));
        File apk = new File(AppCore.getInstance().getAppComponent().getConfMaster().getAppPath(), "vvlive.apk");
        assertArrayEquals(Store.readResource("files/vvlive-update.apk"), Files.readAllBytes(apk.toPath()));
        assertEquals("application/vnd.android.package-archive",
                shadowOf(shadowOf(notifications).getNotification(3).contentIntent).getSavedIntent().getType());
    }

    /** The web page at url is answered (200) with the title. */
    public static void assertServed(String url, String title) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, page.getResponseCode());
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>" + title + "</title>"));
    }

    private static String text(Notification notification) {
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
