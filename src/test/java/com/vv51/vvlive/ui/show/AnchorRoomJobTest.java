package com.vv51.vvlive.ui.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChatRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLineAgreementReq;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineCancel;
import com.vv51.vvlive.roomproto.MessageProtoResult;
import com.vv51.vvlive.roomproto.RoomCommandDefines;
import com.vv51.vvlive.ui.show.cameramenu.BeautyStateManager;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import server.StandIns;
import server.Store;

/**
 * The anchor's side of the live room from the start: a user goes live from the home's live
 * button, his live is on air, another user (a connection of his own, RoomMember) enters, chats
 * and sends a gift in his room (its panel shows, after the room's activity page has covered the
 * room too), and ending the live shows the figures the room kept; from that
 * user's card the anchor mutes him (the room refuses his chat) and unmutes him, and links mics with
 * him once he takes the call, then ends the link. The beauty panel changes the brightness, and
 * the management grid opens the muted list.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorRoomJobTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void theAnchorSeesAnotherUsersChatAndTheEndShowsTheRoomsFigures() throws Exception {
        AppDriver phone = goLive("13912347010");
        Store store = StandIns.store();
        Store.User me = store.userByPhone("13912347010"), chen = store.user(1002);
        long liveId = liveIdOf(phone, me);
        synchronized (store) {
            chen.diamonds = 10;
        }

        try (RoomMember other = RoomMember.enter(liveId, chen)) {
            other.await(RoomCommandDefines.CLIENT_LOGIN_RSP);
            other.chat("hello new anchor");
            assertTrue(phone.screen(), phone.await(() -> chatText(phone).contains("hello new anchor")));
            phone.tap("img_ad"); // the room's activity page covers the room; back in it, his gift shows its panel
            assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof BoxWebViewActivity));
            phone.back();
            other.gift(102, "Heart", me.id());
            assertTrue(phone.screen(), phone.await(() -> "送一个Heart".equals(text(phone, "gift_name_tv"))));
            assertTrue(phone.await(() -> "10".equals(text(phone, "ticket_tv"))));

            phone.tap("iv_show_interaction_bottom_exit").tap("确定");
            assertTrue(phone.screen(), phone.await(() -> "10".equals(text(phone, "tv_get_money_data"))));
            assertEquals("1", text(phone, "tv_watch_data"));
            other.await(RoomCommandDefines.CLIENT_NOTIFY_ROOM_CLOSED); // the audience hears that the room closed
        }
    }

    @Test
    public void theAnchorMutesAViewerFromHisCardAndUnmutesHim() throws Exception {
        AppDriver phone = goLive("13912347011");
        Store store = StandIns.store();
        Store.User me = store.userByPhone("13912347011"), chen = store.user(1002);
        long liveId = liveIdOf(phone, me);

        try (RoomMember other = RoomMember.enter(liveId, chen)) {
            other.await(RoomCommandDefines.CLIENT_LOGIN_RSP);
            other.chat("hello new anchor");
            other.await(RoomCommandDefines.CLIENT_CHAT_RSP);
            assertTrue(phone.screen(), phone.await(() -> chatText(phone).contains("hello new anchor")));

            phone.tap("Chen").tap("txt_forbiden").tap("tv_normal_dialog_confirm"); // his card, mute, sure
            assertTrue(phone.screen(), phone.await(() -> muted(liveId).contains(chen.id())));
            other.chat("may I speak");
            assertEquals(MessageProtoResult.Result.error_shutup_VALUE, ClientChatRsp.parseFrom(other.await(RoomCommandDefines.CLIENT_CHAT_RSP)).getResult());

            phone.tap("Chen"); // the anchor may also manage and kick him from his card
            assertEquals("Unmute", text(phone, "txt_forbiden"));
            assertTrue(phone.screen(), phone.find("img_report") != null && phone.find("txt_kick") != null);
            phone.tap("txt_forbiden");
            assertTrue(phone.screen(), phone.await(() -> !muted(liveId).contains(chen.id())));
            assertEquals("Done", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());

            endLive(phone);
        }
    }

    @Test
    public void aViewerWhoTakesTheAnchorsCallShowsLinkedAndTheAnchorEndsTheLink() throws Exception {
        AppDriver phone = goLive("13912347012");
        Store store = StandIns.store();
        Store.User me = store.userByPhone("13912347012"), chen = store.user(1002);
        long liveId = liveIdOf(phone, me);

        try (RoomMember guest = RoomMember.enter(liveId, chen)) {
            guest.await(RoomCommandDefines.CLIENT_LOGIN_RSP);
            assertTrue(phone.screen(), phone.await(() -> chatText(phone).contains("Chen")));
            phone.tap("audience_quantity_ly").tap("Chen").tap("btn_invite_mic");
            guest.await(RoomCommandDefines.CLIENT_NOTIFY_LINE_REQ);
            // he answers once a room-state notify (one each 10 s) has reached the anchor's screen:
            // one sent just before his answer but taken after it (the app takes room states on
            // another queue than the link's) would show the anchor unlinked
            guest.await(RoomCommandDefines.CLIENT_NOTIFY_ROOM_STATE);
            phone.settle(1000);
            guest.send(RoomCommandDefines.CLIENT_LINE_AGREEMENT_REQ, ClientLineAgreementReq.newBuilder().setAgree(0).setLiveid(liveId).setPromoter(me.id()).setUserid(chen.id()).build());
            // the float layer counts down, then shows the guest's picture: linked
            assertTrue(phone.screen(), phone.await(() -> "3".equals(text(phone, "ll_vc_floating_layer_count_down"))));
            assertTrue(phone.screen(), phone.await(() -> text(phone, "ll_vc_floating_layer_count_down") == null
                    && text(phone, "ll_vc_floating_layer_connect_state") == null));
            phone.settle(3000);
            assertEquals(phone.screen(), null, text(phone, "ll_vc_floating_layer_connect_state"));
            assertEquals(VcManager.VcState.ALREADY_CONNECTED, VcManager.getInstance().getState());

            // the gift PK's rules page covers the room; back in it, the guest's chat still shows
            phone.tap("ll_vc_floating_layer_button_layer").tap("ll_vc_floating_layer_start_gift_pk").tap("gift_pk_rule");
            assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof BoxWebViewActivity));
            phone.back().tap("gift_pk_exit");
            guest.chat("after the rules");
            assertTrue(phone.screen(), phone.await(() -> chatText(phone).contains("after the rules")));

            phone.tap("ll_vc_floating_layer_call_images"); // linked, the call button hangs up
            assertEquals(chen.id(), ClientNotifyLineCancel.parseFrom(guest.await(RoomCommandDefines.CLIENT_NOTIFY_LINE_CANCEL)).getUserid());
            String ended = phone.current().getString(R.string.vc_line_vc_end_line, me.info.nickName);
            assertTrue(phone.screen(), phone.await(() -> chatText(phone).contains(ended)));

            endLive(phone);
        }
    }

    /** The users muted in the live's room, as the room stand-in keeps them. */
    private static Set<Long> muted(long liveId) {
        synchronized (StandIns.store()) {
            return new HashSet<>(StandIns.store().muted.getOrDefault(liveId, new HashSet<>()));
        }
    }

    @Test
    public void theBeautyPanelChangesTheBrightness() {
        AppDriver phone = goLive("13912347013");
        phone.tap("iv_menu_two");
        SeekBar brightness = phone.find("beauty_seek_bar_brightness").findViewById(R.id.seek_bar_relative_layout_seek_bar);
        assertTrue(phone.screen(), brightness.getWidth() > 0 && brightness.getHeight() > 0);
        brightness.setProgress(70); // as the user's finger drags it
        assertEquals(70, BeautyStateManager.getInstance(phone.current()).getBrightness());
        endLive(phone.back());
    }

    @Test
    public void theManagementGridOpensTheMutedList() {
        AppDriver phone = goLive("13912347014");
        Store store = StandIns.store();
        long liveId = liveIdOf(phone, store.userByPhone("13912347014"));
        synchronized (store) {
            store.muted.computeIfAbsent(liveId, id -> new LinkedHashSet<>()).add(1002L);
        }
        phone.tap("iv_menu_zero").tap("more_setting_manage_ly").tap("Muted users");
        assertTrue(phone.screen(), phone.await(() -> phone.find("lst_room_control_list") != null && phone.find("Chen") != null));
        endLive(phone.back());
    }

    @Test
    public void anAnchorWithChatButNoBarrageSettingsSeesTheOpenChatSwitchedOn() {
        JsonArray powers = StandIns.store().seed.getAsJsonObject("config").getAsJsonObject("powerRole")
                .getAsJsonObject("configRolePower").getAsJsonArray("1004");
        synchronized (StandIns.store()) {
            powers.remove(new JsonPrimitive(12));
        }
        try {
            AppDriver phone = goLive("13912347016");
            phone.tap("iv_menu_zero").tap("more_setting_manage_ly").tap("Public chat settings");
            assertTrue(phone.screen(), phone.await(() -> phone.find("tbtn_public_msg") != null));
            assertTrue(phone.screen(), ((ToggleButton) phone.find("tbtn_public_msg")).isChecked());
            endLive(phone.back());
        } finally {
            synchronized (StandIns.store()) {
                powers.add(12);
            }
        }
    }

    @Test
    public void aDeleteTheServerRefusesOnTheEndPageSaysTheRequestFailed() {
        AppDriver phone = goLive("13912347017");
        Store store = StandIns.store();
        Store.User me = store.userByPhone("13912347017");
        long liveId = liveIdOf(phone, me);
        phone.tap("iv_show_interaction_bottom_exit").tap("确定"); // the end page shows once the live is off air
        assertTrue(phone.screen(), phone.await(() -> phone.find("tv_delete") != null && store.liveOf(me.id()) == null));
        synchronized (store) {
            store.lives.remove(liveId); // its replay is gone already, so the server refuses the delete
        }
        phone.tap("tv_delete").tap("tv_normal_dialog_confirm");
        assertTrue(phone.screen(), phone.await(() -> "Request failed".equals(toastText())));
        phone.tap("btn_back_first_page");
    }

    private static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString();
    }

    /** Ends the live as the anchor does, so the next test's screens hear no room of this one. */
    private static void endLive(AppDriver phone) {
        phone.tap("iv_show_interaction_bottom_exit").tap("确定").tap("btn_back_first_page");
    }

    /** The id of the live that the anchor's phone started, once the store holds it. */
    private static long liveIdOf(AppDriver phone, Store.User anchor) {
        assertTrue(phone.screen(), phone.await(() -> StandIns.store().liveOf(anchor.id()) != null));
        return StandIns.store().liveOf(anchor.id()).info.liveID;
    }

    /** Logs in and goes live as a user does (the home's live button, begin). */
    private static AppDriver goLive(String number) {
        return new AppDriver().launch().logInByPhone(number).goLive("");
    }

    private static String chatText(AppDriver phone) {
        ListView chat = (ListView) phone.find("lv_show_public_chat_message");
        return chat == null ? "" : LiveRoomServer.rowsText(chat);
    }

    private static String text(AppDriver phone, String key) {
        TextView view = (TextView) phone.find(key);
        return view == null ? null : view.getText().toString();
    }
}
