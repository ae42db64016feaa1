/*
 * Runs MobileVerificationDialog in two flows, each with user 5 logged in and phone state set to 0.
 * In the first the dialog is raised by publishing a picture post from PublishPageActivity; in the
 * second it is opened straight through showIfAllowed on a bare FragmentActivity. The rule's
 * replies cover the picture upload, sendMessage (code 4321), submitPhoneNum and publish. In both
 * flows the test types the phone, asks for a code, waits for the dialog to fill it, submits, waits
 * for the phone state to become 1, and then idles the main looper for 3 seconds so that delayed
 * closing has run.
 */
package com.vv51.vvlive.ui.login2;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.MobileVerificationResultEvent;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.publishPage.PublishPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The mobile verification prompt in front of a post: the typed phone gets its code by
 * sendMessage, the code is submitted with the phone, and once the phone is verified the prompt
 * closes and the post it held back goes out; an exit tapped right after the verification closes
 * it once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class MobileVerificationDialogTest {
    /**
     * The publish path is checked three times: no request while the prompt is up, then a request
     * once it closes, then that request's text.
     */
    private static final String PUBLISH = "/user/content/publish.htm";

    /**
     * /upload/pic is where the picture upload lands; the first test points the upload node at it
     * through the get.htm reply.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/upload/pic", "{\"result\":0,\"org_img_uri\":\"http://img.example/p1.jpg\"}")
            .answer("/user/infoext/sendMessage.htm", "{\"result\":0,\"phoneNum\":\"13800000000\",\"code\":\"4321\"}")
            .answer("/user/infoext/submitPhoneNum.htm", "{\"result\":0}")
            .answer(PUBLISH, "{\"result\":0,\"userContent\":{\"id\":\"c9\",\"type\":3,\"text\":\"Lake\"}}");

    @Test
    public void aVerifiedPhoneClosesThePromptAndThePostGoesOut() throws Exception {
        // State 0 is the unverified value both tests start from; after submitPhoneNum succeeds,
        // the tests wait for 1.
        LocalApiServer.logIn(5, "Me");
        AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setPhoneNumState((short) 0);
        // The upload node is built from the vvlive.api.server property, so the upload is sent to
        // this same server's /upload/pic answer.
        api.answer("/api/up_file/get.htm", "{\"result\":0,\"info\":{\"upFileNode\":\""
                + System.getProperty("vvlive.api.server") + "/upload/pic\"}}");
        PublishPageActivity page = openWithPicture();
        ((EditText) page.findViewById(R.id.et_publish_photo)).setText("Lake");
        // A real-time pause before tapping publish, as the other taps in these tests use.
        Thread.sleep(500);
        page.findViewById(R.id.tv_head_right).performClick();
        // Idling the main looper lets the prompt fragment be added before it is looked up by its
        // tag.
        ShadowLooper.idleMainLooper();
        // The prompt is found by the tag mobile_verification, and its Dialog holds the views the
        // test fills in.
        DialogFragment prompt = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("mobile_verification");
        Dialog dialog = prompt.getDialog();
        // as wide as a phone's prompt, so its words and buttons show whole
        assertTrue(dialog.getWindow().getDecorView().getWidth() > page.getResources().getDisplayMetrics().widthPixels * 3 / 4);

        ((EditText) dialog.findViewById(R.id.mobile_verification_edit_mobile_code_ev)).setText("13800000000");
        // Asking for the code sends sendMessage; the code 4321 from the reply is written into the
        // code box.
        dialog.findViewById(R.id.mobile_verification_get_validation_code).performClick();
        EditText code = dialog.findViewById(R.id.mobile_verification_edit_validation_code_tv);
        LocalApiServer.await(() -> "4321".equals(code.getText().toString()));
        assertNotNull(api.request("/user/infoext/sendMessage.htm?phoneNum=13800000000"));
        // the area code reaches the server as "+86" (a bare "+" in a query reads as a space)
        assertTrue(api.request("/user/infoext/sendMessage.htm").contains("areaCode=+86"));
        // The post is held back while the prompt is open, so publish has not been called yet.
        assertNull(api.request(PUBLISH));

        // Submitting sends the typed phone together with the filled-in code to submitPhoneNum.
        dialog.findViewById(R.id.mobile_verification_authentication_ly).performClick();
        LocalApiServer.await(() -> api.request("/user/infoext/submitPhoneNum.htm") != null);
        assertNotNull(api.request("/user/infoext/submitPhoneNum.htm?phoneNum=13800000000&authCode=4321"));
        assertTrue(api.request("/user/infoext/submitPhoneNum.htm").contains("areaCode=+86"));
        // A successful submit sets the login manager's phone state to 1; the close and the post
        // follow from there.
        LocalApiServer.await(() -> AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getPhoneNumState() == 1);
        // Three seconds of looper time covers the 2 second delayed close of the prompt.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertNull(page.getSupportFragmentManager().findFragmentByTag("mobile_verification"));
        LocalApiServer.await(() -> api.request(PUBLISH) != null);
        // The held post goes out with the text typed before the prompt opened.
        assertTrue(api.request(PUBLISH).contains("text=Lake"));
    }

    @Test
    public void exitTappedRightAfterTheVerificationClosesThePromptOnce() {
        LocalApiServer.logIn(5, "Me");
        AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setPhoneNumState((short) 0);
        // A bare FragmentActivity is enough to host the prompt, because showIfAllowed only needs
        // the activity.
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MobileVerificationDialog.showIfAllowed(1, room, new MobileVerificationResultEvent(MobileVerificationDialog.ResultSource.BULLET));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("mobile_verification")).getDialog();
        ((EditText) dialog.findViewById(R.id.mobile_verification_edit_mobile_code_ev)).setText("13800000000");
        dialog.findViewById(R.id.mobile_verification_get_validation_code).performClick();
        EditText code = dialog.findViewById(R.id.mobile_verification_edit_validation_code_tv);
        LocalApiServer.await(() -> "4321".equals(code.getText().toString()));
        dialog.findViewById(R.id.mobile_verification_authentication_ly).performClick();
        LocalApiServer.await(() -> AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getPhoneNumState() == 1);

        // the user leaves before the success closes the prompt by itself, 2 s later
        dialog.findViewById(R.id.mobile_verification_exit_btn).performClick();
        // Idling past the 2 second self-close means both the exit tap's close and the self-close
        // have had their turn before the fragment is checked to be gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(room.getSupportFragmentManager().findFragmentByTag("mobile_verification"));
    }

    /**
     * Writes a small picture file and opens PublishPageActivity on it, the way the filter screen
     * would.
     */
    private static PublishPageActivity openWithPicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "filtered.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Activity filter = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent this call starts is recorded on the plain activity's shadow, and
        // PublishPageActivity is then built from that intent.
        PublishPageActivity.startVideoPublish(filter, "", picture.getPath(), 0L, 0L, 0L, 0L, 0L, true, false, false, null, (short) 3);
        PublishPageActivity page = Robolectric.buildActivity(PublishPageActivity.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
        // Publishing is only possible once the publish button turns enabled, so the test waits for
        // it.
        LocalApiServer.await(() -> page.findViewById(R.id.tv_head_right).isEnabled());
        return page;
    }
}
