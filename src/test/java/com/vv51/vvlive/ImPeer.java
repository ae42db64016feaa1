package com.vv51.vvlive;

import android.text.SpannableString;

import com.google.protobuf.GeneratedMessageLite;
import com.vv51.vvlive.db.data.MessageCodec;
import com.vv51.vvlive.improto.MessageChatMessage.ChatMessage;
import com.vv51.vvlive.improto.MessageCommon.UserStatus;
import com.vv51.vvlive.improto.MessageLogin.LoginByTokenReq;
import com.vv51.vvlive.improto.MessageLogin.LoginByTokenRsp;
import com.vv51.vvlive.improto.MessageUserChat.UserChatNotify;
import com.vv51.vvlive.improto.MessageUserChat.UserChatReq;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import server.StandIns;
import server.Store;

/**
 * A second IM connection for the job tests, not app code: another user's client, logged in to the
 * IM stand-in with a token the store issues him, speaking the frame the native IM client speaks
 * (u32be length, u32be command, u64be sequence, body). It sends chat messages in the app's
 * message XML and keeps every chat message delivered to it (received), in order.
 */
public final class ImPeer implements AutoCloseable {
    public final Store.User user;
    public final List<ChatMessage> received = new CopyOnWriteArrayList<>();
    private final Socket socket;
    private final DataOutputStream out;
    private long sequence;

    private ImPeer(Store.User user) throws IOException {
        this.user = user;
        socket = new Socket("127.0.0.1", StandIns.imPort);
        out = new DataOutputStream(socket.getOutputStream());
    }

    /** Logs the user in from his own device; fails unless the IM stand-in accepts the login. */
    public static ImPeer logIn(Store.User user) throws Exception {
        ImPeer peer = new ImPeer(user);
        SynchronousQueue<Integer> login = new SynchronousQueue<>();
        Thread reader = new Thread(() -> peer.read(login), "im-peer-" + user.id());
        reader.setDaemon(true);
        reader.start();
        peer.send(1, LoginByTokenReq.newBuilder().setUserid(user.id()).setPcid("peer-device-" + user.id())
                .setLoginToken(StandIns.store().issueToken(user)).setAppType("VVLIVE_ANDROID")
                .setState(UserStatus.UserStatus_mobile_online).build());
        Integer result = login.poll(10, TimeUnit.SECONDS);
        if (result == null || result != 0) throw new AssertionError("the IM login of " + user.id() + " gave " + result);
        return peer;
    }

    /** Sends a text message to the user with the given id. */
    public void say(long to, String text) throws IOException {
        send(to, MessageCodec.buildSpannableXml(new SpannableString(text)));
    }

    /** Sends a message of the given content (the app's message XML: text, image, voice) to the user with the given id. */
    public void send(long to, String content) throws IOException {
        send(1001, UserChatReq.newBuilder().setMessage(ChatMessage.newBuilder().setMid(0).setSrcuid(user.id()).setDstuid(to)
                .setType(0).setTimestamp(System.currentTimeMillis())
                .setMessage(content)).build());
    }

    /** The shown text of a received message. */
    public static String text(ChatMessage message) {
        return MessageCodec.toDisplayText(message.getMessage(), false);
    }

    private synchronized void send(int command, GeneratedMessageLite body) throws IOException {
        byte[] bytes = body.toByteArray();
        out.writeInt(bytes.length);
        out.writeInt(command);
        out.writeLong(++sequence);
        out.write(bytes);
        out.flush();
    }

    private void read(SynchronousQueue<Integer> login) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] body = new byte[in.readInt()];
                int command = in.readInt();
                in.readLong();
                in.readFully(body);
                if (command == 2) login.offer(LoginByTokenRsp.parseFrom(body).getResult(), 10, TimeUnit.SECONDS);
                if (command == 11001) received.add(UserChatNotify.parseFrom(body).getMessage());
            }
        } catch (Exception closed) {
            // the connection ended
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
