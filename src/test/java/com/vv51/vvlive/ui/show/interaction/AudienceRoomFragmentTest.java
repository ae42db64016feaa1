package com.vv51.vvlive.ui.show.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientKickoutRsp;
import com.vv51.vvlive.roomproto.RoomCommandDefines;
import com.vv51.vvlive.ui.dialog.dialogactivity.DialogActivity;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * A kick notice from the room server: the user it names is told so, and leaves the room when he
 * confirms; a kick of another user tells him nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomFragmentTest {
    private static final long USER_ID = 1234L;

    @Rule
    public LocalApiServer api = new LocalApiServer();
    @Rule
    public LiveRoomServer room = new LiveRoomServer();

    @Test
    public void theKickedUserIsToldAndLeavesTheRoomWhenHeConfirms() throws Exception {
        ShowActivity show = enterRoom();
        // a kick of another user comes first: it tells the user nothing
        room.send(RoomCommandDefines.CLIENT_KICKOUT_RSP, ClientKickoutRsp.newBuilder().setResult(0).addKickoutids(55L).build().toByteArray());
        room.send(RoomCommandDefines.CLIENT_KICKOUT_RSP, ClientKickoutRsp.newBuilder().setResult(0).addKickoutids(USER_ID).build().toByteArray());

        // the notice is started from the app's root activity, so it is looked for app-wide
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        LocalApiServer.await(() -> app.peekNextStartedActivity() != null);
        Intent notice = app.getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), notice.getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
        assertFalse(show.isFinishing());
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, notice).setup().get();
        dialog.findViewById(R.id.tv_normal_dialog_confirm).performClick();
        assertTrue(show.isFinishing());
    }

    private ShowActivity enterRoom() throws Exception {
        LiveRoomServer.logInUser(api, USER_ID);
        ShowActivity show = room.enter(api);
        room.logIn(show, USER_ID);
        return show;
    }
}
