/*
 * Plays level-up notices through a local room server into a ShowActivity and checks which notice
 * opens LevelUpDialog. The user must be logged in at the API and in the room, with the same id,
 * before any notices are sent.
 */
package com.vv51.vvlive.ui.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLevelUp;
import com.vv51.vvlive.roomproto.RoomCommandDefines;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The room server's level-up notice: the user who rose to level 5 or more gets the level-up
 * dialog with his new level; another user's level-up shows him none.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelUpDialogTest {
    /**
     * This id is used for the API login, the room login and the notice that must open the dialog.
     */
    private static final long USER_ID = 1234L;

    @Rule
    public LocalApiServer api = new LocalApiServer();
    @Rule
    public LiveRoomServer room = new LiveRoomServer();

    @Test
    public void theUsersOwnLevelUpShowsTheDialogWithHisNewLevel() throws Exception {
        LiveRoomServer.logInUser(api, USER_ID);
        ShowActivity show = room.enter(api);
        room.logIn(show, USER_ID);

        // The other user's notice, for level 9, goes first. If it opened a dialog, the dialog
        // found below would show 9 rather than 6.
        room.send(RoomCommandDefines.CLIENT_NOTIFY_LEVEL_UP, ClientNotifyLevelUp.newBuilder().setUserid(55L).setLevel(9).setNickname("Cleo").build().toByteArray());
        // Level 6 is at least 5, so this notice for the user's own id must open the dialog.
        room.send(RoomCommandDefines.CLIENT_NOTIFY_LEVEL_UP, ClientNotifyLevelUp.newBuilder().setUserid(USER_ID).setLevel(6).setNickname("Anna").build().toByteArray());
        // A one-element array lets the lambda store the dialog it finds.
        LevelUpDialog[] dialog = new LevelUpDialog[1];
        // The dialog is shown asynchronously, so the test waits until it is attached and its view
        // has been created.
        LocalApiServer.await(() -> (dialog[0] = (LevelUpDialog) show.getSupportFragmentManager()
                .findFragmentByTag("LevelUpDialog")) != null && dialog[0].getView() != null);
        assertEquals("6", ((TextView) dialog[0].getView().findViewById(R.id.tv_level_num)).getText().toString());

        dialog[0].getView().findViewById(R.id.tv_level_up_confirm).performClick();
        // Dismissing runs through the main looper, so it is idled before the tag is checked again.
        ShadowLooper.idleMainLooper();
        assertNull(show.getSupportFragmentManager().findFragmentByTag("LevelUpDialog"));
    }
}
