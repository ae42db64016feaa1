/*
 * Drives PublishPageActivity, started through startVideoPublish with a small picture file written
 * to the app's files directory. The server answers the upload-node request with its own
 * /upload/pic path, so the picture upload returns to the same local server. That server's answer
 * gives the picture URI that the publish request must carry. Each test types text, waits 500 ms
 * and clicks the header's right button, and the publish answer differs per test. Login sets the
 * phone state to 1, and one test resets it to 0 to reach the verification dialog.
 */
package com.vv51.vvlive.ui.publishPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.CoreOnlyApplication;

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

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Publishing a picture post: the filtered picture is uploaded to the node the server names, and
 * the typed text is published with the uploaded picture; the page then closes. A refused post
 * says so and keeps the page open; a user whose phone is not verified is asked to verify it first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class PublishPageActivityTest {
    /**
     * Publish path; each test answers it itself, and the verification test expects no request to
     * it.
     */
    private static final String PUBLISH = "/user/content/publish.htm";

    /**
     * The upload answer supplies the picture URI that the publish request must list in its
     * pictures.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/upload/pic", "{\"result\":0,\"org_img_uri\":\"http://img.example/p1.jpg\"}");

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
        // Phone state 1 is set on the logged-in user's info before each test, so publishing needs
        // no verification unless a test resets it.
        AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setPhoneNumState((short) 1);
        // The node is built from the vvlive.api.server system property, so the upload goes to this
        // server's /upload/pic answer.
        api.answer("/api/up_file/get.htm", "{\"result\":0,\"info\":{\"upFileNode\":\""
                + System.getProperty("vvlive.api.server") + "/upload/pic\"}}");
    }

    @Test
    public void theTextIsPublishedWithTheUploadedPictureAndThePageCloses() throws Exception {
        api.answer(PUBLISH, "{\"result\":0,\"userContent\":{\"id\":\"c9\",\"type\":3,\"text\":\"Lake at dawn\"}}");
        PublishPageActivity page = openWithPicture();
        int shown = ShadowToast.shownToastCount();

        publish(page, "Lake at dawn");

        // The page finishing marks a successful publish, and the recorded request is read only
        // after it.
        LocalApiServer.await(page::isFinishing);
        String request = api.request(PUBLISH);
        // The request must carry the typed text, the uploaded picture's URI as a JSON array, and
        // type 3, the last value passed to startVideoPublish.
        assertTrue(request.contains("text=Lake at dawn"));
        assertTrue(request.contains("pictures=[\"http://img.example/p1.jpg\"]"));
        assertTrue(request.contains("type=3"));
        // The upload request names filtered.png, so the file written in openWithPicture is the one
        // sent.
        assertTrue(api.request("/upload/pic").contains("filtered.png"));
        assertTrue(ShadowToast.shownToastCount() > shown);
        assertEquals(page.getString(R.string.publish_success), toastText());
    }

    @Test
    public void eachTopicInTheTextIsSentOnce() throws Exception {
        api.answer(PUBLISH, "{\"result\":0,\"userContent\":{\"id\":\"c9\",\"type\":3,\"text\":\"Lake at #dawn#\"}}");
        PublishPageActivity page = openWithPicture();

        publish(page, "Lake at #dawn#");

        LocalApiServer.await(page::isFinishing);
        // "#dawn#" is a single topic, so the request must list it as a one-element array.
        assertTrue(api.request(PUBLISH), api.request(PUBLISH).contains("topics=[\"#dawn#\"]"));
    }

    @Test
    public void aRefusedPostSaysSoAndKeepsThePageOpen() throws Exception {
        api.answer(PUBLISH, "{\"result\":13001}");
        PublishPageActivity page = openWithPicture();

        publish(page, "Lake at dawn");

        // Waits for the request and the failure toast together; the toast follows the refused
        // answer.
        LocalApiServer.await(() -> api.request(PUBLISH) != null
                && page.getString(R.string.publish_failed_toast).equals(toastText()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aUserWithoutAVerifiedPhoneIsAskedToVerifyItBeforePublishing() throws Exception {
        // Overrides the login's state 1, so the publish click opens the verification dialog
        // instead.
        AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setPhoneNumState((short) 0);
        PublishPageActivity page = openWithPicture();

        publish(page, "Lake at dawn");
        // Idling commits the dialog fragment so it can be found by its tag.
        ShadowLooper.idleMainLooper();

        DialogFragment verification = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("mobile_verification");
        assertNotNull(verification);
        // Leaving the verification publishes nothing.
        verification.getDialog().findViewById(R.id.mobile_verification_exit_btn).performClick();
        // One second of looper time lets the dismissal complete before the fragment's absence is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("mobile_verification"));
        assertNull(api.request(PUBLISH));
    }

    private static PublishPageActivity openWithPicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "filtered.png");
        // Writes a few bytes so the file exists with content for the upload to send.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Activity filter = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes the file path as the picture and 3 as the last argument; the rest are an empty
        // string, zeros, fixed flags and null.
        PublishPageActivity.startVideoPublish(filter, "", picture.getPath(), 0L, 0L, 0L, 0L, 0L, true, false, false, null, (short) 3);
        PublishPageActivity page = Robolectric.buildActivity(PublishPageActivity.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
        // Waits for the header's right button, the publish action, to be enabled before returning.
        LocalApiServer.await(() -> page.findViewById(R.id.tv_head_right).isEnabled());
        return page;
    }

    private static void publish(PublishPageActivity page, String text) throws Exception {
        ((EditText) page.findViewById(R.id.et_publish_photo)).setText(text);
        // Waits 500 ms of wall time between typing and the click.
        Thread.sleep(500);
        page.findViewById(R.id.tv_head_right).performClick();
    }

    private static String toastText() {
        // Returns null while no toast has been shown, so the await in the refusal test can poll
        // before any toast exists.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString();
    }
}
