package com.vv51.vvlive.ui.show;

import com.google.protobuf.GeneratedMessageLite;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChatReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientGiftReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLoginReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientOpenRoomReq;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.StandIns;
import server.Store;

/**
 * Test helper, not app code: a second connection to the room stand-in, speaking the frame of the
 * native room connection (4-byte length, 4-byte command, body) as another user's app does. It
 * logs in to a live's room (or opens it as its anchor) with a token the store issued to the user,
 * sends the room requests a test asks for, and keeps every frame the room sends it.
 */
public class RoomMember implements Closeable {
    public final Store.User user;
    public final long liveId;
    private final Socket socket;
    private final DataOutputStream out;
    private final BlockingQueue<Object[]> frames = new LinkedBlockingQueue<>();

    private RoomMember(long liveId, Store.User user) throws IOException {
        this.liveId = liveId;
        this.user = user;
        socket = new Socket("127.0.0.1", StandIns.roomPort);
        out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(() -> LiveRoomServer.read(socket, frames), "room-member-" + user.id());
        reader.setDaemon(true);
        reader.start();
    }

    /** The user enters the live's room as its audience; the room's answer to his login comes as frame 6. */
    public static RoomMember enter(long liveId, Store.User user) throws IOException {
        RoomMember member = new RoomMember(liveId, user);
        member.send(5, ClientLoginReq.newBuilder().setUserid(user.id()).setToken(StandIns.store().issueToken(user))
                .setPcid("member-" + user.id()).setLiveid(liveId).setRoomServerip("127.0.0.1").setRoomPort(StandIns.roomPort)
                .setPlatform("android").setVersion("1").build());
        return member;
    }

    /** The live's anchor opens its room, as the anchor's app does; the answer comes as frame 2. */
    public static RoomMember open(long liveId, Store.User anchor) throws IOException {
        RoomMember member = new RoomMember(liveId, anchor);
        member.send(1, ClientOpenRoomReq.newBuilder().setUserid(anchor.id()).setToken(StandIns.store().issueToken(anchor))
                .setPcid("member-" + anchor.id()).setLiveid(liveId).setRoomServerip("127.0.0.1").setLivetype(1)
                .setPlatform("android").setVersion("1").setRoomPort(StandIns.roomPort).build());
        return member;
    }

    public void chat(String text) throws IOException {
        send(9, ClientChatReq.newBuilder().setSenderid(user.id()).setMessage(text).build());
    }

    /** Sends one of the gift to the receiver, as the gift panel's first send does. */
    public void gift(int giftId, String giftName, long receiverId) throws IOException {
        send(11, ClientGiftReq.newBuilder().setRequestid(receiverId).setLiveid(liveId).setSenderid(user.id())
                .setReceiverid(receiverId).setGiftid(giftId).setGiftName(giftName).setGiftCount(1).setIsloop(false)
                .setLoopTimes(1).setAnimatid(0).setTimestamp(System.currentTimeMillis()).setGiftPackCount(1).build());
    }

    public synchronized void send(int command, GeneratedMessageLite message) throws IOException {
        byte[] body = message.toByteArray();
        out.writeInt(body.length);
        out.writeInt(command);
        out.write(body);
        out.flush();
    }

    /** The body of the next frame of the command the room sends this member (others are passed over), within 15 s (a room-state notify comes each 10 s). */
    public byte[] await(int command) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            Object[] frame = frames.poll(left, TimeUnit.MILLISECONDS);
            if (frame != null && (int) frame[0] == command) return (byte[]) frame[1];
        }
        throw new AssertionError("room member " + user.id() + " got no frame " + command);
    }

    /** Leaves the room: the connection closes, as the app's does. */
    @Override
    public void close() throws IOException {
        socket.close();
    }
}
