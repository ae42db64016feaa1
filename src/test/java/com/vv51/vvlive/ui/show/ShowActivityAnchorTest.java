package com.vv51.vvlive.ui.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientOpenRoomReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientOpenRoomRsp;
import com.vv51.vvlive.roomproto.RoomCommandDefines;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.interaction.EndLiveFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The anchor's own room: ShowActivity, opened as the anchor of a created live, opens the room on
 * the live's room server (open-room request, command 1); a room server that refuses says so and
 * the room gives way to its end page. (The start-live request, which follows once the media
 * server is joined, is AnchorLiveJobTest's.) A phone call pauses the live (its room
 * closes), and hanging up opens the room again. The back key asks "确定退出直播？": "取消" keeps
 * the live, "确定" closes the room and shows the end page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowActivityAnchorTest {
    private static final long ANCHOR_ID = 5L;

    @Rule
    public final LocalApiServer api = new LocalApiServer();
    @Rule
    public final LiveRoomServer room = new LiveRoomServer();

    @Test
    public void theAnchorOpensTheRoomAndARefusalSaysSoAndClosesIt() throws Exception {
        logIn();
        ShowActivity show = openAsAnchor();

        ClientOpenRoomReq open = ClientOpenRoomReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_OPEN_ROOM_REQ));
        assertEquals(31L, open.getLiveid());
        assertEquals(ANCHOR_ID, open.getUserid());
        assertEquals("token-" + ANCHOR_ID, open.getToken());
        assertEquals(room.port(), open.getRoomPort());

        int shown = ShadowToast.shownToastCount();
        room.send(RoomCommandDefines.CLIENT_OPEN_ROOM_RSP, ClientOpenRoomRsp.newBuilder().setResult(3).build().toByteArray());
        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown && endPage(show.getSupportFragmentManager()));
        assertEquals(show.getString(R.string.open_room_service_fail),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());
    }

    @Test
    public void aCallClosesTheAnchorsRoomAndHangingUpOpensItAgain() throws Exception {
        logIn();
        openAsAnchor();
        room.awaitFrame(RoomCommandDefines.CLIENT_OPEN_ROOM_REQ);

        call(TelephonyManager.CALL_STATE_RINGING);
        room.awaitFrame(-1);

        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(31L, ClientOpenRoomReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_OPEN_ROOM_REQ)).getLiveid());
    }

    @Test
    public void theExitDialogEndsTheLiveOnConfirmAndKeepsItOnCancel() throws Exception {
        logIn();
        ShowActivity show = openAsAnchor();
        room.awaitFrame(RoomCommandDefines.CLIENT_OPEN_ROOM_REQ);
        room.send(RoomCommandDefines.CLIENT_OPEN_ROOM_RSP, ClientOpenRoomRsp.newBuilder().setResult(0).build().toByteArray());
        ShadowLooper.idleMainLooper();

        exitDialog(show).getDialog().findViewById(R.id.tv_normal_dialog_cancel).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(endPage(show.getSupportFragmentManager()));

        exitDialog(show).getDialog().findViewById(R.id.tv_normal_dialog_confirm).performClick();
        room.awaitFrame(RoomCommandDefines.CLIENT_CLOSE_ROOM_REQ);
        LocalApiServer.await(() -> endPage(show.getSupportFragmentManager()));
    }

    /** The back key, and the exit dialog it opens for the anchor ("确定退出直播？"). */
    private static NormalDialog exitDialog(ShowActivity show) {
        show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        NormalDialog dialog = (NormalDialog) show.getSupportFragmentManager().findFragmentByTag("showexitdialog");
        assertEquals("确定退出直播？", ((TextView) dialog.getDialog().findViewById(R.id.tv_normal_dialog_text)).getText().toString());
        return dialog;
    }

    /** The phone's call state changes, and the system says so. */
    private static void call(int state) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        ShadowLooper.idleMainLooper();
    }

    /** Whether the room's end page (EndLiveFragment) stands among the fragments under manager. */
    private static boolean endPage(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof EndLiveFragment && fragment.isAdded() || endPage(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    /** A returning anchor logs in, with the profile that the server keeps for him. */
    private void logIn() {
        String me = "{\"userID\":5,\"userIDExt\":1005,\"nickName\":\"Me\",\"level\":3,\"gender\":1,"
                + "\"saleNumberState\":0,\"starLiveState\":0,\"fans\":0,\"followCount\":0}";
        api.answer("/user/auth/loginByToken.htm", "{\"result\":0,\"userId\":5,\"userInfo\":" + me
                + ",\"token\":{\"userId\":5,\"tokenId\":\"token-5\"}}");
        LocalApiServer.logIn(new Gson().fromJson(me, UserInfo.class));
    }

    /** The show opened as BeginLiveActivity opens it for a created live (ShowActivity.startAnchor). */
    private ShowActivity openAsAnchor() {
        // The phone has a front camera, which the anchor's preview opens.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        FragmentActivity begin = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRspInfo live = new LiveRspInfo();
        live.liveID = 31;
        live.serverIP = "127.0.0.1";
        live.roomPort = room.port();
        live.mediaID = 12;
        // The capture and encoding that the server sets for the live.
        live.captureWidth = 640;
        live.captureHeight = 480;
        live.captureFrameRate = 15;
        live.videoWidth = 368;
        live.videoHeight = 640;
        live.encodeFrameRate = 15;
        live.minFrameRate = 10;
        ShowActivity.startAnchor(begin, live, "", false, "", "", "", "sig-1");
        return room.open(shadowOf(begin).getNextStartedActivity());
    }
}
