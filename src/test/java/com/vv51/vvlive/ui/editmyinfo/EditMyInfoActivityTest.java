/*
 * Each test logs in user 5 with the name "Me" from PROFILE and opens the edit screen from a bare
 * Activity. It starts an editor page for result and builds that page from the captured intent. The
 * page's result is handed back with receiveResult, as the framework would. Assertions then read
 * the recorded update request, the screen's fields through text, and toasts or dialogs. Each test
 * sets its own answer for the update path, so the server's reply decides what the screen keeps.
 */
package com.vv51.vvlive.ui.editmyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.editmyinfo.editsexpage.EditSexActivity;
import com.vv51.vvlive.ui.editmyinfo.edittextpage.EditTextActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Editing my info: a field changed on its page (the text page for the name, the sex page for the
 * sex) is sent with updateUserInfo, and the screen shows what the server kept; a refused change
 * shows the failure and puts the old value back; a blank name is refused on the text page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class EditMyInfoActivityTest {
    /**
     * The JSON appended after this prefix holds only the changed fields, for example
     * {"nickName":"Zoe"} or {"gender":2}.
     */
    private static final String UPDATE = "/user/info/updateUserInfo.htm?userInfoJson=";
    /**
     * Filled with a name for %s and a gender number for %d. It serves both as the logged-in user
     * and as the userInfo in update answers.
     */
    private static final String PROFILE = "{\"userID\":5,\"userIDExt\":5005,\"nickName\":\"%s\",\"gender\":%d,"
            + "\"genderModifyCount\":0,\"description\":\"\",\"jobs\":\"\",\"hometown\":\"\",\"saleNumberState\":0,"
            + "\"starLiveState\":0}";

    /**
     * No answers are fixed here; each test adds the update answer it needs before acting.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer();

    /**
     * Set in openEditMyInfo before every test, and read by text and changeName.
     */
    private EditMyInfoActivity edit;

    @Before
    public void openEditMyInfo() {
        LocalApiServer.logIn(new Gson().fromJson(String.format(PROFILE, "Me", 1), UserInfo.class));
        Activity personalCentre = Robolectric.buildActivity(Activity.class).setup().get();
        EditMyInfoActivity.start(personalCentre);
        edit = Robolectric.buildActivity(EditMyInfoActivity.class, shadowOf(personalCentre).getNextStartedActivity())
                .setup().get();
        assertEquals("Me", text(R.id.tv_user_name));
        // The vvid row shows userIDExt (5005), not userID (5).
        assertEquals("5005", text(R.id.tv_vvid));
    }

    @Test
    public void nameChangedOnTheTextPageIsSentAndShown() {
        // The answer names the user "Zoe", so the name shown afterwards is the one the server sent
        // back.
        api.answer(UPDATE, "{\"result\":0,\"userInfo\":" + String.format(PROFILE, "Zoe", 1) + "}");
        changeName("Zoe");

        assertNotNull(api.request(UPDATE + "{\"nickName\":\"Zoe\"}"));
        // After an update the screen fetches user 5's info again, and the name is checked only
        // once that fetch has been requested.
        LocalApiServer.await(() -> api.request("/user/info/getUserInfo.htm?userId=5") != null);
        assertEquals("Zoe", text(R.id.tv_user_name));
    }

    @Test
    public void sexChosenOnTheSexPageIsSentAsTheServersGender() {
        api.answer(UPDATE, "{\"result\":0,\"userInfo\":" + String.format(PROFILE, "Me", 2) + "}");
        edit.findViewById(R.id.ll_vv_sex).performClick();
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        EditSexActivity sexPage = Robolectric.buildActivity(EditSexActivity.class, started.intent).setup().get();
        sexPage.findViewById(R.id.choice_sex_femal).performClick();
        // Runs pending main-thread work so the confirm dialog is attached before it is looked up
        // by tag.
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) sexPage.getSupportFragmentManager().findFragmentByTag("checkDialog");
        confirm.getDialog().findViewById(R.id.tv_normal_dialog_confirm).performClick();
        // Without this hand-back the edit screen never learns the choice and sends no update.
        shadowOf(edit).receiveResult(started.intent, shadowOf(sexPage).getResultCode(), shadowOf(sexPage).getResultIntent());

        LocalApiServer.await(() -> api.request(UPDATE) != null);
        assertNotNull(api.request(UPDATE + "{\"gender\":2}"));
        // The server's gender 2 is shown as the female string.
        assertEquals(edit.getString(R.string.female), text(R.id.sv_sex));
    }

    @Test
    public void refusedChangeShowsTheFailureAndTheOldName() {
        // A non-zero result means the update was refused.
        api.answer(UPDATE, "{\"result\":10001}");
        changeName("Zoe");

        // changeName already saw "Zoe" shown, so this waits for the screen to put "Me" back after
        // the refusal.
        LocalApiServer.await(() -> "Me".equals(text(R.id.tv_user_name)));
        String failure = edit.getString(R.string.editinfo_edit_fail);
        // All shown toasts are searched, not only the latest, since other toasts may follow the
        // failure.
        LocalApiServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(
                toast -> failure.equals(((TextView) toast.getView().findViewById(R.id.txt_top_toast)).getText().toString())));
    }

    @Test
    public void aBlankNameIsRefusedOnTheTextPageAndSaysWhy() {
        edit.findViewById(R.id.ll_user_name).performClick();
        EditTextActivity textPage = Robolectric.buildActivity(EditTextActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) textPage.findViewById(R.id.et_text)).setText("  ");
        textPage.findViewById(R.id.ll_head_right).performClick();
        ShadowLooper.idleMainLooper();

        DialogFragment refused = (DialogFragment) textPage.getSupportFragmentManager().findFragmentByTag("errorDialog");
        assertEquals("The nickname cannot be empty",
                ((TextView) refused.getDialog().findViewById(R.id.tv_normal_dialog_text)).getText().toString());
        // With no result set, the edit screen receives nothing and sends no update.
        assertNull(shadowOf(textPage).getResultIntent());
    }

    /** Opens the name's text page from the name row, types name, presses done and confirms it. */
    private void changeName(String name) {
        edit.findViewById(R.id.ll_user_name).performClick();
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        EditTextActivity textPage = Robolectric.buildActivity(EditTextActivity.class, started.intent).setup().get();
        ((EditText) textPage.findViewById(R.id.et_text)).setText(name);
        ((EditText) textPage.findViewById(R.id.et_text)).onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's done key
        textPage.findViewById(R.id.ll_head_right).performClick();
        Intent result = shadowOf(textPage).getResultIntent();
        shadowOf(edit).receiveResult(started.intent, shadowOf(textPage).getResultCode(), result);
        // The new name is shown as soon as the result arrives, before the server answers.
        assertEquals(name, text(R.id.tv_user_name));
        // Callers may query the update request right after this returns, since the wait ensures it
        // has arrived.
        LocalApiServer.await(() -> api.request(UPDATE) != null);
    }

    private String text(int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }
}
