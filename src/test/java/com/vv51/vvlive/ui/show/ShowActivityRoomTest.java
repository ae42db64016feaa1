/*
 * Each test signs a user in through the app's LoginManager against an answer set on the api rule,
 * then opens ShowActivity with room.enter on a live whose room server is the room rule. After that
 * the test plays the room server: it reads the app's frames with awaitFrame and answers with
 * protobuf frames through send. Answers reach the screen asynchronously, so most checks wait with
 * LocalApiServer.await until the screen shows the expected state instead of asserting at once. The
 * text and shown helpers read views by id and give null or false for a missing view, so a wait
 * keeps polling instead of failing.
 */
package com.vv51.vvlive.ui.show;

import static com.vv51.vvlive.ui.show.LiveRoomServer.LIVE_ID;
import static com.vv51.vvlive.ui.show.LiveRoomServer.rowsText;
import static com.vv51.vvlive.ui.show.LiveRoomServer.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChatReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChatRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientGiftRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLoginReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLoginRsp;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomState;
import com.vv51.vvlive.roomproto.MessageCommonMessages.PKState;
import com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo;
import com.vv51.vvlive.roomproto.RoomCommandDefines;

import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The live room as the audience enters it: ShowActivity asks the HTTP API (a server on this
 * machine) for the live and its room server, RoomController opens the room on a room server on
 * this machine through the native room connection stand-in, and the room's answers show.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowActivityRoomTest {
    /**
     * Must match the userId in the login answer and in the room login replies, since the room
     * login request is checked against it.
     */
    private static final long USER_ID = 1234L;

    /**
     * Answers the app's HTTP calls; each test sets the answers it needs before the app asks.
     */
    @Rule
    public LocalApiServer api = new LocalApiServer();
    /**
     * Listens on a free port, which answerLive puts into the live's room info so the app connects
     * here.
     */
    @Rule
    public LiveRoomServer room = new LiveRoomServer();

    @Test
    public void audienceEntersTheRoomAndSeesTheCountsOfTheRoomLogin() throws Exception {
        logIn();
        ShowActivity show = room.enter(api);

        // The room login is the first frame awaited after entering; its live id comes from the
        // live info and its token from the login answer ("tok-1"), so this shows both HTTP answers
        // reached the room connection.
        byte[] login = room.awaitFrame(RoomCommandDefines.CLIENT_LOGIN_REQ);
        ClientLoginReq request = ClientLoginReq.parseFrom(login);
        assertEquals(LIVE_ID, request.getLiveid());
        assertEquals(USER_ID, request.getUserid());
        assertEquals("tok-1", request.getToken());

        // A user count of 42 and an anchor ticket of 17 feed the audience and ticket counters.
        room.send(RoomCommandDefines.CLIENT_LOGIN_RSP, ClientLoginRsp.newBuilder().setResult(0)
                .setUserinfo(UserInfo.newBuilder().setUserid(USER_ID).setNickname("Anna"))
                .setUserCount(42).setAnchorTicket(17).setAnchorOnline(true).build().toByteArray());
        LocalApiServer.await(() -> "42".equals(text(show, R.id.audience_quantity_tv)));
        // The ticket comes in the same reply as the count, so once the count shows it can be
        // checked directly.
        assertEquals("17", text(show, R.id.ticket_tv));
    }

    @Test
    public void aCountAbove9999ShowsInTenThousandsOnAPhoneWithADecimalComma() throws Exception {
        logIn();
        ShowActivity show = room.enter(api);
        room.awaitFrame(RoomCommandDefines.CLIENT_LOGIN_REQ);

        // The locale changes only after the login request is in and before the reply is sent, so
        // the count is formatted under German rules; the finally block restores the default for
        // other tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            room.send(RoomCommandDefines.CLIENT_LOGIN_RSP, ClientLoginRsp.newBuilder().setResult(0)
                    .setUserinfo(UserInfo.newBuilder().setUserid(USER_ID).setNickname("Anna"))
                    .setUserCount(12345).setAnchorTicket(17).setAnchorOnline(true).build().toByteArray());
            // 12345 is shown in ten-thousands: 12345 / 10000 = 1.2345, printed with one decimal
            // and a German decimal comma as "1,2", then "W".
            LocalApiServer.await(() -> "1,2W".equals(text(show, R.id.audience_quantity_tv)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aPksOverlayLeavesOnceTheRoomStateHasNoPk() throws Exception {
        logIn();
        ShowActivity show = room.enter(api);
        room.awaitFrame(RoomCommandDefines.CLIENT_LOGIN_REQ);
        room.send(RoomCommandDefines.CLIENT_LOGIN_RSP, ClientLoginRsp.newBuilder().setResult(0)
                .setUserinfo(UserInfo.newBuilder().setUserid(USER_ID).setNickname("Anna"))
                .setUserCount(42).setAnchorTicket(17).setAnchorOnline(true).build().toByteArray());
        LocalApiServer.await(() -> "42".equals(text(show, R.id.audience_quantity_tv)));

        // A room state that carries a PK state brings up the PK overlay; iv_pk_state_rule serves
        // as its marker.
        room.send(RoomCommandDefines.CLIENT_NOTIFY_ROOM_STATE, ClientNotifyRoomState.newBuilder().setNextNotify(5).setAnchorTicket(17)
                .setPkstate(PKState.newBuilder().setPkId(1).setAnchorGift(3).setUserGift(8).setAnchorGiftCount(1)
                        .setUserGiftCount(1).setLeftTime(300).setUserInfo(UserInfo.newBuilder().setUserid(66).setNickname("Guest")))
                .build().toByteArray());
        LocalApiServer.await(() -> shown(show, R.id.iv_pk_state_rule));
        // The same notify without a PK state must take the overlay away again.
        room.send(RoomCommandDefines.CLIENT_NOTIFY_ROOM_STATE, ClientNotifyRoomState.newBuilder().setNextNotify(5).setAnchorTicket(17).build().toByteArray());
        LocalApiServer.await(() -> !shown(show, R.id.iv_pk_state_rule));
    }

    @Test
    public void chatFromTheRoomShowsInThePublicChatAndTypedChatGoesToTheRoom() throws Exception {
        logIn();
        ShowActivity show = room.enter(api);
        room.logIn(show, USER_ID);

        // A chat from another user (55, Cleo); rowsText asks the adapter for each row, so it also
        // sees rows that are not laid out.
        room.send(RoomCommandDefines.CLIENT_CHAT_RSP, ClientChatRsp.newBuilder().setResult(0).setMessage("hello all")
                .setSenderinfo(UserInfo.newBuilder().setUserid(55L).setNickname("Cleo")).build().toByteArray());
        ListView chat = show.findViewById(R.id.lv_show_public_chat_message);
        LocalApiServer.await(() -> rowsText(chat).contains("hello all"));
        assertTrue(rowsText(chat).contains("Cleo"));

        // The chat menu button opens the chat editor fragment; the looper is idled so its
        // transaction commits before the lookup by tag.
        show.findViewById(R.id.iv_menu_zero).performClick();
        ShadowLooper.idleMainLooper();
        View editor = show.getSupportFragmentManager().findFragmentByTag("ShowInteractionPublicChatEditFragment").getView();
        ((EditText) editor.findViewById(R.id.show_send_msg_title_et)).setText("hi Bea");
        editor.findViewById(R.id.show_send_msg_send_bt).performClick();
        ClientChatReq sent = ClientChatReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_CHAT_REQ));
        assertEquals("hi Bea", sent.getMessage());
        assertEquals(USER_ID, sent.getSenderid());
        // Typed text goes out as a public chat, which carries no receiver.
        assertFalse(sent.hasReceiverid());
    }

    @Test
    public void giftFromTheRoomShowsInTheGiftStripWithItsSenderAndCount() throws Exception {
        logIn();
        ShowActivity show = room.enter(api);
        room.logIn(show, USER_ID);

        // A pack gift: loopTimes 6 with giftPackCount 2 means packs of 2 sent 3 times.
        room.send(RoomCommandDefines.CLIENT_GIFT_RSP, ClientGiftRsp.newBuilder().setResult(0).setGiftid(3).setGiftName("Rose").setLoopTimes(6)
                .setGiftPackCount(2).setSenderid(55L).setTimestamp(1L)
                .setSenderinfo(UserInfo.newBuilder().setUserid(55L).setNickname("Cleo")).build().toByteArray());
        View strip = show.findViewById(R.id.ll_show_interaction_regin_gift);
        LocalApiServer.await(() -> visibleText(strip).contains("Rose"));
        assertTrue(visibleText(strip).contains("Cleo"));
        // A pack gift shows the pack size as text, and the packs sent (loopTimes / giftPackCount)
        // as digit images.
        assertTrue(visibleText(strip).contains("x2"));
        // 6 / 2 = 3 packs, so the ones-digit image is the drawable for 3.
        ImageView ones = strip.findViewById(R.id.group_gift_anim_4);
        assertEquals(R.drawable.group_gift_anim_3, shadowOf(ones.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aGiftFileTheServerLacksIsAskedForAgainNotKeptAsTheGift() throws Exception {
        logIn();
        ShowActivity show = room.enter(api);
        // The gift engine asks the room's download client for a gift's file, which the server
        // lacks (404); once that answer is in, the next ask must go to the server again.
        String url = System.getProperty("vvlive.api.server") + "/gift/9.zip";
        show.getGiftAnimView().downloadRequest("gift-9", url);
        // A count of 1 shows the first ask reached the server and got its 404.
        LocalApiServer.await(() -> api.count("/gift/9.zip") == 1);
        // Gives the 404 answer time to be handled before the second ask, so the second request
        // tests what happens after the failure.
        Thread.sleep(300);
        show.getGiftAnimView().downloadRequest("gift-9", url);
        LocalApiServer.await(() -> api.count("/gift/9.zip") == 2);
    }

    @Test
    public void aWideLiveTurnsToLandscapeByItsSwitchAndBackWithThePhone() throws Exception {
        logIn();
        // Type 1 is a video live and video type 2 is 16:9, a wide live whose room shows the rotate
        // switch.
        ShowActivity show = room.enter(api, 1, 2);
        room.logIn(show, USER_ID);
        View switchButton = show.findViewById(R.id.rl_switch_btn);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        assertEquals("Rotate\n", visibleText(switchButton));

        switchButton.performClick();
        // The click only requests landscape; room.turn below applies the new configuration and
        // tells the activity, as the system would.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, show.getRequestedOrientation());
        room.turn("+land");
        // The same activity stays open through the turn and is not finished.
        assertFalse(show.isFinishing());
        assertFalse(show.isShowing());
        assertEquals(View.GONE, switchButton.getVisibility());
        // Landscape hides the switch and sets the window fullscreen; turning back clears the flag.
        assertTrue((show.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The landscape chat and bottom menu stand within the turned screen, and the menu's share
        // opens the landscape share sheet with its targets.
        View chat = show.findViewById(R.id.ll_show_interaction_regin_message_land);
        View menu = show.findViewById(R.id.ll_show_interaction_regin_bottom_menu_land);
        // Both landscape panels must lie inside the decor view's bounds after the turn, not only
        // be visible.
        assertOnScreen(show, chat.findViewById(R.id.lv_show_public_chat_message));
        assertOnScreen(show, menu.findViewById(R.id.rl_show_interaction_bottom_root));
        // The landscape menu's share button opens a dialog; idling lets it show before its grid is
        // read.
        menu.findViewById(R.id.iv_menu_five).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(visibleText(ShadowDialog.getLatestDialog().findViewById(R.id.share_grid_view)).contains("WeChat"));

        room.turn("+port");
        assertFalse(show.isFinishing());
        assertTrue(show.isShowing());
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        assertEquals(0, show.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void turnedToLandscapeTheRoomShowsItsLandscapeActivityInsteadOfTheUprightOne() throws Exception {
        // Set before entering, since the room asks for its activities after entering: Vleft holds
        // the upright image and Hleft the turned one.
        api.answer("/api/live/activities03.htm", "{\"result\":0,"
                + "\"activityVleft\":[{\"actId\":1,\"actImg\":\"/upright.png\",\"url\":\"/activity\",\"intervalTime\":5}],"
                + "\"activityHleft\":[{\"actId\":1,\"actImg\":\"/turned.png\",\"url\":\"/activity\",\"intervalTime\":5}]}");
        logIn();
        ShowActivity show = room.enter(api, 1, 2);
        room.logIn(show, USER_ID);
        // The activities answer must be in before the turn, or the landscape panel would have
        // nothing to show.
        LocalApiServer.await(() -> api.count("/api/live/activities03.htm") == 1);

        show.findViewById(R.id.rl_switch_btn).performClick();
        room.turn("+land");
        // Turned, the landscape activity panel shows and the upright one does not.
        assertTrue(shown(show, R.id.ll_top_advertisement_left_land));
        assertFalse(shown(show, R.id.ll_top_advertisement_left));
    }

    /** The user logs in with a phone code, as the phone login screen does. */
    private void logIn() {
        // The token "tok-1" in this answer is the one the room login later sends.
        api.answer("/user/auth/loginByOpenUser.htm", "{\"result\":0,\"userId\":" + USER_ID + ",\"firstLogin\":0,"
                + "\"userInfo\":{\"userID\":" + USER_ID + ",\"nickName\":\"Anna\",\"phoneNumState\":1},"
                + "\"token\":{\"userId\":" + USER_ID + ",\"tokenId\":\"tok-1\"}}");
        LoginManager login = AppCore.getInstance().getAppComponent().getLoginManager();
        // A one-element array lets the callback set a flag that the lambda below can read.
        final boolean[] done = new boolean[1];
        login.loginByOpenUser("13800000000", "1234", 1, 0L, "", "86", new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(int loginStage, int errorCode) {
            }
        });
        // Only onSuccess sets the flag, so this waits for a successful login.
        LocalApiServer.await(() -> done[0]);
    }

    /** The view has a size and lies wholly within the window, where the user sees it. */
    private static void assertOnScreen(ShowActivity show, View view) {
        // The decor view's size serves as the window's bounds; the view's location is taken in the
        // same window coordinates.
        View window = show.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view with zero width or height gives an empty rect, so an unmeasured view fails the
        // check.
        Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        assertTrue(rect + " is off the window", view.isShown() && !rect.isEmpty()
                && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(rect));
    }

    /**
     * isShown is false if the view or any of its ancestors is not visible; a missing view counts
     * as not shown.
     */
    private static boolean shown(ShowActivity show, int id) {
        View view = show.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * Null for a missing view, so a wait on the text keeps polling until the view exists.
     */
    private static String text(ShowActivity show, int id) {
        TextView view = show.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
