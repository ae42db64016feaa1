package com.vv51.vvlive.ui.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientKickoutReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLineReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientRecvRedPacketReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientRecvRedPacketRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientSendRedPacketRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShutUpReq;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineCancel;
import com.vv51.vvlive.roomproto.MessageProtoResult;
import com.vv51.vvlive.roomproto.RoomCommandDefines;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.publishPage.PublishPageActivity;
import com.vv51.vvlive.ui.show.redpacket.RedpacketActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import server.StandIns;
import server.Store;

/**
 * The live room from the start: a user logs in with his phone and enters a seed live (Bea's);
 * the room stand-in (stubs/server/RoomServer) answers what he does there and tells him what other
 * users, each on a connection of his own (RoomMember), do in the same room, by the room's rules;
 * a user's card offers what the viewer's role allows.
 * The seed's other lives are of the other kinds a viewer meets (a plain live, a 16:9 live), and
 * the room shows its activity and the pack its ad, each opening its page; a private share to QQ
 * or WeChat leaves for its app, and back returns to the room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen capture hands the room's picture (one sandbox for the class: the native stand-ins load once)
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

        phone.tap("iv_show_interaction_bottom_gift").tap("Rose").tap("group_gift_send_btn");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Not enough diamonds") != null));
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

            phone.tap("audience_quantity_ly").tap("Chen"); // his card: a plain viewer may report him, not manage or kick him
            assertTrue(phone.screen(), phone.await(() -> phone.find("txt_report") != null));
            assertNull(phone.screen(), phone.find("img_report"));
            assertNull(phone.screen(), phone.find("txt_kick"));
        }
    }

    @Test
    public void aMutedUsersChatIsRefused() throws Exception {
        phone = enterBeasLive("13912347003");
        try (RoomMember anchor = RoomMember.open(beasLive(), user(BEA))) {
            anchor.await(RoomCommandDefines.CLIENT_OPEN_ROOM_RSP);
            anchor.send(RoomCommandDefines.CLIENT_SHUTUP_REQ, ClientShutUpReq.newBuilder().setSenderid(BEA).setShutupid(me("13912347003").id())
                    .setShutup(true).setNickname("me").build());
            anchor.await(RoomCommandDefines.CLIENT_SHUTUP_RSP);

            chat(phone, "may I speak");
            assertTrue(phone.await(() -> phone.current().getString(R.string.shut_up).equals(toast())));
            assertFalse(chatText(phone).contains("may I speak"));
        }
    }

    @Test
    public void aKickedUserIsRefusedWhenHeComesBack() throws Exception {
        phone = enterBeasLive("13912347004");
        try (RoomMember anchor = RoomMember.open(beasLive(), user(BEA))) {
            anchor.await(RoomCommandDefines.CLIENT_OPEN_ROOM_RSP);
            anchor.send(RoomCommandDefines.CLIENT_KICKOUT_REQ, ClientKickoutReq.newBuilder().setSenderid(BEA).addKickoutids(me("13912347004").id()).build());
            assertTrue(phone.await(() -> phone.find("You were kicked out of the room") != null));
            phone.tap("tv_normal_dialog_confirm");
            assertTrue(phone.await(() -> phone.current() instanceof MainActivity));

            open(phone, "Bea");
            assertTrue(phone.screen(), phone.await(() -> phone.find("权限不足") != null));
        }
    }

    @Test
    public void aRoomManagerIsOfferedOnlyTheReportOnTheAnchorsCard() {
        phone = new AppDriver().launch().logInByPhone("13912347015");
        synchronized (StandIns.store()) {
            StandIns.store().admins.computeIfAbsent(beasLive(), live -> new LinkedHashSet<>()).add(me("13912347015").id());
        }
        open(phone, "Bea");
        phone.tap("user_head_dv");
        assertTrue(phone.screen(), phone.await(() -> phone.find("txt_report") != null));
        assertNull(phone.screen(), phone.find("img_report"));
        assertNull(phone.screen(), phone.find("txt_forbiden"));
        assertNull(phone.screen(), phone.find("txt_kick"));
    }

    @Test
    public void aRedPacketSentFromTheGiftPanelIsSharedAmongThoseWhoGrabItUntilItIsEmpty() throws Exception {
        phone = enterBeasLive("13912347005");
        Store.User me = me("13912347005");
        synchronized (StandIns.store()) {
            me.diamonds = 100; // the seed's red packet (a gift with a stock of 3): 100 diamonds, 10 tickets to the anchor
        }
        try (RoomMember chen = RoomMember.enter(beasLive(), user(CHEN));
             RoomMember dora = RoomMember.enter(beasLive(), user(DORA));
             RoomMember eli = RoomMember.enter(beasLive(), user(ELI))) {
            phone.tap("iv_show_interaction_bottom_gift").tap("Red packet").tap("group_gift_send_btn").tap("fl_back");
            long packet = ClientSendRedPacketRsp.parseFrom(dora.await(RoomCommandDefines.CLIENT_SEND_RED_PACKET_RSP)).getRedPacketId();
            assertEquals(0, me.diamonds);

            assertEquals(30, grab(dora, packet).getGettedDiamond());
            assertEquals(30, grab(eli, packet).getGettedDiamond());

            View[] image = new View[1];
            assertTrue(phone.screen(), phone.await(() -> (image[0] = redPacketImage(phone)) != null));
            image[0].performClick(); // the chat row's red packet, as a finger taps it
            assertTrue(phone.await(() -> phone.current() instanceof RedpacketActivity));
            phone.tap("iv_redpacket_open");
            assertTrue(phone.screen(), phone.await(() -> "30".equals(text(phone, "tv_redpacket_message"))));
            assertEquals(30, me.diamonds);

            assertEquals(MessageProtoResult.Result.redpacket_no_remaining_VALUE, grab(chen, packet).getResult());
        }
    }

    @Test
    public void aViewerWhoTakesTheAnchorsCallIsShownLinkedAndEndsTheLinkFromItsWindow() throws Exception {
        phone = enterBeasLive("13912347011");
        Store.User me = me("13912347011");
        try (RoomMember anchor = RoomMember.open(beasLive(), user(BEA))) {
            anchor.await(RoomCommandDefines.CLIENT_OPEN_ROOM_RSP);
            anchor.send(RoomCommandDefines.CLIENT_LINE_REQ, ClientLineReq.newBuilder().setLiveid(beasLive()).setPromoter(BEA).setUserid(me.id()).build());
            assertTrue(phone.screen(), phone.await(() -> phone.find("The anchor invites you to link mic") != null));
            phone.tap("Accept").tap("btn_agree_protocol"); // a new user agrees to the anchor protocol first
            // linked: the link window shows his own picture, in the render view the app's streamer made
            assertTrue(phone.screen(), phone.await(() -> VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED
                    && ownPictureShown(phone)));
            phone.settle(3000); // the anchor's picture starts in the link's player and the window settles

            phone.tap("ll_vc_floating_layer_button_layer"); // a tap on the link window shows its keys
            phone.tap("End link").tap("End");
            assertEquals(me.id(), ClientNotifyLineCancel.parseFrom(anchor.await(RoomCommandDefines.CLIENT_NOTIFY_LINE_CANCEL)).getUserid());
            String ended = phone.current().getString(R.string.vc_line_vc_end_line, me.info.nickName);
            assertTrue(phone.screen(), phone.await(() -> chatText(phone).contains(ended) && !ownPictureShown(phone)));
        }
        phone.tap("iv_show_interaction_bottom_exit");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof MainActivity));
    }

    @Test
    public void aPlainLivesViewerMayClipItAndA16To9LivesViewerMayTurnItAndBack() throws Exception {
        phone = new AppDriver().launch().logInByPhone("13912347006");
        open(phone, "Chen"); // a type-0 live
        phone.tap("iv_menu_four");
        assertTrue(phone.screen(), phone.await(() -> phone.find("tv_screenshot") != null));

        // Screenshot: the system asks to capture the screen, the user starts it, and the picture is the room
        phone.tap("tv_screenshot");
        File shots = new File(Environment.getExternalStorageDirectory(), "vvlive/Screencapture");
        assertTrue(phone.screen(), phone.await(() -> phone.find("rl_dynamic") != null && shots.list().length == 1));
        Bitmap shot = BitmapFactory.decodeFile(shots.listFiles()[0].getPath());
        phone.tap("iv_close");
        View room = phone.current().getWindow().getDecorView();
        Bitmap shown = Bitmap.createBitmap(room.getWidth(), room.getHeight(), Bitmap.Config.ARGB_8888);
        room.draw(new Canvas(shown));
        assertEquals(shown.getWidth(), shot.getWidth());
        assertTrue(alike(shown, shot, 0.95));
        assertFalse(alike(shown, Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888), 0.5));

        // Record: it counts from the capture's start; stopped after 3 s, its video goes to the publish page and is published
        phone.tap("iv_menu_four").tap("iv_room_begin_record_video").settle(3000);
        ProgressBar bar = (ProgressBar) phone.find("room_record_video_progress");
        assertTrue(bar.getProgress() + " of " + bar.getMax(), bar.getProgress() > 0 && bar.getProgress() < bar.getMax() / 10); // 3 s of the 120 s limit
        phone.tap("rl_room_state_record_video");
        assertTrue(phone.screen(), phone.await(() -> phone.find("rl_dynamic") != null));
        phone.tap("rl_dynamic");
        assertTrue(phone.screen(), phone.current() instanceof PublishPageActivity);
        Intent publish = phone.current().getIntent();
        long recorded = publish.getLongExtra("recordTimes", 0);
        assertTrue(recorded >= 3);
        ByteBuffer video = ByteBuffer.wrap(Files.readAllBytes(new File(publish.getStringExtra("videoAddress")).toPath()));
        assertEquals("mvhd", new String(video.array(), 36, 4));
        assertEquals(recorded, video.getInt(56) / video.getInt(52), 1); // the movie header's length, in s
        Bitmap cover = BitmapFactory.decodeFile(publish.getStringExtra("coverAddress")); // its first frame: the room over the panel's strip
        Bitmap white = Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        assertFalse(alike(cover, white, 0.5));
        phone.type("et_publish_video", "Chen live").tap("tv_head_right");
        long me = me("13912347006").id();
        assertTrue(phone.screen(), phone.await(() -> StandIns.store().posts.values().stream()
                .anyMatch(post -> post.content.userId == me && !post.content.videoUrl.isEmpty())));
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof ShowActivity));

        for (int i = 0; i < 3 && !(phone.current() instanceof MainActivity); i++) phone.back();
        open(phone, "Dora"); // a 16:9 live
        assertTrue(phone.screen(), phone.await(() -> phone.find("rl_switch_btn") != null));

        // Rotate turns the room to landscape, and the phone's display with it
        phone.tap("rl_switch_btn");
        assertTrue(phone.screen(), landscape(phone) && phone.find("rl_switch_btn") == null);
        // held upright, the phone keeps the room's landscape; held sideways, its sensor tells the room,
        // which hands the rotation back to the phone; held upright again, the room is portrait
        phone.turn("port");
        assertTrue(phone.screen(), landscape(phone));
        phone.turn("land");
        assertTrue(phone.await(() -> phone.current().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER));
        phone.turn("port");
        View screen = phone.current().getWindow().getDecorView();
        assertTrue(phone.screen(), phone.await(() -> screen.getHeight() > screen.getWidth() && phone.find("rl_switch_btn") != null));
    }

    @Test
    public void aScreenshotThatCannotBeWrittenIsReportedAsFailedNotSaved() throws Exception {
        phone = new AppDriver().launch().logInByPhone("13912347017");
        open(phone, "Chen");
        File shots = new File(Environment.getExternalStorageDirectory(), "vvlive/Screencapture");
        shots.getParentFile().mkdirs();
        assertTrue(shots.createNewFile()); // a file of the folder's name: no picture can be written there
        phone.tap("iv_menu_four").tap("tv_screenshot");
        assertTrue(phone.screen(), phone.await(() -> "Screenshot failed".equals(toast())));
        assertNull(phone.find("rl_dynamic")); // no preview of a picture that is not there
    }

    /** The phone's display is landscape, and the room has heard it (in landscape it is full screen). */
    private static boolean landscape(AppDriver phone) {
        View screen = phone.current().getWindow().getDecorView();
        int flags = phone.current().getWindow().getAttributes().flags;
        return screen.getWidth() > screen.getHeight() && (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void aDoubleExperienceCardFromThePackDoublesAGiftsExperienceAndTheGiftCountsAsSent() throws Exception {
        phone = enterBeasLive("13912347007");
        Store.User me = me("13912347007");
        synchronized (StandIns.store()) {
            me.diamonds = 101;
        }
        buy(me, 203); // the pack shop's double-experience card, for 100 diamonds

        phone.tap("iv_show_interaction_bottom_gift").tap("fl_gift_fragment_tag_knap").tap("Double experience").tap("btn_send");
        // the card's time as the panel reads it: 1 hour, of a card that doubles (itemID 2)
        String use = String.format(phone.current().getString(R.string.experience_use_toast), 1, "小时", "2");
        assertTrue(phone.screen(), phone.await(() -> phone.find(use) != null));
        phone.tap("tv_normal_dialog_confirm");

        long before = me.info.experience;
        phone.tap("fl_gift_fragment_tag_gift").tap("Rose").tap("group_gift_send_btn");
        assertTrue(phone.screen(), phone.await(() -> me.info.experience == before + 2));

        // the Rose's diamond counts in what he sent; the card he bought is no gift
        leaveTheRoom();
        phone.tap("rl_personal_center");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Gifts sent 1") != null));
    }

    @Test
    public void aPrivateShareLeavesForQqOrWeChatAndTheRoomsBannerAndThePacksAdOpenTheirPages() throws Exception {
        phone = enterBeasLive("13912347008");
        phone.tap("iv_add_friend").tap("QQ friends").tap("Open"); // the phone leaves for QQ's app
        assertTrue(phone.screen(), phone.screen().contains("another app, com.tencent.mobileqq") && phone.find("img_ad") == null);
        phone.back();
        assertTrue(phone.screen(), phone.current() instanceof ShowActivity && phone.find("img_ad") != null);
        phone.tap("iv_add_friend").tap("WeChat friends").tap("Open"); // the share's words copied, the phone leaves for WeChat
        assertTrue(phone.screen(), phone.screen().contains("another app, com.tencent.mm") && phone.find("img_ad") == null);
        phone.back();
        assertTrue(phone.screen(), phone.current() instanceof ShowActivity && phone.find("img_ad") != null);

        phone.tap("img_ad");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof BoxWebViewActivity));
        String activity = shadowOf(((BoxWebViewActivity) phone.current()).getWebView()).getLastLoadedUrl();
        assertTrue(activity, page(activity).contains("Summer stars"));

        phone.back().tap("iv_show_interaction_bottom_gift").tap("fl_gift_fragment_tag_knap").tap("iv_room_knapsack_ad");
        WebView[] panel = new WebView[1];
        assertTrue(phone.screen(), phone.await(() -> (panel[0] = (WebView) phone.find("bw_webview_handle")) != null));
        String ad = shadowOf(panel[0]).getLastLoadedUrl();
        assertTrue(ad, page(ad).contains("Double experience week"));
    }

    /** The user buys one of the pack shop's item with his diamonds, as the shop's buy does (the pay API's call). */
    private static void buy(Store.User user, int packCfgID) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(StandIns.api().base()
                + "/api/pack/payPackItem.htm?packCfgID=" + packCfgID + "&buyCount=1").openConnection();
        call.setRequestProperty("X-TOKEN", StandIns.store().issueToken(user));
        assertEquals(200, call.getResponseCode());
    }

    /** The web page at url, as the API stand-in serves it. */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theTicketCounterOpensTheGiftRankingAcrossTheScreen() {
        phone = enterBeasLive("13912347009");

        phone.tap("room_ticket_ly");

        assertTrue(phone.screen(), phone.await(() -> phone.find("vp_gift_content") != null));
        View ranking = phone.find("vp_gift_content").getRootView();
        assertEquals(phone.current().getWindow().getDecorView().getWidth(), ranking.getWidth());
    }

    /** The link window's own picture: the render view the app's streamer put in preview_renderer, shown. */
    private static boolean ownPictureShown(AppDriver phone) {
        ViewGroup window = (ViewGroup) phone.find("preview_renderer");
        return window != null && window.getChildCount() > 0 && window.getChildAt(0).getVisibility() == View.VISIBLE;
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
        member.send(RoomCommandDefines.CLIENT_RECV_RED_PACKET_REQ, ClientRecvRedPacketReq.newBuilder().setLiveid(member.liveId).setRedPacketId(packet)
                .setReceiverUid(member.user.id()).build());
        return ClientRecvRedPacketRsp.parseFrom(member.await(RoomCommandDefines.CLIENT_RECV_RED_PACKET_RSP));
    }

    /** Logs in with the phone number and enters Bea's live from the Hot list; ends in the room once its login is answered. */
    private static AppDriver enterBeasLive(String number) {
        AppDriver phone = new AppDriver().launch().logInByPhone(number);
        open(phone, "Bea");
        Store.User me = me(number);
        assertTrue(phone.screen(), phone.await(() -> audience().contains(me.id())
                && String.valueOf(audience().size()).equals(text(phone, "audience_quantity_tv"))));
        return phone;
    }

    /** Taps the anchor's live (its cover) on the Hot list, which opens its room. */
    private static void open(AppDriver phone, String anchor) {
        assertTrue(phone.screen(), phone.await(() -> phone.find(anchor) != null));
        View row = phone.find(anchor);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        row.findViewById(R.id.iv_cover).performClick(); // the cover of the anchor's row, as a finger taps it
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

    /** Whether two pictures of one size agree, pixel by pixel within a JPEG's error, in at least that share of their pixels. */
    private static boolean alike(Bitmap a, Bitmap b, double share) {
        int same = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q)) < 48) same++;
            }
        }
        return same >= share * a.getWidth() * a.getHeight();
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
