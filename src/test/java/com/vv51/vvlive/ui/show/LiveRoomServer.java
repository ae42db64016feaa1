package com.vv51.vvlive.ui.show;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLoginRsp;
import com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo;
import com.vv51.vvlive.roomproto.RoomCommandDefines;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper, not app code: a room server on this machine (a JUnit rule) for the native room
 * connection stand-in, which sends frames of a 4-byte length, a 4-byte command and the body. The
 * test enters a live whose HTTP live info (answered by a LocalApiServer) points at it, logs in to
 * the room, and then reads the frames the app sends and sends it the room's own.
 */
public class LiveRoomServer extends ExternalResource {
    public static final long LIVE_ID = 900L;
    public static final long ANCHOR_ID = 77L;

    private ServerSocket server;
    private Socket room;
    private DataOutputStream toRoom;
    private final BlockingQueue<Object[]> frames = new LinkedBlockingQueue<>();
    private ActivityController<ShowActivity> showRoom;

    @Override
    protected void before() throws Exception {
        server = new ServerSocket(0);
        new Thread(this::serve).start();
    }

    /** Takes each connection the app makes (it reconnects to reopen the room) in turn. */
    private void serve() {
        try {
            while (true) {
                Socket next = server.accept();
                room = next;
                toRoom = new DataOutputStream(next.getOutputStream());
                new Thread(() -> read(next, frames)).start();
            }
        } catch (Exception closed) {
            // the test ended
        }
    }

    /** Queues each frame of a connection, and command -1 once the other side closes it. */
    static void read(Socket connection, BlockingQueue<Object[]> frames) {
        try {
            DataInputStream in = new DataInputStream(connection.getInputStream());
            while (true) {
                int length = in.readInt();
                int command = in.readInt();
                byte[] body = new byte[length];
                in.readFully(body);
                frames.add(new Object[]{command, body});
            }
        } catch (Exception closed) {
            frames.add(new Object[]{-1, new byte[0]});
        }
    }

    @Override
    protected void after() {
        // Leaving the room releases what the room screen shares process-wide, as when the
        // audience leaves the room.
        if (showRoom != null && !showRoom.get().isDestroyed()) showRoom.pause().stop().destroy();
        try {
            server.close();
            if (room != null) room.close();
        } catch (Exception ignored) {
            // already closed
        }
    }

    /** The port the room server listens on, on 127.0.0.1. */
    public int port() {
        return server.getLocalPort();
    }

    /** The live's info and its room server, as the HTTP API answers them for LIVE_ID. */
    public void answerLive(LocalApiServer api) {
        answerLive(api, 0);
    }

    /** As answerLive(api), for a live of the given video ratio (0: 9:16, 2: 16:9). */
    public void answerLive(LocalApiServer api, int videoType) {
        api.answer("/api/live/slive.htm", "{\"result\":0,\"live\":{\"liveID\":" + LIVE_ID + ",\"userID\":"
                + ANCHOR_ID + ",\"nickName\":\"Bea\",\"state\":1,\"onlineCount\":3,\"videoType\":" + videoType + "}}");
        api.answer("/api/live/slivemedia.htm", "{\"result\":0,\"liveID\":\"" + LIVE_ID + "\",\"roomInfo\":"
                + "{\"serverIP\":\"127.0.0.1\",\"roomPort\":" + server.getLocalPort() + ",\"isAgent\":0,\"encryptKey\":\"\"}}");
    }

    /** A returning user logs in (LocalApiServer.logIn), and the API accepts his token. */
    public static void logInUser(LocalApiServer api, long userId) {
        api.answer("/user/auth/loginByToken.htm", "{\"result\":0,\"userId\":" + userId + ",\"userInfo\":{\"userID\":"
                + userId + ",\"nickName\":\"Anna\",\"phoneNumState\":1},\"token\":{\"userId\":" + userId + ",\"tokenId\":\"token-" + userId + "\"}}");
        LocalApiServer.logIn(userId, "Anna");
    }

    /** Opens the room as the audience, as a live list's item does (ShowActivity.startAudience). */
    public ShowActivity enter(LocalApiServer api) {
        return enter(api, 0);
    }

    /** As enter(api), for a live of the given type as the list gives it (1: a video live). */
    public ShowActivity enter(LocalApiServer api, int type) {
        return enter(api, type, 0);
    }

    /** As enter(api, type), for a live of the given video ratio (0: 9:16, 2: 16:9). */
    public ShowActivity enter(LocalApiServer api, int type, int videoType) {
        answerLive(api, videoType);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PushLiveInfo live = new PushLiveInfo();
        live.liveID = LIVE_ID;
        live.userID = ANCHOR_ID;
        live.nickName = "Bea";
        live.state = 1;
        live.saleNumberState = 0;
        live.starLiveState = 0;
        live.type = type;
        live.videoType = videoType;
        ShowActivity.startAudience(from, live, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return open(intent);
    }

    /** Opens the room screen with the intent that was started for it. */
    public ShowActivity open(Intent intent) {
        showRoom = Robolectric.buildActivity(ShowActivity.class, intent).setup();
        return showRoom.get();
    }

    /** The phone turns (qualifiers "+land" or "+port"), and the system tells the room screen of it as the manifest lets it. */
    public void turn(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        showRoom.configurationChange();
        ShadowLooper.idleMainLooper();
    }

    /** The room server accepts the user's room login and tells the room's user count. */
    public void logIn(ShowActivity show, long userId) throws Exception {
        awaitFrame(RoomCommandDefines.CLIENT_LOGIN_REQ);
        send(RoomCommandDefines.CLIENT_LOGIN_RSP, ClientLoginRsp.newBuilder().setResult(0)
                .setUserinfo(UserInfo.newBuilder().setUserid(userId).setNickname("Anna"))
                .setUserCount(2).setAnchorOnline(true).build().toByteArray());
        LocalApiServer.await(() -> {
            TextView count = show.findViewById(R.id.audience_quantity_tv);
            return count != null && "2".equals(count.getText().toString());
        });
    }

    /**
     * The body of the next frame of the given command that the app sends, running the looper;
     * command -1 waits until the app closes its connection.
     */
    public byte[] awaitFrame(int command) throws Exception {
        for (int i = 0; i < 250; i++) {
            Object[] next = frames.poll(20, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper();
            if (next != null && (int) next[0] == command) return (byte[]) next[1];
        }
        throw new AssertionError("no frame " + command);
    }

    /** Sends a frame of the room server to the app. */
    public synchronized void send(int command, byte[] body) throws Exception {
        toRoom.writeInt(body.length);
        toRoom.writeInt(command);
        toRoom.write(body);
        toRoom.flush();
    }

    /** The texts of every row the list's adapter makes, one after the other. */
    public static String rowsText(ListView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.append(visibleText(list.getAdapter().getView(i, null, list)));
        }
        return texts.toString();
    }

    /** The texts of the shown views under the given one. */
    public static String visibleText(View view) {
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
}
