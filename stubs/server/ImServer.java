// Stand-in for the IM server, not app code: the TCP server on 127.0.0.1 that the native IM
// connection stand-in (stubs/native/vvproto.c) talks to, in its frame (u32be body length, u32be
// command, u64be sequence number, then the body: one of the app's improto messages). A response
// echoes its request's sequence number under the request's command plus one; notifies go out
// with sequence 0. Login takes a token the HTTP API stand-in issued (any other gets result 16,
// invalid token, and the connection is closed); a second login of the same user from another
// device sends the first connection LoginNotify and closes it. Chat messages get a server id and
// time, are acknowledged to the sender and handed to the recipient's connection, or kept in his
// mailbox (Store.mailboxes) until he asks for his offline messages. Follows change the store's
// follows. It hears the store: a live that starts is told to its anchor's followers online
// (LiveBroadcastNotify with the live as the app's PushLiveInfo JSON); a block of a user and a
// "system.message" are system messages (SystemBroadcastNotify, the app's message XML), kept for
// a user who is offline until his next login. It also serves the IM server list on the HTTP API
// stand-in (/GetServerList, the ImserverList RC4-encrypted under the VVIM header's key).
package server;

import com.google.protobuf.GeneratedMessageLite;
import com.vv51.vvlive.improto.MessageChatMessage.ChatMessage;
import com.vv51.vvlive.improto.MessageCommon.Address;
import com.vv51.vvlive.improto.MessageHeartBeat.HeartBeatRsp;
import com.vv51.vvlive.improto.MessageLogin.LoginByTokenReq;
import com.vv51.vvlive.improto.MessageLogin.LoginByTokenRsp;
import com.vv51.vvlive.improto.MessageLogin.LoginNotify;
import com.vv51.vvlive.improto.MessageOfflineMessage.UnrecvChatMessageNotify;
import com.vv51.vvlive.improto.MessageOfflineMessage.UnrecvChatMessageReq;
import com.vv51.vvlive.improto.MessageOfflineMessage.UnrecvChatMessageRsp;
import com.vv51.vvlive.improto.MessageOfflineMessage.UnrecvMessageInfo;
import com.vv51.vvlive.improto.MessageOfflineMessage.UnrecvMessageInfoRsp;
import com.vv51.vvlive.improto.MessageRelationShip.FollowNotify;
import com.vv51.vvlive.improto.MessageRelationShip.FollowReq;
import com.vv51.vvlive.improto.MessageRelationShip.FollowRsp;
import com.vv51.vvlive.improto.MessageServerList.Imserver;
import com.vv51.vvlive.improto.MessageServerList.ImserverList;
import com.vv51.vvlive.improto.MessageSysMessage.LiveBroadcastNotify;
import com.vv51.vvlive.improto.MessageSysMessage.SystemBroadcastNotify;
import com.vv51.vvlive.improto.MessageUserChat.ChatMessageRecvAckRsp;
import com.vv51.vvlive.improto.MessageUserChat.UserChatNotify;
import com.vv51.vvlive.improto.MessageUserChat.UserChatReq;
import com.vv51.vvlive.improto.MessageUserChat.UserChatRsp;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ImServer {
    /** Chat messages per offline-message packet (UnrecvChatMessageNotify). */
    static final int PACKET = 20;
    /** The block type of an account block (AccountDialogHelper); any other type is a device block. */
    static final int ACCOUNT_BLOCK = 10033;
    private static final byte[] CLOSE = RoomServer.CLOSE;
    /** The one started by StandIns, for the tests (drop). */
    private static volatile ImServer started;

    private final Store store;
    private final ServerSocket server;
    /** The logged-in connection of each user. */
    private final Map<Long, Conn> online = new HashMap<>();

    public ImServer(Store store, ApiServer api) throws IOException {
        this.store = store;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::accept, "im-stand-in").start();
        api.route("/GetServerList", this::serverList);
        store.listeners.add(this::on);
        started = this;
    }

    public static ImServer started() {
        return started;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Closes the user's connection, as a server going down would; his app connects again. */
    public void drop(long userId) {
        synchronized (store) {
            Conn conn = online.remove(userId);
            if (conn != null) conn.out.add(CLOSE);
        }
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    /** The IM server list: this server, RC4-encrypted under the VVIM header's value and the app's key suffix. */
    private Object serverList(Call call) throws Exception {
        byte[] list = ImserverList.newBuilder().setGetinterval(600).setLiveTimeout(60)
                .addList(Imserver.newBuilder().setIp("127.0.0.1").setPort(port()).setMethod(0)
                        .setLiveinterval(30).setTimeout(10)).build().toByteArray();
        String vvim = store.digits(8);
        call.exchange.getResponseHeaders().set("VVIM", vvim);
        Cipher rc4 = Cipher.getInstance("ARCFOUR");
        rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec((vvim + "RC4_KEY_SUFFIX_PLACEHOLDER").getBytes(StandardCharsets.UTF_8), "ARCFOUR"));
        return rc4.doFinal(list);
    }

    private void accept() {
        try {
            while (true) {
                Conn conn = new Conn(server.accept());
                daemon(conn::read, "im-stand-in-read").start();
                daemon(conn::write, "im-stand-in-write").start();
            }
        } catch (IOException closed) {
            // the server socket closed
        }
    }

    /** What the store tells: lives that start, blocks and system messages. Called under the store's lock. */
    private void on(String event, Object... args) {
        switch (event) {
            case "live.started": {
                Store.Live live = (Store.Live) args[0];
                String info = Store.GSON.toJson(live.info);
                for (Store.User user : store.users.values()) {
                    Conn conn = online.get(user.id());
                    if (conn != null && user.follows.contains(live.info.userID)) {
                        conn.send(11102, 0, LiveBroadcastNotify.newBuilder().setMid(store.newId()).setMessage(info).build());
                    }
                }
                break;
            }
            case "block": {
                int type = (Integer) args[1];
                int days = (Integer) args[2];
                String text = (type == ACCOUNT_BLOCK ? "Your account" : "This device") + " is blocked"
                        + (days < 0 ? "" : " for " + days + " days");
                systemMessage((Store.User) args[0], xml(70, "<id>" + type + "</id><ext>" + days + "</ext>", text));
                break;
            }
            case "system.message":
                systemMessage((Store.User) args[0], xml(1, "", (String) args[1]));
                break;
            default:
                break;
        }
    }

    /** A message in the app's message XML (MessageCodec): one part of type t with its fields and text. */
    private static String xml(int t, String fields, String text) {
        return "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?><root><c><t>" + t + "</t>" + fields
                + "<txt><![CDATA[" + text + "]]></txt></c></root>";
    }

    private void systemMessage(Store.User user, String content) {
        Conn conn = online.get(user.id());
        if (conn != null) {
            conn.send(11101, 0, SystemBroadcastNotify.newBuilder().setMid(store.newId()).setMessage(content).build());
        } else {
            store.systemMessages.computeIfAbsent(user.id(), id -> new ArrayList<>()).add(content);
        }
    }

    private Map<Long, List<ChatMessage>> mailbox(long userId) {
        return store.mailboxes.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    /** One client connection: frames in on its read thread, frames out through its queue. */
    private final class Conn {
        final Socket socket;
        final BlockingQueue<byte[]> out = new LinkedBlockingQueue<>();
        Store.User user;
        String pcid = "";

        Conn(Socket socket) {
            this.socket = socket;
        }

        void send(int command, long sequence, GeneratedMessageLite body) {
            byte[] bytes = body.toByteArray();
            out.add(ByteBuffer.allocate(16 + bytes.length).putInt(bytes.length).putInt(command).putLong(sequence).put(bytes).array());
        }

        void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] body = new byte[in.readInt()];
                    int command = in.readInt();
                    long sequence = in.readLong();
                    in.readFully(body);
                    synchronized (store) {
                        try {
                            handle(command, sequence, body);
                        } catch (Exception e) {
                            System.out.println("im stand-in: command " + command + " failed: " + e);
                        }
                    }
                }
            } catch (IOException closed) {
                synchronized (store) {
                    if (user != null) online.remove(user.id(), this);
                }
                out.add(CLOSE);
            }
        }

        void write() {
            RoomServer.send(socket, out);
        }

        void handle(int command, long seq, byte[] body) throws Exception {
            if (command == 1) {
                login(seq, LoginByTokenReq.parseFrom(body));
                return;
            }
            if (user == null) return; // nothing is answered before the login
            switch (command) {
                case 3: // heartbeat
                    send(4, seq, HeartBeatRsp.newBuilder().build());
                    break;
                case 5:
                    follow(seq, FollowReq.parseFrom(body));
                    break;
                case 1001:
                    chat(seq, UserChatReq.parseFrom(body).getMessage());
                    break;
                case 1005: // receipt of chat messages: nothing to keep, they were handed on
                    send(1006, seq, ChatMessageRecvAckRsp.newBuilder().setResult(0).build());
                    break;
                case 1007: {
                    UnrecvMessageInfoRsp.Builder rsp = UnrecvMessageInfoRsp.newBuilder().setResult(0);
                    for (Map.Entry<Long, List<ChatMessage>> kept : mailbox(user.id()).entrySet()) {
                        List<ChatMessage> messages = kept.getValue();
                        rsp.addMessageinfos(UnrecvMessageInfo.newBuilder().setSrcuid(kept.getKey()).setCount(messages.size())
                                .setTimestamp(messages.get(messages.size() - 1).getTimestamp()));
                    }
                    send(1008, seq, rsp.build());
                    break;
                }
                case 1009: {
                    UnrecvChatMessageReq req = UnrecvChatMessageReq.parseFrom(body);
                    send(1010, seq, UnrecvChatMessageRsp.newBuilder().setResult(0).setReqid(req.getReqid()).build());
                    List<ChatMessage> messages = mailbox(user.id()).remove(req.getSrcuid());
                    if (messages == null) break;
                    int packets = (messages.size() + PACKET - 1) / PACKET;
                    for (int i = 0; i < packets; i++) {
                        send(11003, 0, UnrecvChatMessageNotify.newBuilder().setTotalPacket(packets).setCurrentPacket(i + 1)
                                .setReqid(req.getReqid()).addAllMessages(messages.subList(i * PACKET, Math.min(messages.size(), (i + 1) * PACKET))).build());
                    }
                    break;
                }
                default: // the system and common message requests: their responses hold nothing
                    out.add(ByteBuffer.allocate(16).putInt(0).putInt(command + 1).putLong(seq).array());
                    break;
            }
        }

        void login(long seq, LoginByTokenReq req) {
            Store.User owner = store.userByToken(req.getLoginToken());
            if (owner == null || owner.id() != req.getUserid()) {
                send(2, seq, LoginByTokenRsp.newBuilder().setResult(16).build());
                out.add(CLOSE);
                return;
            }
            user = owner;
            pcid = req.getPcid();
            Conn first = online.put(user.id(), this);
            if (first != null && first != this) {
                if (!first.pcid.equals(pcid)) {
                    first.send(10001, 0, LoginNotify.newBuilder().setUserid(user.id())
                            .setAddress(Address.newBuilder().setIp(socket.getInetAddress().getHostAddress()).setPort(socket.getPort())).build());
                }
                first.out.add(CLOSE);
            }
            send(2, seq, LoginByTokenRsp.newBuilder().setResult(0).build());
            List<String> waiting = store.systemMessages.remove(user.id());
            for (String content : waiting == null ? List.<String>of() : waiting) systemMessage(user, content);
        }

        void follow(long seq, FollowReq req) {
            Store.User followed = store.user(req.getFollowedUid());
            FollowRsp.Builder rsp = FollowRsp.newBuilder().setMid(store.newId()).setTimestamp(System.currentTimeMillis() / 1000);
            if (followed == null) {
                rsp.setResult(20); // no such user
            } else if (followed.blacks.contains(user.id())) {
                rsp.setResult(18); // he does not take followers he blacklisted
            } else {
                rsp.setResult(0);
                if (user.blacks.remove(followed.id())) rsp.setBlacklist(true);
                if (user.follows.add(followed.id())) {
                    store.publish("follow", user, followed);
                    Conn conn = online.get(followed.id());
                    if (conn != null) conn.send(10002, 0, FollowNotify.newBuilder().setFollowerUid(user.id()).build());
                }
            }
            send(6, seq, rsp.build());
        }

        /** Text, emoji, image, voice and gift messages alike: their content is the app's message XML, handed on as it came. */
        void chat(long seq, ChatMessage message) {
            long mid = store.newId();
            long time = System.currentTimeMillis() / 1000; // the app reads seconds
            ChatMessage kept = message.toBuilder().setMid(mid).setSrcuid(user.id()).setTimestamp(time).build();
            send(1002, seq, UserChatRsp.newBuilder().setResult(0).setMid(mid).setTimestamp(time).build());
            Conn to = online.get(kept.getDstuid());
            if (to != null) {
                to.send(11001, 0, UserChatNotify.newBuilder().setMessage(kept).build());
            } else {
                mailbox(kept.getDstuid()).computeIfAbsent(user.id(), id -> new ArrayList<>()).add(kept);
            }
        }
    }
}
