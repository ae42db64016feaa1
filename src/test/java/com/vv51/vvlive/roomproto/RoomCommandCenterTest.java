/*
 * Covers both ends of RoomCommandCenter's dispatch. One test runs a real session against a local
 * ServerSocket, writes one line-cancel notify frame and waits until the registered handler holds
 * the parsed message, then checks its nested fields. The other calls the static GenerateMessage
 * directly with a body that fails to parse and with an unused command number. In the first test,
 * Start must come before accept, and the handler must be set before the frame is written. tearDown
 * stops whatever the test created.
 */
package com.vv51.vvlive.roomproto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineCancel;
import com.vv51.vvlive.roomproto.MessageCommonMessages.RoomLineStatus;
import com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A room server on this machine sends a notify frame; the session's connection (the native
 * room connection stand-in) reads it, RoomCommandCenter parses the body by its command number
 * and hands the typed message to the handler registered for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomCommandCenterTest {
    /**
     * Created only by the socket test and left null by the other, which is why tearDown checks it
     * before closing.
     */
    private ServerSocket server;
    private JRoomSession session;

    @After
    public void tearDown() throws Exception {
        if (session != null) session.Stop();
        if (server != null) server.close();
    }

    @Test
    public void receivedLineCancelNotifyReachesItsHandlerParsed() throws Exception {
        server = new ServerSocket(0);
        // Port 0 lets the system pick a free port; the session is then pointed at that port on the
        // loopback address.
        session = new JRoomSession("1.0", "127.0.0.1", server.getLocalPort(), 0, "");
        // The handler may run on a thread other than the test's, so the message is passed out
        // through an AtomicReference and its arrival is signalled by the latch.
        final AtomicReference<ClientNotifyLineCancel> received = new AtomicReference<>();
        final CountDownLatch dispatched = new CountDownLatch(1);
        // Registered before Start, so a handler is in place before the session can read any frame.
        session.GetCommandCenter().SetIMessageClientNotifyLineCancel(
                new RoomCommandCenter.IMessageClientNotifyLineCancel() {
                    @Override
                    public void Message(ClientNotifyLineCancel message) {
                        received.set(message);
                        dispatched.countDown();
                    }
                });
        assertTrue(session.Start());

        // Sets scalar fields, a nested UserInfo with a non-ASCII nickname and a RoomLineStatus
        // holding a repeated UserInfo, so the checks below show that nested and repeated fields
        // survive the parse.
        ClientNotifyLineCancel notify = ClientNotifyLineCancel.newBuilder()
                .setResult(0)
                .setLiveid(900L)
                .setSenderid(11L)
                .setUserid(22L)
                .setUserinfo(UserInfo.newBuilder().setUserid(22L).setNickname("嘉宾"))
                .setLinestatus(RoomLineStatus.newBuilder().setShowtype(2).setHidelittlewindow(true)
                        .addUserInfos(UserInfo.newBuilder().setUserid(33L).build()))
                .build();
        try (Socket client = server.accept()) {
            byte[] body = notify.toByteArray();
            DataOutputStream out = new DataOutputStream(client.getOutputStream());
            // The frame is the body length, then the command number, then the protobuf body;
            // DataOutputStream writes each int as four big-endian bytes.
            out.writeInt(body.length);
            out.writeInt(10009);
            out.write(body);
            out.flush();
            // Awaited inside the try so the connection stays open while the session reads; if
            // nothing arrives within ten seconds, await returns false and the test fails instead
            // of hanging.
            assertTrue(dispatched.await(10, TimeUnit.SECONDS));
        }

        ClientNotifyLineCancel message = received.get();
        assertEquals(900L, message.getLiveid());
        assertEquals(11L, message.getSenderid());
        assertEquals("嘉宾", message.getUserinfo().getNickname());
        assertEquals(2, message.getLinestatus().getShowtype());
        assertTrue(message.getLinestatus().getHidelittlewindow());
        assertEquals(33L, message.getLinestatus().getUserInfos(0).getUserid());
    }

    /** A body that is not the command's message, and a command with no message, give no message. */
    @Test
    public void badBodiesAndUnknownCommandsAreReportedNotDispatched() {
        final List<String> reports = new ArrayList<>();
        RoomCommandCenter.GenerateMessageCallBack callBack = new RoomCommandCenter.GenerateMessageCallBack() {
            @Override
            public void OnParseException(int cmd, InvalidProtocolBufferException e) {
                reports.add("parse " + cmd);
            }

            @Override
            public void OnUnKnowCmd(int cmd) {
                reports.add("unknown " + cmd);
            }
        };

        // GenerateMessage reports each failure through the callback and returns null rather than
        // throwing. The reports are collected in call order, so the expected list also shows that
        // each callback ran during its own call.
        GeneratedMessageLite truncated = RoomCommandCenter.GenerateMessage(10009, new byte[] {0x0a, 0x05, 0x01}, callBack);
        GeneratedMessageLite unknown = RoomCommandCenter.GenerateMessage(9999, new byte[0], callBack);

        assertNull(truncated);
        assertNull(unknown);
        assertEquals("[parse 10009, unknown 9999]", reports.toString());
    }
}
