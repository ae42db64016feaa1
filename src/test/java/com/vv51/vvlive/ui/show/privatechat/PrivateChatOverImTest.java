/*
 * The test plays both servers the IM session talks to. An HTTP server serves the RC4-encrypted IM
 * server list and an empty contact sync. A raw socket server speaks frames made of a length, a
 * command, a sequence and a body. Reader threads queue frames from the app, and awaitFrame idles
 * the main looper while polling for the command a step needs. sendToApp writes replies onto the
 * newest connection, echoing the request's sequence.
 */
package com.vv51.vvlive.ui.show.privatechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.DatabaseManager;
import com.vv51.vvlive.db.data.MessageCodec;
import com.vv51.vvlive.db.data.MessageStatus;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.improto.MessageChatMessage.ChatMessage;
import com.vv51.vvlive.improto.MessageLogin.LoginByTokenReq;
import com.vv51.vvlive.improto.MessageLogin.LoginByTokenRsp;
import com.vv51.vvlive.improto.MessageOfflineMessage.UnrecvMessageInfoRsp;
import com.vv51.vvlive.improto.MessageServerList.Imserver;
import com.vv51.vvlive.improto.MessageServerList.ImserverList;
import com.vv51.vvlive.improto.MessageUserChat.UserChatNotify;
import com.vv51.vvlive.improto.MessageUserChat.UserChatReq;
import com.vv51.vvlive.improto.MessageUserChat.UserChatRsp;
import com.vv51.vvlive.master.login.IMServiceMaster;
import com.vv51.vvlive.master.session.RecentSessionMaster;
import com.vv51.vvlive.master.user.UserSessionStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Private chat over the IM connection: the logged-in user's IM session asks the IM config server
 * (an HTTP server on this machine, at the API address) for the IM servers, logs in to the IM
 * server on this machine through the native IM client stand-in, and from then on a message from
 * another user reaches the user's database, the recent sessions and the chat screen, and a typed
 * message goes out to the IM server. A token the IM server refuses logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatOverImTest {
    /**
     * The logged-in user; the IM login must carry this id and the token token-1234.
     */
    private static final long USER_ID = 1234L;
    /**
     * The other chat party; incoming messages come from it and sent ones go to it.
     */
    private static final long PEER_ID = 55L;

    private static HttpServer config;
    private static ServerSocket imServer;
    /**
     * Written by the accept thread and read by the test thread; volatile makes the newest
     * connection's stream visible to the test.
     */
    private static volatile DataOutputStream toApp;
    /**
     * Shared by all reader threads and cleared before each test. The entries are {command,
     * sequence, body}.
     */
    private static final BlockingQueue<Object[]> frames = new LinkedBlockingQueue<>();
    private String previousApi;

    /**
     * One IM config server and one IM server serve every test: the IM session keeps the server
     * list it got for the whole run.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 takes any free port, and the server list below advertises the port chosen. The
        // server has a backlog of 5 and listens on loopback only.
        imServer = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        byte[] servers = ImserverList.newBuilder().setGetinterval(600).setLiveTimeout(60)
                .addList(Imserver.newBuilder().setIp("127.0.0.1").setPort(imServer.getLocalPort())
                        .setMethod(0).setLiveinterval(30).setTimeout(10))
                .build().toByteArray();
        config = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        config.createContext("/", exchange -> {
            byte[] body = new byte[0];
            // Any path other than the two answered here gets 404.
            if (exchange.getRequestURI().getPath().equals("/GetServerList")) {
                // the list travels RC4-encrypted under the key the VVIM header starts
                body = rc4("k1RC4_KEY_SUFFIX_PLACEHOLDER", servers);
                exchange.getResponseHeaders().add("VVIM", "k1");
            } else if (exchange.getRequestURI().getPath().equals("/user/cfg/getUpIdListByTs.htm")) {
                body = "{\"result\":0,\"ts\":1}".getBytes(StandardCharsets.UTF_8); // the contact sync: no contacts
            }
            // A response length of -1 means no body, which suits the empty 404.
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        config.start();
        // The accept loop runs on its own thread for the whole run and ends when stopServers
        // closes the socket.
        new Thread(PrivateChatOverImTest::serveIm).start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        config.stop(0);
        // Closing the socket makes accept throw, which ends serveIm.
        imServer.close();
    }

    @Before
    public void pointTheAppAtTheServers() {
        // Frames left over from an earlier test could otherwise satisfy awaitFrame.
        frames.clear();
        previousApi = System.getProperty("vvlive.api.server");
        // Points the API address at the HTTP server above, for the config and contact-sync
        // requests.
        System.setProperty("vvlive.api.server", "http://127.0.0.1:" + config.getAddress().getPort());
    }

    @After
    public void restoreTheApiServer() {
        System.setProperty("vvlive.api.server", previousApi);
    }

    /**
     * RC4 is a stream cipher, so encrypting and decrypting apply the same keystream XOR;
     * DECRYPT_MODE here encrypts the list. Any failure becomes an AssertionError that fails the
     * test.
     */
    private static byte[] rc4(String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("ARCFOUR");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("utf-8"), "ARCFOUR"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The IM server: answers go to the latest connection; each frame the app sends is queued as
     * {command, sequence, body}, and {-1} when the app closes its connection.
     */
    private static void serveIm() {
        try {
            while (true) {
                // Each new connection replaces toApp, so replies always go to the latest one.
                Socket im = imServer.accept();
                toApp = new DataOutputStream(im.getOutputStream());
                new Thread(() -> {
                    try {
                        DataInputStream in = new DataInputStream(im.getInputStream());
                        while (true) {
                            // Each frame holds a 4-byte body length, a 4-byte command and an
                            // 8-byte sequence, all big-endian as DataInputStream reads them,
                            // followed by the body.
                            int length = in.readInt();
                            int command = in.readInt();
                            long sequence = in.readLong();
                            byte[] body = new byte[length];
                            in.readFully(body);
                            frames.add(new Object[]{command, sequence, body});
                        }
                    } catch (IOException closed) {
                        // readInt or readFully throws when the app closes the socket; the reader
                        // then queues the {-1} marker and ends.
                        frames.add(new Object[]{-1, 0L, null});
                    }
                }).start();
            }
        } catch (IOException closed) {
            // the tests ended
        }
    }

    @Test
    public void aMessageFromAnotherUserReachesTheChatAndATypedAnswerGoesToTheImServer() throws Exception {
        LocalApiServer.logIn(USER_ID, "Anna");
        // Command 1 carries a LoginByTokenReq. The reply goes back as command 2, echoing the
        // request's sequence.
        Object[] login = awaitFrame(1);
        LoginByTokenReq request = LoginByTokenReq.parseFrom((byte[]) login[2]);
        assertEquals(USER_ID, request.getUserid());
        assertEquals("token-" + USER_ID, request.getLoginToken());
        sendToApp(2, (Long) login[1], LoginByTokenRsp.newBuilder().setResult(0).build().toByteArray());
        // once logged in the chat listens, and once the contacts are synced it asks for the
        // messages kept while offline: none
        Object[] offline = awaitFrame(1007);
        // The reply to 1007 is sent as 1008 with an empty UnrecvMessageInfoRsp and the echoed
        // sequence.
        sendToApp(1008, (Long) offline[1], UnrecvMessageInfoRsp.newBuilder().setResult(0).build().toByteArray());

        // A push is sent with sequence 0: message 31 from the peer to the user, carried as the XML
        // that MessageCodec builds from the spannable text.
        sendToApp(11001, 0, UserChatNotify.newBuilder().setMessage(ChatMessage.newBuilder().setMid(31)
                .setSrcuid(PEER_ID).setDstuid(USER_ID).setType(0).setTimestamp(1700000000L)
                .setMessage(MessageCodec.buildSpannableXml(new SpannableString("hello Anna")))).build().toByteArray());
        RecentSessionMaster sessions = AppCore.getInstance().getAppComponent().getRecentSessionMaster();
        // The unread total reaching 1 shows the message reached the recent sessions.
        LocalApiServer.await(() -> sessions.getTotalUnread() == 1);
        // queryMessages is given 0, the peer id and a limit of 20; the one stored row must come
        // from the peer.
        List<MessageEntity> stored = DatabaseManager.getInstance().queryMessages(0, PEER_ID, 20);
        assertEquals(1, stored.size());
        assertEquals(PEER_ID, stored.get(0).getFromId());

        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivateChatActivity.startChat(from, PEER_ID, 0, "Cleo", "test");
        Intent intent = shadowOf(from).getNextStartedActivity();
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, intent).setup().get();
        // Idling runs the work the new activity posted before its fragments are looked up.
        ShadowLooper.idleMainLooper();
        // The chat pane is a child fragment inside the activity's container fragment.
        PrivateChatFragment pane = (PrivateChatFragment) chat.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer).getChildFragmentManager()
                .findFragmentById(R.id.fragment_chat_msg_container);
        ListView list = findView(pane.getView(), ListView.class);
        assertTrue(allText(list).contains("hello Anna"));
        // Opening the chat must bring the unread total back to 0.
        assertEquals(0, sessions.getTotalUnread());

        EditText input = pane.getInputEditText();
        input.setText("hi Cleo");
        // The send button is the first Button found under the input's parent.
        findView((View) input.getParent(), Button.class).performClick();
        Object[] sent = awaitFrame(1001);
        // The input has been cleared by the time the 1001 frame is seen.
        assertEquals("", input.getText().toString());
        ChatMessage message = UserChatReq.parseFrom((byte[]) sent[2]).getMessage();
        assertEquals(USER_ID, message.getSrcuid());
        assertEquals(PEER_ID, message.getDstuid());
        assertTrue(message.getMessage().contains("hi Cleo"));
        // Answering 1002 with result 0 and mid 32, echoing the sequence, is what the wait below
        // expects to move the stored message to SENT.
        sendToApp(1002, (Long) sent[1], UserChatRsp.newBuilder().setResult(0).setMid(32).build().toByteArray());
        LocalApiServer.await(() -> sentStatus() == MessageStatus.SENT);
        String shown = allText(list);
        // The received message must be listed before the sent one.
        assertTrue(shown.indexOf("hello Anna") >= 0 && shown.indexOf("hello Anna") < shown.indexOf("hi Cleo"));
    }

    @Test
    public void aTokenTheImServerRefusesLogsTheUserOutAndClosesTheConnection() throws Exception {
        LocalApiServer.logIn(4321L, "Dora");
        Object[] login = awaitFrame(1);
        // Result 3, unlike the 0 that accepts, refuses the token.
        sendToApp(2, (Long) login[1], LoginByTokenRsp.newBuilder().setResult(3).build().toByteArray());

        // Waits for the marker the reader thread queues once the app closes the socket.
        awaitFrame(-1);
        IMServiceMaster imService = AppCore.getInstance().getAppComponent().getIMServiceMaster();
        // Afterwards no IM session, no login and no stored token may remain.
        assertNull(imService.getSession());
        assertFalse(AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn());
        assertNull(UserSessionStore.getReader(RuntimeEnvironment.getApplication()).getToken());
    }

    /** The send state of the user's own message in the chat with the peer, as stored. */
    private static int sentStatus() {
        // Returns the status of the first stored message from the user, or -1 while there is none.
        for (MessageEntity message : DatabaseManager.getInstance().queryMessages(0, PEER_ID, 20)) {
            if (message.getFromId() == USER_ID) return message.getMsgStatus();
        }
        return -1;
    }

    private static Object[] awaitFrame(int command) throws Exception {
        // Up to 300 polls of 20 ms each, about six seconds plus idling. Each poll also idles the
        // main looper so the app's posted work runs. Frames with any other command are dropped.
        for (int i = 0; i < 300; i++) {
            Object[] next = frames.poll(20, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper();
            if (next != null && (Integer) next[0] == command) return next;
        }
        throw new AssertionError("no frame " + command);
    }

    /**
     * synchronized keeps a frame's four writes together if two threads send at once, and each
     * frame is flushed straight away.
     */
    private static synchronized void sendToApp(int command, long sequence, byte[] body) throws Exception {
        toApp.writeInt(body.length);
        toApp.writeInt(command);
        toApp.writeLong(sequence);
        toApp.write(body);
        toApp.flush();
    }

    /** The texts of every row the list's adapter makes, one after the other. */
    private static String allText(ListView list) {
        StringBuilder texts = new StringBuilder();
        // getView with a null convert view builds each row anew, including rows that are not laid
        // out.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), texts);
        }
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Depth first: a view's own text comes before its children's, and each text ends with a
        // newline.
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        // Depth first, the first match wins; the result is null when nothing under the view
        // matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
