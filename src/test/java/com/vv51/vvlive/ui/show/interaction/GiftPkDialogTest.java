/*
 * Puts the anchor in a room opened from his created live with one guest linked, then triggers the
 * PK and answers the room server's PK prepare frame. After a successful prepare, the gift PK
 * dialog is found by tag and clicked, and the PK start frame is decoded to check the duration and
 * gift ids sent. After a failing prepare, the latest toast text is compared with a string
 * resource. The shared setup registers the login and PK gift answers and starts ShowActivity as
 * anchor. It answers the room open with the guest on line one and waits until both the link state
 * and the PK gifts are loaded.
 */
package com.vv51.vvlive.ui.show.interaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientOpenRoomRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientPKPrepareReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientPKPrepareRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientPKStartReq;
import com.vv51.vvlive.roomproto.MessageCommonMessages.LineStatus;
import com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus;
import com.vv51.vvlive.roomproto.RoomCommandDefines;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A gift PK from the anchor's own room, linked with a guest: the PK button (ShowView.onExitRoom,
 * as the link window's presenter calls it) asks the room server to prepare a PK (command 47);
 * once it agrees, GiftPkDialog shows the PK gifts and durations the HTTP API gave, and launching
 * sends the PK start (command 49). A guest whose version can't PK is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPkDialogTest {
    /**
     * Matches userID 5 in the login JSON, so the client is the anchor of the live it opens.
     */
    private static final long ANCHOR_ID = 5L;
    private static final long GUEST_ID = 66L;

    @Rule
    public final LocalApiServer api = new LocalApiServer();
    @Rule
    public final LiveRoomServer room = new LiveRoomServer();

    @After
    public void unlink() {
        // The setup forces the singleton VcManager to ALREADY_CONNECTED, so it is cleared to keep
        // that state from reaching the next test.
        VcManager.getInstance().clearVcInfo();
    }

    @Test
    public void theAnchorLaunchesAGiftPkFromTheDialog() throws Exception {
        ShowActivity show = openLinkedRoom();
        show.onExitRoom();
        // The prepare asks about the linked guest, so its userid is GUEST_ID.
        assertEquals(GUEST_ID, ClientPKPrepareReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_PK_PREPARE_REQ)).getUserid());

        room.send(RoomCommandDefines.CLIENT_PK_PREPARE_RSP, ClientPKPrepareRsp.newBuilder().setResult(0).build().toByteArray());
        LocalApiServer.await(() -> show.getSupportFragmentManager().findFragmentByTag("gift_pk_dialog") != null);
        GiftPkDialog dialog = (GiftPkDialog) show.getSupportFragmentManager().findFragmentByTag("gift_pk_dialog");
        // The second duration button shows the description of the second API duration: "10 min",
        // whose pkTimeDuration is 600.
        assertEquals("10 min", ((TextView) dialog.getDialog().findViewById(R.id.gift_pk_duration_two)).getText().toString());
        Thread.sleep(500);
        dialog.getDialog().findViewById(R.id.gift_pk_duration_two).performClick();
        Thread.sleep(500);
        dialog.getDialog().findViewById(R.id.gift_pk_launch).performClick();

        ClientPKStartReq start = ClientPKStartReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_PK_START_REQ));
        assertEquals(GUEST_ID, start.getUserid());
        // 600 is the pkTimeDuration of the picked second duration (id 2), sent unchanged.
        assertEquals(600L, start.getTime());
        // No gift was clicked, so the test expects gift 3 (the first of the anchor list [3,4]) and
        // gift 8 (the second of the guest list [7,8]).
        assertEquals(3L, start.getAnchorGift());
        assertEquals(8L, start.getUserGift());
    }

    @Test
    public void aGuestGiftPastTheAnchorListsLengthIsSent() throws Exception {
        // The guest list has three gifts and the anchor list two, so index 2 exists only on the
        // guest side.
        ShowActivity show = openLinkedRoom("[{\"giftID\":3},{\"giftID\":4}]", "[{\"giftID\":7},{\"giftID\":8},{\"giftID\":9}]");
        show.onExitRoom();
        room.awaitFrame(RoomCommandDefines.CLIENT_PK_PREPARE_REQ);

        room.send(RoomCommandDefines.CLIENT_PK_PREPARE_RSP, ClientPKPrepareRsp.newBuilder().setResult(0).build().toByteArray());
        LocalApiServer.await(() -> show.getSupportFragmentManager().findFragmentByTag("gift_pk_dialog") != null);
        GiftPkDialog dialog = (GiftPkDialog) show.getSupportFragmentManager().findFragmentByTag("gift_pk_dialog");
        Thread.sleep(500);
        ViewGroup guestRow = (ViewGroup) ((ViewGroup) dialog.getDialog().findViewById(R.id.gift_pk_guest_gift_list)).getChildAt(0);
        // The third guest gift, id 9, sits at an index the anchor list does not reach.
        guestRow.getChildAt(2).performClick();
        Thread.sleep(500);
        dialog.getDialog().findViewById(R.id.gift_pk_launch).performClick();

        // 9 is the guest gift at index 2 in the JSON.
        assertEquals(9L, ClientPKStartReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_PK_START_REQ)).getUserGift());
    }

    @Test
    public void aGuestThatCantPkIsRefusedWithItsMessage() throws Exception {
        ShowActivity show = openLinkedRoom();
        show.onExitRoom();
        room.awaitFrame(RoomCommandDefines.CLIENT_PK_PREPARE_REQ);

        // The count is taken before the answer, so only a new toast ends the wait.
        int shown = ShadowToast.shownToastCount();
        // A non-zero prepare result; the toast must then carry the version-not-supported string
        // resource.
        room.send(RoomCommandDefines.CLIENT_PK_PREPARE_RSP, ClientPKPrepareRsp.newBuilder().setResult(90).build().toByteArray());
        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(show.getString(R.string.gift_pk_error_version_not_supported),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());
    }

    /**
     * A returning anchor opens his created live (as ShowActivityAnchorTest does), the API gives
     * the PK gifts, the room opens, and a guest is linked with him.
     */
    private ShowActivity openLinkedRoom() throws Exception {
        // The default gift lists: two anchor gifts and two guest gifts.
        return openLinkedRoom("[{\"giftID\":3},{\"giftID\":4}]", "[{\"giftID\":7},{\"giftID\":8}]");
    }

    private ShowActivity openLinkedRoom(String anchorGifts, String guestGifts) throws Exception {
        String me = "{\"userID\":5,\"userIDExt\":1005,\"nickName\":\"Me\",\"level\":3,\"gender\":1,"
                + "\"saleNumberState\":0,\"starLiveState\":0,\"fans\":0,\"followCount\":0}";
        api.answer("/user/auth/loginByToken.htm", "{\"result\":0,\"userId\":5,\"userInfo\":" + me
                + ",\"token\":{\"userId\":5,\"tokenId\":\"token-5\"}}");
        // Three durations of 300, 600 and 900 with their descriptions; the first test picks index
        // 1.
        api.answer("/api/gift/getPkGift.htm", "{\"result\":0,\"duration\":[{\"id\":1,\"pkTimeDuration\":300,"
                + "\"description\":\"5 min\"},{\"id\":2,\"pkTimeDuration\":600,\"description\":\"10 min\"},"
                + "{\"id\":3,\"pkTimeDuration\":900,\"description\":\"15 min\"}],"
                + "\"anchorGift\":" + anchorGifts + ",\"guestGift\":" + guestGifts + "}");
        // The user is logged in locally with the same info that the login answer returns.
        LocalApiServer.logIn(new Gson().fromJson(me, UserInfo.class));
        AppDriver.installCameraAndEncoder();
        // A bare activity acts as the launcher, so the intent that startAnchor builds can be taken
        // from its shadow.
        FragmentActivity begin = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRspInfo live = new LiveRspInfo();
        live.liveID = 31;
        live.serverIP = "127.0.0.1";
        // The room port is the local room server's, so the show activity connects to it.
        live.roomPort = room.port();
        live.mediaID = 12;
        live.captureWidth = 640;
        live.captureHeight = 480;
        live.captureFrameRate = 15;
        live.videoWidth = 368;
        live.videoHeight = 640;
        live.encodeFrameRate = 15;
        live.minFrameRate = 10;
        live.liveConfig = "{}"; // the encoder settings the server gives, reported back once the live starts
        ShowActivity.startAnchor(begin, live, "", false, "", "", "", "sig-1");
        // room.open builds the show activity from the intent that startAnchor queued.
        ShowActivity show = room.open(shadowOf(begin).getNextStartedActivity());
        // The client must ask to open the room before the answer is pushed.
        room.awaitFrame(RoomCommandDefines.CLIENT_OPEN_ROOM_REQ);
        // The room opens with the guest on the first line.
        room.send(RoomCommandDefines.CLIENT_OPEN_ROOM_RSP, ClientOpenRoomRsp.newBuilder().setResult(0).setLinestatus(RoomLineStatus.newBuilder()
                .addLinestatus(LineStatus.newBuilder().setUserid(GUEST_ID).setLineseq(1).setShowpos(1))).build().toByteArray());
        // Both conditions must hold before returning: the guest from the open answer reached
        // VcManager, and the PK gifts from the API reached the room controller's command holder.
        LocalApiServer.await(() -> VcManager.getInstance().getUserId() == GUEST_ID
                && AppCore.getInstance().getAppComponent().getRoomController().getCommandHolder().getAnchorGifts() != null);
        // Set by hand to ALREADY_CONNECTED, since the open answer only places the guest on a line;
        // the @After hook clears it.
        VcManager.getInstance().setState(VcManager.VcState.ALREADY_CONNECTED);
        return show;
    }
}
