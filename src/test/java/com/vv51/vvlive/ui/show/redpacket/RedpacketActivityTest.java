package com.vv51.vvlive.ui.show.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientRecvRedPacketReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientRecvRedPacketRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientSendRedPacketRsp;
import com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo;
import com.vv51.vvlive.roomproto.RoomCommandDefines;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A red packet that the room server posts shows in the public chat; its image opens the red
 * packet, whose open request goes to the room, and the room's answer shows the diamonds got and
 * the receivers that the HTTP API lists.
 */
@RunWith(RobolectricTestRunner.class)
public class RedpacketActivityTest {
    /**
     * The receiver's id, used for login and checked in the open request.
     */
    private static final long USER_ID = 1234L;
    /**
     * The packet id the room announces, expected back in the open request and in the detail query.
     */
    private static final long PACKET_ID = 66L;

    /**
     * Canned HTTP answers; also records the requests it gets for later checks.
     */
    @Rule
    public LocalApiServer api = new LocalApiServer();
    @Rule
    public LiveRoomServer room = new LiveRoomServer();

    @Test
    public void aRedPacketInTheChatOpensAndShowsTheDiamondsAndItsReceivers() throws Exception {
        RedpacketActivity packet = openPacketFromTheChat();
        // The sender's name comes from the send response's sender info.
        assertEquals("Cleo", ((TextView) packet.findViewById(R.id.send_user_name_tv)).getText().toString());

        // Canned before the packet is opened, so the detail query made after the open response
        // gets these two receivers.
        api.answer("/api/gift/queryRedPacketReceiveDetail.htm", "{\"result\":0,\"details\":["
                + "{\"receiverUserID\":" + USER_ID + ",\"receiverNickName\":\"Anna\",\"receiveDiamondPrice\":20},"
                + "{\"receiverUserID\":56,\"receiverNickName\":\"Dora\",\"receiveDiamondPrice\":30}]}");
        packet.findViewById(R.id.iv_redpacket_open).performClick();
        // awaitFrame returns the body of the next frame with that command, parsed here as the open
        // request.
        ClientRecvRedPacketReq open = ClientRecvRedPacketReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_RECV_RED_PACKET_REQ));
        assertEquals(PACKET_ID, open.getRedPacketId());
        assertEquals(USER_ID, open.getReceiverUid());

        // Result 0 with 20 diamonds got.
        room.send(RoomCommandDefines.CLIENT_RECV_RED_PACKET_RSP, ClientRecvRedPacketRsp.newBuilder().setResult(0).setRedPacketId(PACKET_ID)
                .setSenderUid(55L).setReceiverUid(USER_ID).setGettedDiamond(20).build().toByteArray());
        ListView receivers = packet.findViewById(R.id.lv_redpacket_receiver);
        // Two receivers from the canned answer fill the list.
        LocalApiServer.await(() -> receivers.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, packet.findViewById(R.id.show_redpacket_open).getVisibility());
        // The message text shows the 20 diamonds from the room's answer.
        assertEquals("20", ((TextView) packet.findViewById(R.id.tv_redpacket_message)).getText().toString());
        // The query carries the packet id and the sender id from the response: 66 and 55.
        assertTrue(api.received("/api/gift/queryRedPacketReceiveDetail.htm", "redPacketID=66&senderID=55"));
        // getView builds the second row fresh; it names Dora, the second entry.
        assertTrue(LiveRoomServer.visibleText(receivers.getAdapter().getView(1, null, receivers)).contains("Dora"));
    }

    @Test
    public void aPacketAlreadyEmptiedSaysSoAndItsReceiversShowOnRequest() throws Exception {
        RedpacketActivity packet = openPacketFromTheChat();
        packet.findViewById(R.id.iv_redpacket_open).performClick();
        room.awaitFrame(RoomCommandDefines.CLIENT_RECV_RED_PACKET_REQ);

        // Result 102, with no diamonds set.
        room.send(RoomCommandDefines.CLIENT_RECV_RED_PACKET_RSP, ClientRecvRedPacketRsp.newBuilder().setResult(102).setRedPacketId(PACKET_ID)
                .setSenderUid(55L).setReceiverUid(USER_ID).build().toByteArray());
        TextView tip = packet.findViewById(R.id.tv_redPacket_tip);
        // The tip changes to the fixed text for a packet already emptied.
        LocalApiServer.await(() -> "手太慢，已发完".equals(tip.getText().toString()));
        // The receivers list stays hidden until asked for.
        assertEquals(View.GONE, packet.findViewById(R.id.lv_redpacket_receiver).getVisibility());

        // Tapping the view-others tip sends the detail query.
        packet.findViewById(R.id.tv_view_others_tip).performClick();
        LocalApiServer.await(() -> api.received("/api/gift/queryRedPacketReceiveDetail.htm", "redPacketID=66&senderID=55"));
        assertEquals(View.VISIBLE, packet.findViewById(R.id.lv_redpacket_receiver).getVisibility());
    }

    @Test
    public void anEmptyEntryInTheReceiversIsLeftOutAndTheOthersShow() throws Exception {
        RedpacketActivity packet = openPacketFromTheChat();
        // A null first entry; only Dora's entry is real.
        api.answer("/api/gift/queryRedPacketReceiveDetail.htm", "{\"result\":0,\"details\":[null,"
                + "{\"receiverUserID\":56,\"receiverNickName\":\"Dora\",\"receiveDiamondPrice\":30}]}");
        packet.findViewById(R.id.iv_redpacket_open).performClick();
        room.awaitFrame(RoomCommandDefines.CLIENT_RECV_RED_PACKET_REQ);

        room.send(RoomCommandDefines.CLIENT_RECV_RED_PACKET_RSP, ClientRecvRedPacketRsp.newBuilder().setResult(0).setRedPacketId(PACKET_ID)
                .setSenderUid(55L).setReceiverUid(USER_ID).setGettedDiamond(20).build().toByteArray());
        ListView receivers = packet.findViewById(R.id.lv_redpacket_receiver);
        // The null entry is left out, so the list holds one row.
        LocalApiServer.await(() -> receivers.getAdapter().getCount() == 1);
        assertTrue(LiveRoomServer.visibleText(receivers.getAdapter().getView(0, null, receivers)).contains("Dora"));
    }

    /** Enters the room, where the room server posts Cleo's red packet, and taps it in the chat. */
    private RedpacketActivity openPacketFromTheChat() throws Exception {
        LiveRoomServer.logInUser(api, USER_ID);
        ShowActivity show = room.enter(api);
        room.logIn(show, USER_ID);
        // Cleo's packet: 10 shares, posted as the room's send response.
        room.send(RoomCommandDefines.CLIENT_SEND_RED_PACKET_RSP, ClientSendRedPacketRsp.newBuilder().setResult(0).setSenderUid(55L).setRedPacketId(PACKET_ID)
                .setRedPacketCount(10).setSenderinfo(UserInfo.newBuilder().setUserid(55L).setNickname("Cleo"))
                .build().toByteArray());
        ListView chat = show.findViewById(R.id.lv_show_public_chat_message);
        // A one-element array lets the lambda below keep the row it finds.
        View[] row = new View[1];
        LocalApiServer.await(() -> (row[0] = redPacketRow(chat)) != null);
        Thread.sleep(500);
        row[0].findViewById(R.id.iv_show_publicchat_msg_img).performClick();
        // Robolectric records the intent the click started; it must target RedpacketActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RedpacketActivity.class.getName(), intent.getComponent().getClassName());
        // Built with that intent so the activity gets whatever extras the click put in it.
        return Robolectric.buildActivity(RedpacketActivity.class, intent).setup().get();
    }

    /** The chat row whose red packet image shows, or null. */
    private static View redPacketRow(ListView chat) {
        // Builds every row fresh with getView, off-screen ones too, and stops at once while the
        // chat has no adapter.
        for (int i = 0; chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            View row = chat.getAdapter().getView(i, null, chat);
            if (row.findViewById(R.id.iv_show_publicchat_msg_img).getVisibility() == View.VISIBLE) return row;
        }
        return null;
    }
}
