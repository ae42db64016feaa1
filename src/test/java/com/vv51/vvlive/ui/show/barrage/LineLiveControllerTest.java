/*
 * Plays the audience side of a link-mic call against two JUnit rules: a local HTTP API that
 * answers the token login, and a local room server the show activity connects to. The test logs in
 * and enters the room, then pushes the anchor's line notify and waits for the reply dialog. It
 * clicks the dialog, decodes the agreement frame the client sent, then answers it and waits for
 * the dialog to go away.
 */
package com.vv51.vvlive.ui.show.barrage;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLineAgreementReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLineAgreementRsp;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineReq;
import com.vv51.vvlive.roomproto.RoomCommandDefines;
import com.vv51.vvlive.ui.dialog.VcReplyDialog;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Link-mic as the audience answers it: the anchor's call (room notify 10006) shows the reply
 * dialog of LineLiveController.VcLinkHelper; the audience's answer goes to the room as a line
 * agreement (command 37), and the room's answer (38) closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LineLiveControllerTest {
    /**
     * Matches the userID 1234 in the login JSON; the room login, the notify and the assertions all
     * use this same id.
     */
    private static final long USER_ID = 1234L;

    @Rule
    public final LocalApiServer api = new LocalApiServer();
    @Rule
    public final LiveRoomServer room = new LiveRoomServer();

    @After
    public void unlink() {
        // VcManager is a process-wide singleton, so link state left by one test would otherwise
        // reach the next.
        VcManager.getInstance().clearVcInfo();
    }

    @Test
    public void theAudienceAnswersTheAnchorsCallAndTheRoomsAnswerClosesIt() throws Exception {
        String me = "{\"userID\":1234,\"nickName\":\"Anna\",\"phoneNumState\":1,\"protocolFlag\":1}";
        api.answer("/user/auth/loginByToken.htm", "{\"result\":0,\"userId\":1234,\"userInfo\":" + me
                + ",\"token\":{\"userId\":1234,\"tokenId\":\"token-1234\"}}");
        LocalApiServer.logIn(new Gson().fromJson(me, UserInfo.class));
        ShowActivity show = room.enter(api);
        // Room frames are pushed only after this room login step.
        room.logIn(show, USER_ID);

        room.send(RoomCommandDefines.CLIENT_NOTIFY_LINE_REQ, ClientNotifyLineReq.newBuilder().setResult(0).setLiveid(LiveRoomServer.LIVE_ID)
                .setSenderid(LiveRoomServer.ANCHOR_ID).setUserid(USER_ID).build().toByteArray());
        // The dialog appears only after the notify frame has been handled, so the test polls
        // instead of looking once.
        LocalApiServer.await(() -> replyDialog(show.getSupportFragmentManager()) != null);
        replyDialog(show.getSupportFragmentManager()).getDialog().findViewById(R.id.ll_vc_reply_reject).performClick();

        ClientLineAgreementReq answer = ClientLineAgreementReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_LINE_AGREEMENT_REQ));
        assertEquals(1, answer.getAgree());
        assertEquals(USER_ID, answer.getUserid());
        // The promoter must be the anchor that sent the notify, which ties the answer to the call
        // it replies to.
        assertEquals(LiveRoomServer.ANCHOR_ID, answer.getPromoter());

        room.send(RoomCommandDefines.CLIENT_LINE_AGREEMENT_RSP, ClientLineAgreementRsp.newBuilder().setResult(0).setUserid(USER_ID).setAgree(1).build().toByteArray());
        // The final wait relies on replyDialog returning null once the dialog is dismissed.
        LocalApiServer.await(() -> replyDialog(show.getSupportFragmentManager()) == null);
        // After the room's answer, the shared link state is back to IDLE.
        assertEquals(VcManager.VcState.IDLE, VcManager.getInstance().getState());
    }

    /** The shown reply dialog among the fragments under manager, or null. */
    private static VcReplyDialog replyDialog(FragmentManager manager) {
        // Dialogs may be hosted by nested fragments, so each fragment's child manager is searched
        // depth first.
        for (Fragment fragment : manager.getFragments()) {
            // A dismissed dialog fragment can linger in the manager. The isAdded and getDialog
            // checks keep such leftovers from counting as shown.
            if (fragment instanceof VcReplyDialog && fragment.isAdded() && ((VcReplyDialog) fragment).getDialog() != null) {
                return (VcReplyDialog) fragment;
            }
            VcReplyDialog inner = replyDialog(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
