package com.vv51.vvlive.ui.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChatReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChatRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientGiftRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLoginReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLoginRsp;
import com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The live room as the audience enters it: ShowActivity asks the HTTP API (a server on this
 * machine) for the live and its room server, RoomController opens the room on a room server on
 * this machine through the native room connection stand-in, and the room's answers show.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowActivityRoomTest {
    private static final long LIVE_ID = 900L;
    private static final long ANCHOR_ID = 77L;
    private static final long USER_ID = 1234L;

    private HttpServer api;
    private ServerSocket roomServer;
    private Socket room;
    private DataOutputStream toRoom;
    private final BlockingQueue<int[]> commands = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> bodies = new LinkedBlockingQueue<>();
    private String previousApi;
    private ActivityController<ShowActivity> showRoom;

    @Before
    public void startServers() throws Exception {
        roomServer = new ServerSocket(0);
        api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "{\"result\":1}";
            if (path.endsWith("/loginByOpenUser.htm")) {
                body = "{\"result\":0,\"userId\":" + USER_ID + ",\"firstLogin\":0,"
                        + "\"userInfo\":{\"userID\":" + USER_ID + ",\"nickName\":\"Anna\",\"phoneNumState\":1},"
                        + "\"token\":{\"userId\":" + USER_ID + ",\"tokenId\":\"tok-1\"}}";
            } else if (path.endsWith("/slive.htm")) {
                body = "{\"result\":0,\"live\":{\"liveID\":" + LIVE_ID + ",\"userID\":" + ANCHOR_ID
                        + ",\"nickName\":\"Bea\",\"state\":1,\"onlineCount\":3}}";
            } else if (path.endsWith("/slivemedia.htm")) {
                body = "{\"result\":0,\"liveID\":\"" + LIVE_ID + "\",\"roomInfo\":{\"serverIP\":\"127.0.0.1\","
                        + "\"roomPort\":" + roomServer.getLocalPort() + ",\"isAgent\":0,\"encryptKey\":\"\"}}";
            }
            byte[] bytes = body.getBytes("utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        api.start();
        previousApi = System.getProperty("vvlive.api.server");
        System.setProperty("vvlive.api.server", "http://127.0.0.1:" + api.getAddress().getPort());
        new Thread(this::serveRoom).start();
    }

    /** The room server: takes one connection and queues each frame the app sends. */
    private void serveRoom() {
        try {
            room = roomServer.accept();
            toRoom = new DataOutputStream(room.getOutputStream());
            DataInputStream in = new DataInputStream(room.getInputStream());
            while (true) {
                int length = in.readInt();
                int command = in.readInt();
                byte[] body = new byte[length];
                in.readFully(body);
                bodies.add(body);
                commands.add(new int[]{command});
            }
        } catch (Exception closed) {
            // the test ended
        }
    }

    @After
    public void stopServers() throws Exception {
        // Leaving the room releases what the room screen shares process-wide (the gift strip's
        // presenter, event bus subscribers), as it does when the audience leaves the room.
        if (showRoom != null) showRoom.pause().stop().destroy();
        System.setProperty("vvlive.api.server", previousApi);
        api.stop(0);
        roomServer.close();
        if (room != null) room.close();
    }

    @Test
    public void audienceEntersTheRoomAndSeesTheCountsOfTheRoomLogin() throws Exception {
        logIn();
        ShowActivity show = enterRoom();

        byte[] login = awaitFrame(5);
        ClientLoginReq request = ClientLoginReq.parseFrom(login);
        assertEquals(LIVE_ID, request.getLiveid());
        assertEquals(USER_ID, request.getUserid());
        assertEquals("tok-1", request.getToken());

        sendToApp(6, ClientLoginRsp.newBuilder().setResult(0)
                .setUserinfo(UserInfo.newBuilder().setUserid(USER_ID).setNickname("Anna"))
                .setUserCount(42).setAnchorTicket(17).setAnchorOnline(true).build().toByteArray());
        await(() -> "42".equals(text(show, R.id.audience_quantity_tv)));
        assertEquals("17", text(show, R.id.ticket_tv));
    }

    @Test
    public void chatFromTheRoomShowsInThePublicChatAndTypedChatGoesToTheRoom() throws Exception {
        logIn();
        ShowActivity show = enterRoom();
        loginToRoom(show);

        sendToApp(10, ClientChatRsp.newBuilder().setResult(0).setMessage("hello all")
                .setSenderinfo(UserInfo.newBuilder().setUserid(55L).setNickname("Cleo")).build().toByteArray());
        ListView chat = show.findViewById(R.id.lv_show_public_chat_message);
        await(() -> allText(chat).contains("hello all"));
        assertTrue(allText(chat).contains("Cleo"));

        show.findViewById(R.id.iv_menu_zero).performClick();
        ShadowLooper.idleMainLooper();
        View editor = show.getSupportFragmentManager().findFragmentByTag("ShowInteractionPublicChatEditFragment").getView();
        ((EditText) editor.findViewById(R.id.show_send_msg_title_et)).setText("hi Bea");
        editor.findViewById(R.id.show_send_msg_send_bt).performClick();
        ClientChatReq sent = ClientChatReq.parseFrom(awaitFrame(9));
        assertEquals("hi Bea", sent.getMessage());
        assertEquals(USER_ID, sent.getSenderid());
        assertFalse(sent.hasReceiverid());
    }

    @Test
    public void giftFromTheRoomShowsInTheGiftStripWithItsSenderAndCount() throws Exception {
        logIn();
        ShowActivity show = enterRoom();
        loginToRoom(show);

        sendToApp(12, ClientGiftRsp.newBuilder().setResult(0).setGiftid(3).setGiftName("Rose").setLoopTimes(6)
                .setGiftPackCount(2).setSenderid(55L).setTimestamp(1L)
                .setSenderinfo(UserInfo.newBuilder().setUserid(55L).setNickname("Cleo")).build().toByteArray());
        View strip = show.findViewById(R.id.ll_show_interaction_regin_gift);
        await(() -> visibleText(strip).contains("Rose"));
        assertTrue(visibleText(strip).contains("Cleo"));
        // A pack gift shows the pack size as text, and the packs sent (loopTimes / giftPackCount)
        // as digit images.
        assertTrue(visibleText(strip).contains("x2"));
        ImageView ones = strip.findViewById(R.id.group_gift_anim_4);
        assertEquals(R.drawable.group_gift_anim_3, shadowOf(ones.getDrawable()).getCreatedFromResId());
    }

    private void loginToRoom(ShowActivity show) throws Exception {
        awaitFrame(5);
        sendToApp(6, ClientLoginRsp.newBuilder().setResult(0)
                .setUserinfo(UserInfo.newBuilder().setUserid(USER_ID).setNickname("Anna"))
                .setUserCount(2).setAnchorOnline(true).build().toByteArray());
        await(() -> "2".equals(text(show, R.id.audience_quantity_tv)));
    }

    /** The texts of every row the list's adapter makes, one after the other. */
    private static String allText(ListView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), texts);
        }
        return texts.toString();
    }

    /** The texts of the shown views under the given one. */
    private static String visibleText(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private void logIn() {
        LoginManager login = AppCore.getInstance().getAppComponent().getLoginManager();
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
        await(() -> done[0]);
    }

    private ShowActivity enterRoom() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PushLiveInfo live = new PushLiveInfo();
        live.liveID = LIVE_ID;
        live.userID = ANCHOR_ID;
        live.nickName = "Bea";
        live.state = 1;
        live.saleNumberState = 0;
        live.starLiveState = 0;
        ShowActivity.startAudience(from, live, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        showRoom = Robolectric.buildActivity(ShowActivity.class, intent).setup();
        return showRoom.get();
    }

    private byte[] awaitFrame(int command) throws Exception {
        for (int i = 0; i < 200; i++) {
            int[] next = commands.poll(20, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper();
            if (next == null) continue;
            byte[] body = bodies.take();
            if (next[0] == command) return body;
        }
        throw new AssertionError("no frame " + command);
    }

    private void sendToApp(int command, byte[] body) throws Exception {
        synchronized (this) {
            toRoom.writeInt(body.length);
            toRoom.writeInt(command);
            toRoom.write(body);
            toRoom.flush();
        }
    }

    private static String text(ShowActivity show, int id) {
        TextView view = show.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
