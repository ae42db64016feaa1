/*
 * Launches ImproveUserInfoActivity through its own launch method and checks two things. First, OK
 * stays disabled until a nickname and a sex are both set. Second, a refused avatar upload closes
 * the progress dialog. For the upload, the presenter's private callback is reached by reflection
 * and called directly with a refused answer.
 */
package com.vv51.vvlive.ui.improveuserinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.PostHeadPicRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.CoreOnlyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * The profile completion screen opens from its launch with the user handed over, and its OK
 * button waits for both a nickname and a sex; an avatar upload's progress closes with its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class ImproveUserInfoActivityTest {

    /**
     * A nickname alone must leave OK disabled, and choosing a sex then enables it.
     */
    @Test
    public void okWaitsForNicknameAndSex() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty UserInfo gives no nickname or sex, so only the values set below can enable OK.
        ImproveUserInfoActivity.launch(from, new UserInfo());
        Intent intent = shadowOf(from).getNextStartedActivity();
        ImproveUserInfoActivity page = Robolectric.buildActivity(ImproveUserInfoActivity.class, intent).setup().get();

        ((EditText) page.findViewById(R.id.et_improve_nikename)).setText("Mia");
        assertFalse(page.findViewById(R.id.btn_improve_ok).isEnabled());
        // A click, rather than setChecked, goes through the same path that a tap on the sex button
        // would.
        page.findViewById(R.id.cb_improve_sex_female).performClick();
        assertTrue(page.findViewById(R.id.btn_improve_ok).isEnabled());
    }

    @Test
    public void aRefusedAvatarUploadClosesItsProgress() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ImproveUserInfoActivity.launch(from, new UserInfo());
        ImproveUserInfoActivity page = Robolectric.buildActivity(ImproveUserInfoActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The page's fragment sits in fragmentContainer, and its child fragment manager holds the
        // ProcessingDialog.
        ImproveUserInfoFragment fragment = (ImproveUserInfoFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        fragment.showProgress("uploading");
        // Idling commits the dialog's fragment transaction, so there is a dialog that the answer
        // must close.
        ShadowLooper.idleMainLooper();

        // presenter and headPicCallback are private, so setAccessible is needed before their
        // values can be read.
        Field presenter = ImproveUserInfoFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        Field callback = ImproveUserInfoPresenter.class.getDeclaredField("headPicCallback");
        callback.setAccessible(true);
        PostHeadPicRsp refused = new PostHeadPicRsp();
        // Any nonzero result is not a success; 10002 is one such refusal.
        refused.result = 10002;
        ((MasterApiClient.HeadPicCallback) callback.get(presenter.get(fragment))).onHeadPicUploaded(refused);
        // Closing the dialog is a fragment transaction, so the looper is idled before the tag is
        // checked.
        ShadowLooper.idleMainLooper();

        assertNull(fragment.getChildFragmentManager().findFragmentByTag("ProcessingDialog"));
    }
}
