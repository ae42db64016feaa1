package com.vv51.vvlive.ui.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientKickoutReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLineReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientRecvRedPacketReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientRecvRedPacketRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientSendRedPacketReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientSendRedPacketRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShutUpReq;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineAgreement;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.show.redpacket.RedpacketActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandIns;
import server.Store;

/**
 * The live room from the start: a user logs in with his phone and enters a seed live (Bea's);
 * the room stand-in (stubs/server/RoomServer) answers what he does there and tells him what other
 * users, each on a connection of his own (RoomMember), do in the same room, by the room's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobTest {
    private static final long BEA = 1001, CHEN = 1002, DORA = 1003, ELI = 1004;

    private AppDriver phone;

    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    /** The user leaves the room (the back key), as he does before the phone is put away: his connection closes. */
    @After
    public void leaveTheRoom() {
        for (int i = 0; i < 3 && phone != null && !(phone.current() instanceof MainActivity); i++) phone.back();
    }

    @Test
    public void theUserSeesTheAudienceChatsAndHasNoDiamondsForAGift() {
        phone = enterBeasLive("13912347001");
        assertEquals(String.valueOf(audience().size()), text(phone, "audience_quantity_tv"));

        chat(phone, "hello Bea");
        chat(phone, "nice song");
        assertTrue(phone.await(() -> chatText(phone).contains("hello Bea") && chatText(phone).contains("nice song")));

        phone.tap("iv_show_interaction_bottom_gift").tap("A rose for the anchor").tap("group_gift_send_btn");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Not enough coins") != null));
    }

    @Test
    public void anotherUserEnteringChattingAndGivingAGiftShowsInTheRoom() throws Exception {
        phone = enterBeasLive("13912347002");
        Store.User chen = user(CHEN), bea = user(BEA);
        synchronized (StandIns.store()) {
            chen.diamonds = 100;
        }
        try (RoomMember other = RoomMember.enter(beasLive(), chen)) {
            assertTrue(phone.await(() -> audience().contains(CHEN) && chatText(phone).contains("Chen")
                    && String.valueOf(audience().size()).equals(text(phone, "audience_quantity_tv"))));

            other.chat("hi from Chen");
            assertTrue(phone.await(() -> chatText(phone).contains("hi from Chen")));

            other.gift(102, "Heart", BEA);
            assertTrue(phone.await(() -> LiveRoomServer.visibleText(phone.find("ll_show_interaction_regin_gift")).contains("Chen")));
            assertEquals(90, chen.diamonds);
            assertTrue(phone.await(() -> String.valueOf(bea.tickets).equals(text(phone, "ticket_tv"))));
        }
    }

    @Test
    public void aMutedUsersChatIsRefused() throws Exception {
        phone = enterBeasLive("13912347003");
        try (RoomMember anchor = RoomMember.open(beasLive(), user(BEA))) {
            anchor.await(2);
            anchor.send(15, ClientShutUpReq.newBuilder().setSenderid(BEA).setShutupid(me("13912347003").id())
                    .setShutup(true).setNickname("me").build());
            anchor.await(16);

            chat(phone, "may I speak");
            assertTrue(phone.await(() -> phone.current().getString(R.string.shut_up).equals(toast())));
            assertFalse(chatText(phone).contains("may I speak"));
        }
    }

    @Test
    public void aKickedUserIsRefusedWhenHeComesBack() throws Exception {
        phone = enterBeasLive("13912347004");
        try (RoomMember anchor = RoomMember.open(beasLive(), user(BEA))) {
            anchor.await(2);
            anchor.send(31, ClientKickoutReq.newBuilder().setSenderid(BEA).addKickoutids(me("13912347004").id()).build());
            assertTrue(phone.await(() -> phone.find("You were kicked out of the room") != null));
            phone.tap("tv_normal_dialog_confirm");
            assertTrue(phone.await(() -> phone.current() instanceof MainActivity));

            open(phone);
            assertTrue(phone.screen(), phone.await(() -> phone.find("权限不足") != null));
        }
    }

    @Test
    public void aRedPacketIsSharedAmongThoseWhoGrabItUntilItIsEmpty() throws Exception {
        Store store = StandIns.store();
        synchronized (store) {
            // a red packet: a gift with a count, here of 100 diamonds in 3 parts (the anchor's part 0)
            GiftInfo packetGift = Store.GSON.fromJson(Store.GSON.toJson(store.gifts.get(103)), GiftInfo.class);
            packetGift.giftID = 190;
            packetGift.name = "Red packet";
            packetGift.diamondPrice = 100;
            packetGift.receiverTicketPrice = 0;
            packetGift.giftCount = 3L;
            store.gifts.put(packetGift.giftID, packetGift);
            user(CHEN).diamonds += 100;
        }
        phone = enterBeasLive("13912347005");
        try (RoomMember chen = RoomMember.enter(beasLive(), user(CHEN));
             RoomMember dora = RoomMember.enter(beasLive(), user(DORA));
             RoomMember eli = RoomMember.enter(beasLive(), user(ELI))) {
            chen.send(23, ClientSendRedPacketReq.newBuilder().setLiveid(beasLive()).setSenderUid(CHEN)
                    .setRedPacketGiftid(190).setSendRedPacketId(System.currentTimeMillis()).build());
            long packet = ClientSendRedPacketRsp.parseFrom(chen.await(24)).getRedPacketId();

            assertEquals(33, grab(dora, packet).getGettedDiamond());
            assertEquals(33, grab(eli, packet).getGettedDiamond());

            View[] image = new View[1];
            assertTrue(phone.await(() -> (image[0] = redPacketImage(phone)) != null));
            image[0].performClick(); // the chat row's red packet, as a finger taps it
            assertTrue(phone.await(() -> phone.current() instanceof RedpacketActivity));
            phone.tap("iv_redpacket_open");
            assertTrue(phone.screen(), phone.await(() -> "34".equals(text(phone, "tv_redpacket_message"))));
            assertEquals(34, me("13912347005").diamonds);

            assertEquals(102, grab(chen, packet).getResult());
        }
    }

    @Test
    public void theAnchorsLinkMicInvitationIsAcceptedByItsWord() throws Exception {
        phone = enterBeasLive("13912347006");
        try (RoomMember anchor = RoomMember.open(beasLive(), user(BEA))) {
            anchor.await(2);
            anchor.send(33, ClientLineReq.newBuilder().setLiveid(beasLive()).setPromoter(BEA).setUserid(me("13912347006").id()).build());
            assertTrue(phone.screen(), phone.await(() -> phone.find("The anchor invites you to link mic") != null));
            phone.tap("Accept");
            assertEquals(0, ClientNotifyLineAgreement.parseFrom(anchor.await(10008)).getResult());
        }
    }

    /** The red packet image of the chat list's row that shows one (the list's adapter makes the row), or null. */
    private static View redPacketImage(AppDriver phone) {
        ListView chat = (ListView) phone.find("lv_show_public_chat_message");
        for (int i = 0; chat != null && chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            View image = chat.getAdapter().getView(i, null, chat).findViewById(R.id.iv_show_publicchat_msg_img);
            if (image.getVisibility() == View.VISIBLE) return image;
        }
        return null;
    }

    private static ClientRecvRedPacketRsp grab(RoomMember member, long packet) throws Exception {
        member.send(25, ClientRecvRedPacketReq.newBuilder().setLiveid(member.liveId).setRedPacketId(packet)
                .setReceiverUid(member.user.id()).build());
        return ClientRecvRedPacketRsp.parseFrom(member.await(26));
    }

    /** Logs in with the phone number and enters Bea's live from the Hot list; ends in the room once its login is answered. */
    private static AppDriver enterBeasLive(String number) {
        AppDriver phone = new AppDriver().launch().logInByPhone(number);
        open(phone);
        Store.User me = me(number);
        assertTrue(phone.screen(), phone.await(() -> audience().contains(me.id())
                && String.valueOf(audience().size()).equals(text(phone, "audience_quantity_tv"))));
        return phone;
    }

    /** Taps Bea's live (its cover) on the Hot list, which opens its room. */
    private static void open(AppDriver phone) {
        assertTrue(phone.screen(), phone.await(() -> phone.find("Bea") != null));
        View row = phone.find("Bea");
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        row.findViewById(R.id.iv_cover).performClick(); // the cover of Bea's row, as a finger taps it
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof ShowActivity));
    }

    private static void chat(AppDriver phone, String line) {
        phone.tap("iv_menu_zero").type("show_send_msg_title_et", line).tap("show_send_msg_send_bt");
    }

    private static String chatText(AppDriver phone) {
        return LiveRoomServer.rowsText((ListView) phone.find("lv_show_public_chat_message"));
    }

    private static String text(AppDriver phone, String key) {
        TextView view = (TextView) phone.find(key);
        return view == null ? null : view.getText().toString();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString();
    }

    private static long beasLive() {
        synchronized (StandIns.store()) {
            return StandIns.store().liveOf(BEA).info.liveID;
        }
    }

    /** The audience of Bea's live as the room keeps it, in order of entry. */
    private static List<Long> audience() {
        synchronized (StandIns.store()) {
            return new ArrayList<>(StandIns.store().audience.getOrDefault(beasLive(), new ArrayList<>()));
        }
    }

    private static Store.User user(long id) {
        return StandIns.store().user(id);
    }

    private static Store.User me(String phone) {
        return StandIns.store().userByPhone(phone);
    }
}
