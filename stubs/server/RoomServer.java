// Stand-in for the room server, not app code: the TCP server on 127.0.0.1 that the native room
// connection stand-in (stubs/native/vvroom.c) talks to, in its frame (u32be body length, u32be
// command, then the body: one of the app's roomproto messages). It keeps each live's room in the
// shared Store (anchor, audience in order of entry, admins, muted and kicked users, chat, gifts,
// red packets, PK and link-mic state, the figures of the end screen) and answers every request
// from that state: a success is the room's broadcast (every member gets it), an error goes to its
// sender alone, and notifies tell the room what happened (entries and leaves, room state, the
// anchor coming and going, link-mic, level-up, the live's end). A closed connection is the
// member's leave.
package server;

import com.google.protobuf.GeneratedMessageLite;
import com.vv51.vvlive.roomproto.MessageClientMessages.*;
import com.vv51.vvlive.roomproto.MessageClientNotifys.*;
import com.vv51.vvlive.roomproto.MessageCommonMessages.*;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RoomServer {
    /** Seconds between two room-state notifies (the app drops a connection after 30 s of silence). */
    static final int NOTIFY_SECONDS = 10;
    /** The most admins, field controls and guests of honour a room has, each. */
    static final int ROLE_LIMIT = 5;
    /** Diamonds a barrage costs (the anchor gets as many tickets). */
    static final long BULLET_PRICE = 1;
    static final long RED_PACKET_MS = 10 * 60_000L;
    static final long INVITE_MS = 30_000L;
    /** Recent chat lines a newcomer is shown on entry. */
    static final int CHAT_KEPT = 20;
    /** Room roles as UserInfo.family gives them. */
    static final int GUEST = 1001, ADMIN = 1002, FIELD_CONTROL = 1003;
    /** Queued after a connection's last frame: its writer closes the socket there. */
    static final byte[] CLOSE = new byte[0];

    /** A connection's writer: sends each queued frame in turn until CLOSE, then closes the socket. */
    static void send(Socket socket, BlockingQueue<byte[]> out) {
        try (OutputStream stream = socket.getOutputStream()) {
            for (byte[] frame; (frame = out.take()) != CLOSE; ) {
                stream.write(frame);
                stream.flush();
            }
        } catch (IOException | InterruptedException closed) {
            // the client went away
        }
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** A red packet sent in a room: its diamonds are shared among those who grab it until none are left. */
    public static final class RedPacket {
        public long id, liveId, senderId, diamonds, left, expires;
        public int giftId, shares;
        /** Who grabbed how many diamonds, in order. */
        public final Map<Long, Long> grabs = new LinkedHashMap<>();
    }

    /** A gift PK between the anchor and his link-mic guest: each side's gift and the counts and tickets it got. */
    public static final class Pk {
        public long id, liveId, anchorId, guestId, anchorGift, guestGift, anchorCount, guestCount, anchorTickets, guestTickets, ends;
        public boolean over;
    }

    private final Store store;
    private final ServerSocket server;
    private final Map<Long, Room> rooms = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> daemon(runnable, "room-stand-in-timer"));

    public RoomServer(Store store) throws IOException {
        this.store = store;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::accept, "room-stand-in").start();
        timer.scheduleAtFixedRate(() -> locked(() -> {
            for (Room room : rooms.values()) {
                if (!room.members.isEmpty()) room.state();
            }
        }), NOTIFY_SECONDS, NOTIFY_SECONDS, TimeUnit.SECONDS);
        store.listeners.add((event, args) -> {
            if (!"live.ended".equals(event)) return;
            Room room = rooms.get(((Store.Live) args[0]).info.liveID);
            if (room != null && !room.closed) {
                room.closed = true;
                room.toAll(10001, ClientNotifyRoomClosed.newBuilder().setLiveid(room.liveId).build(), 0);
            }
        });
    }

    public int port() {
        return server.getLocalPort();
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    private void locked(Runnable work) {
        synchronized (store) {
            try {
                work.run();
            } catch (RuntimeException e) {
                System.out.println("room stand-in: " + e);
                e.printStackTrace(System.out);
            }
        }
    }

    private void accept() {
        try {
            while (true) {
                Conn conn = new Conn(server.accept());
                daemon(conn::read, "room-stand-in-read").start();
                daemon(conn::write, "room-stand-in-write").start();
            }
        } catch (IOException closed) {
            // the server socket closed
        }
    }

    /** One client connection: frames in on its read thread, frames out through its queue. */
    private final class Conn {
        final Socket socket;
        final BlockingQueue<byte[]> out = new LinkedBlockingQueue<>();
        Store.User user;
        Room room;
        String pcid = "";
        boolean pkAble = true;

        Conn(Socket socket) {
            this.socket = socket;
        }

        long id() {
            return user == null ? 0 : user.id();
        }

        void send(int command, GeneratedMessageLite message) {
            byte[] body = message.toByteArray();
            out.add(ByteBuffer.allocate(8 + body.length).putInt(body.length).putInt(command).put(body).array());
        }

        /** Closes the connection once what was queued before is sent. */
        void close() {
            out.add(CLOSE);
        }

        void read() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int length = in.readInt();
                    int command = in.readInt();
                    byte[] body = new byte[length];
                    in.readFully(body);
                    locked(() -> {
                        try {
                            handle(this, command, body);
                        } catch (IOException badFrame) {
                            System.out.println("room stand-in: command " + command + " unreadable: " + badFrame);
                        }
                    });
                }
            } catch (IOException closed) {
                locked(() -> leave(this));
                out.add(CLOSE);
            }
        }

        void write() {
            RoomServer.send(socket, out);
        }
    }

    /** A live's room. Its lists live in the Store under the live's id; the rest is kept here. */
    private final class Room {
        final Store.Live live;
        final long liveId, anchorId;
        Conn anchor;
        /** Every connected member by user id, the anchor included. */
        final Map<Long, Conn> members = new LinkedHashMap<>();
        final Set<Long> watched = new HashSet<>();
        final Set<Long> lit = new HashSet<>();
        final LinkedList<String> chat = new LinkedList<>();
        boolean chatShutdown, bulletShutdown, closed;
        /** The user invited to link mics and until when; whether the linked guest has the big window. */
        long invitee, inviteEnds;
        boolean guestBig;
        Pk pk;

        Room(Store.Live live) {
            this.live = live;
            liveId = live.info.liveID;
            anchorId = live.info.userID;
        }

        List<Long> audience() {
            return store.audience.computeIfAbsent(liveId, id -> new ArrayList<>());
        }

        Set<Long> set(Map<Long, Set<Long>> lists) {
            return lists.computeIfAbsent(liveId, id -> new LinkedHashSet<>());
        }

        /** The linked guest (0: none), kept in the store for the live API. */
        long guest() {
            return store.linked.getOrDefault(liveId, 0L);
        }

        void guest(long id) {
            if (id == 0) store.linked.remove(liveId);
            else store.linked.put(liveId, id);
        }

        boolean kicked(long id) {
            return set(store.kicked).contains(id) || store.foreverKicked.getOrDefault(anchorId, Set.of()).contains(id);
        }

        /** The anchor, an admin or a field control: may mute, kick and switch the chat off. */
        boolean manager(long id) {
            return id == anchorId || set(store.admins).contains(id) || set(store.fieldControls).contains(id);
        }

        /** Whether sender may act on target: a manager on anyone but the anchor and, unless he is the anchor, other managers. */
        boolean mayManage(long sender, long target) {
            return manager(sender) && target != anchorId && (sender == anchorId || !manager(target));
        }

        int family(Store.User user) {
            long id = user.id();
            return set(store.fieldControls).contains(id) ? FIELD_CONTROL : set(store.admins).contains(id) ? ADMIN
                    : set(store.guests).contains(id) ? GUEST : user.info.family;
        }

        /** A member's profile as room messages carry it, with his role in this room. */
        UserInfo info(Store.User user) {
            UserInfo.Builder info = UserInfo.newBuilder().setUserid(user.id()).setUseridext(user.info.userIDExt)
                    .setUserimg(user.info.userImg).setNickname(user.info.nickName).setGender(user.info.gender)
                    .setLevel(user.info.level).setExperience(user.info.experience).setFamily(family(user))
                    .setSaleNumberState(user.info.saleNumberState).setStarLiveState(user.info.starLiveState);
            for (int vip : user.info.vip) info.addVip(vip);
            if (user.info.medals != null) info.addAllMedals(user.info.medals);
            return info.build();
        }

        UserInfo info(long id) {
            Store.User user = store.user(id);
            return user == null ? UserInfo.newBuilder().setUserid(id).build() : info(user);
        }

        /** Sends to every member but the one whose id is except (0: none). */
        void toAll(int command, GeneratedMessageLite message, long except) {
            for (Conn member : members.values()) {
                if (member.id() != except) member.send(command, message);
            }
        }

        void to(long id, int command, GeneratedMessageLite message) {
            Conn member = members.get(id);
            if (member != null) member.send(command, message);
        }

        RoomLineStatus lines() {
            RoomLineStatus.Builder lines = RoomLineStatus.newBuilder().setShowtype(0).setHidelittlewindow(false);
            if (invitee != 0) {
                lines.addPreparestatus(LinePrepareStatus.newBuilder().setUserid(invitee).setPos(1)
                        .setLefttime((int) Math.max(0, (inviteEnds - System.currentTimeMillis()) / 1000)));
            }
            long guest = guest();
            if (guest != 0) {
                lines.addLinestatus(LineStatus.newBuilder().setUserid(anchorId).setLineseq(0).setShowpos(guestBig ? 1 : 0));
                lines.addLinestatus(LineStatus.newBuilder().setUserid(guest).setLineseq(1).setShowpos(guestBig ? 0 : 1));
                lines.addUserInfos(info(guest));
            }
            return lines.build();
        }

        PKState pkState() {
            return PKState.newBuilder().setPkId(pk.id).setAnchorGift(pk.anchorGift).setUserGift(pk.guestGift)
                    .setAnchorGiftCount(pk.anchorCount).setUserGiftCount(pk.guestCount)
                    .setLeftTime(Math.max(0, (pk.ends - System.currentTimeMillis()) / 1000)).setUserInfo(info(pk.guestId)).build();
        }

        long anchorTickets() {
            Store.User anchor = store.user(anchorId);
            return anchor == null ? 0 : anchor.tickets;
        }

        /** Tells every member the room's counts, lists and switches. */
        void state() {
            ClientNotifyRoomState.Builder state = ClientNotifyRoomState.newBuilder().setNextNotify(NOTIFY_SECONDS)
                    .setAnchorTicket(anchorTickets()).setReceiverTotalTicket(anchorTickets())
                    .setContributor(top(store.contributions.get(anchorId))).setContributorLive(top(live.contributions))
                    .setUserCount(audience().size()).setLinestatus(lines())
                    .setAnchorHeadEffect(AnchorHeadEffect.newBuilder().setEffectUrl1("").setEffectUrl2(""))
                    .addAllShutupUsers(set(store.muted)).setChatShutdown(chatShutdown).setBulletscreenShutdown(bulletShutdown);
            if (pk != null) state.setPkstate(pkState());
            toAll(10004, state.build(), 0);
        }

        /** The end screen's figures, kept on the live as the audience changes. */
        void figures() {
            live.info.onlineCount = audience().size();
            live.info.maxOnlineCount = Math.max(live.info.maxOnlineCount, live.info.onlineCount);
            live.info.watchedCount = watched.size();
        }
    }

    /** The sender of most contributions in the list (0 when none). */
    private static long top(Map<Long, Long> contributions) {
        long top = 0, most = 0;
        if (contributions != null) {
            for (Map.Entry<Long, Long> entry : contributions.entrySet()) {
                if (entry.getValue() > most) {
                    most = entry.getValue();
                    top = entry.getKey();
                }
            }
        }
        return top;
    }

    private Room room(Store.Live live) {
        return rooms.computeIfAbsent(live.info.liveID, id -> new Room(live));
    }

    /** 0 when the user, his token and the live let him in; else the result code the app handles. */
    private int admission(long userId, String token, Store.Live live) {
        Store.User user = store.user(userId);
        if (user == null) return 50;
        if (store.userByToken(token) != user) return 51;
        return live == null ? 52 : 0;
    }

    /** Makes the connection the member's, replacing an older one of his (told to log out when it is another device's). */
    private void join(Room room, Conn conn, Store.User user, String pcid) {
        Conn old = room.members.put(user.id(), conn);
        if (old != null && old != conn) {
            old.room = null;
            if (!old.pcid.equals(pcid)) old.send(10005, ClientNotifyLogout.newBuilder().setUserid(user.id()).build());
            old.close();
        }
        conn.user = user;
        conn.room = room;
        conn.pcid = pcid;
    }

    private void handle(Conn conn, int command, byte[] body) throws IOException {
        if (command == 1) {
            openRoom(conn, ClientOpenRoomReq.parseFrom(body));
            return;
        }
        if (command == 5) {
            login(conn, ClientLoginReq.parseFrom(body));
            return;
        }
        if (command == 7) {
            conn.send(8, ClientHeartBeatRsp.newBuilder().build());
            return;
        }
        Room room = conn.room;
        if (room == null) return; // nothing else counts before the open or login
        Store.User me = conn.user;
        switch (command) {
            case 3: closeRoom(room, me); break;
            case 9: chat(room, conn, ClientChatReq.parseFrom(body)); break;
            case 11: gift(room, conn, ClientGiftReq.parseFrom(body)); break;
            case 13: bullet(room, conn, ClientBulletScreenReq.parseFrom(body)); break;
            case 15: shutUp(room, conn, ClientShutUpReq.parseFrom(body)); break;
            case 17: case 19: admin(room, conn, command, body); break;
            case 21: lightUp(room, me, ClientLightUpReq.parseFrom(body)); break;
            case 23: sendRedPacket(room, conn, ClientSendRedPacketReq.parseFrom(body)); break;
            case 25: grabRedPacket(room, conn, ClientRecvRedPacketReq.parseFrom(body)); break;
            case 27: follow(room, me); break;
            case 29:
                room.toAll(30, ClientShareRsp.newBuilder().setResult(0).setDiamond(0).setSharerid(me.id())
                        .setMessage(me.info.nickName + " shared this live").build(), 0);
                break;
            case 31: kick(room, conn, ClientKickoutReq.parseFrom(body)); break;
            case 33: case 35: case 37: case 39: case 41: line(room, conn, command, body); break;
            case 43:
                // the store holds no free gifts for anyone: none earned, no countdown
                conn.send(44, ClientFreeGiftAddRsp.newBuilder().setResult(0).setLiveid(room.liveId).build());
                break;
            case 45: {
                ClientFreeGiftSendReq req = ClientFreeGiftSendReq.parseFrom(body);
                conn.send(46, ClientFreeGiftSendRsp.newBuilder().setSenderid(me.id()).setResult(200).setGiftid(req.getGiftid())
                        .setGiftName(req.getGiftName()).setFirst(req.getFirst()).setSenderinfo(room.info(me)).build());
                break;
            }
            case 47: case 49: case 51: pk(room, conn, command, body); break;
            case 67: packGift(room, conn, ClientPackGiftReq.parseFrom(body)); break;
            case 69: case 71: shutdown(room, conn, command, body); break;
            case 73: case 75: role(room, conn, command, body); break;
            case 77: letIn(room, conn, ClientLetInReq.parseFrom(body)); break;
            default: break;
        }
    }

    private void openRoom(Conn conn, ClientOpenRoomReq req) {
        Store.Live live = store.lives.get(req.getLiveid());
        Store.User user = store.user(req.getUserid());
        int result = admission(req.getUserid(), req.getToken(), live);
        if (result == 0 && live.info.userID != user.id()) result = 4;
        if (result == 0 && live.info.state == 2) result = 52;
        ClientOpenRoomRsp.Builder rsp = ClientOpenRoomRsp.newBuilder().setResult(result);
        if (result != 0) {
            if (user != null) rsp.setUserinfo(UserInfo.newBuilder().setUserid(user.id()).setNickname(user.info.nickName));
            conn.send(2, rsp.build());
            return;
        }
        Room room = room(live);
        join(room, conn, user, req.getPcid());
        room.anchor = conn;
        room.closed = false;
        conn.send(2, rsp.setUserinfo(room.info(user)).setLinestatus(room.lines()).build());
        room.toAll(10003, ClientNotifyAnchorState.newBuilder().setOnline(true).build(), user.id());
        room.state();
    }

    private void login(Conn conn, ClientLoginReq req) {
        Store.Live live = store.lives.get(req.getLiveid());
        Store.User user = store.user(req.getUserid());
        int result = admission(req.getUserid(), req.getToken(), live);
        Room room = result == 0 ? room(live) : null;
        if (result == 0 && (live.info.state == 2 || room.closed)) result = 1;
        if (result == 0 && room.kicked(user.id())) result = 6;
        if (result != 0) {
            // the user's own id even on an error: the app stops reopening only on an answer for itself
            UserInfo self = user == null ? UserInfo.newBuilder().setUserid(req.getUserid()).build()
                    : UserInfo.newBuilder().setUserid(user.id()).setNickname(user.info.nickName).build();
            conn.send(6, ClientLoginRsp.newBuilder().setResult(result).setUserinfo(self).build());
            return;
        }
        join(room, conn, user, req.getPcid());
        conn.pkAble = !req.hasAbility() || req.getAbility().getAbilityPk();
        boolean firstEntry = room.watched.add(user.id());
        if (user.id() != room.anchorId && !room.audience().contains(user.id())) room.audience().add(user.id());
        room.figures();
        ClientLoginRsp.Builder entry = ClientLoginRsp.newBuilder().setResult(0).setUserinfo(room.info(user)).setShowLogin(true)
                .setEffect(0).setEffect1(0).setAnchorTicket(room.anchorTickets()).setUserCount(room.audience().size())
                .setContributor(top(store.contributions.get(room.anchorId))).setAnchorOnline(room.anchor != null)
                .setLinestatus(room.lines());
        room.toAll(6, entry.build(), user.id());
        for (long admin : room.set(store.admins)) entry.addRoomadmins(admin);
        if (firstEntry) {
            for (String line : room.chat) {
                entry.addBroadcasts(RoomBroadCast.newBuilder().setColor(0xFFFFFF).setType(0).setMessage(line).build());
            }
        }
        conn.send(6, entry.build());
        room.state();
    }

    private void closeRoom(Room room, Store.User me) {
        if (me.id() != room.anchorId) {
            room.to(me.id(), 4, ClientCloseRoomRsp.newBuilder().setLiveid(room.liveId).setResult(4).build());
            return;
        }
        boolean told = room.closed; // the live's end at the API told the room already
        room.closed = true;
        if (room.pk != null) room.pk.over = true;
        room.pk = null;
        room.invitee = 0;
        room.guest(0);
        room.toAll(4, ClientCloseRoomRsp.newBuilder().setLiveid(room.liveId).setResult(0).build(), 0);
        if (!told) room.toAll(10001, ClientNotifyRoomClosed.newBuilder().setLiveid(room.liveId).build(), me.id());
    }

    /** A closed connection: the member leaves the room (unless a newer connection of his took his place). */
    private void leave(Conn conn) {
        Room room = conn.room;
        if (room == null || room.members.get(conn.id()) != conn) return;
        long id = conn.id();
        room.members.remove(id);
        conn.room = null;
        if (room.anchor == conn) {
            room.anchor = null;
            room.toAll(10003, ClientNotifyAnchorState.newBuilder().setOnline(false).build(), 0);
        }
        room.audience().remove(id);
        room.figures();
        if (room.invitee == id) room.invitee = 0;
        if (room.guest() == id) {
            room.guest(0);
            if (room.pk != null) stopPk(room, 0);
            room.toAll(10010, ClientNotifyLineUserOffline.newBuilder().setUserid(id).setUserinfo(room.info(conn.user)).build(), 0);
        }
        room.state();
    }

    private void chat(Room room, Conn conn, ClientChatReq req) {
        Store.User me = conn.user;
        ClientChatRsp.Builder rsp = ClientChatRsp.newBuilder().setSenderinfo(room.info(me)).setMessage(req.getMessage());
        boolean manager = room.manager(me.id());
        if (room.chatShutdown && !manager) {
            conn.send(10, rsp.setResult(2).setChatShutdown(true).build());
        } else if (room.set(store.muted).contains(me.id())) {
            conn.send(10, rsp.setResult(2).setChatShutdown(false).build());
        } else {
            if (req.hasReceiverid()) rsp.setReceiverid(req.getReceiverid()).setReceiverName(req.getReceiverName());
            room.chat.add(me.info.nickName + ": " + req.getMessage());
            if (room.chat.size() > CHAT_KEPT) room.chat.removeFirst();
            room.toAll(10, rsp.setResult(0).setChatShutdown(false).build(), 0);
        }
    }

    private void gift(Room room, Conn conn, ClientGiftReq req) {
        Store.User me = conn.user;
        GiftInfo gift = store.gifts.get(req.getGiftid());
        Store.User receiver = store.user(req.getReceiverid());
        ClientGiftRsp.Builder rsp = ClientGiftRsp.newBuilder().setSenderid(me.id()).setGiftid(req.getGiftid())
                .setGiftName(req.getGiftName()).setAnimatid(req.getAnimatid()).setLoopTimes(req.getLoopTimes())
                .setTimestamp(req.getTimestamp()).setGiftPackCount(req.getGiftPackCount()).setSenderinfo(room.info(me));
        long count = (long) Math.max(1, req.getGiftCount()) * Math.max(1, req.getGiftPackCount());
        int result = gift == null || receiver == null || gift.giftCount != null && gift.giftCount > 0 ? 161
                : store.pay(me, receiver, receiver.id() == room.anchorId ? room.live : null, gift.diamondPrice * count,
                gift.receiverTicketPrice * count) ? 0 : 200;
        rsp.setResult(result).setSenderDiamond(me.diamonds);
        if (result != 0) {
            conn.send(12, rsp.build());
            return;
        }
        if (given(room, me, gift, count, gift.diamondPrice * count)) rsp.setPkstate(room.pkState());
        room.toAll(12, rsp.setGiftName(gift.name).setReceiverTotalTicket(receiver.tickets).build(), 0);
        experience(room, me, (gift.experience != null ? gift.experience : gift.diamondPrice) * count);
        room.state();
    }

    /** A gift given (paid or from the pack) counts in the room's PK when it is one of its gifts; true while a PK runs. */
    private boolean given(Room room, Store.User sender, GiftInfo gift, long count, long diamonds) {
        Pk pk = room.pk;
        if (pk == null) return false;
        long tickets = gift.receiverTicketPrice * count;
        if (gift.giftID == pk.anchorGift) {
            pk.anchorCount += count;
            pk.anchorTickets += tickets;
        } else if (gift.giftID == pk.guestGift) {
            pk.guestCount += count;
            pk.guestTickets += tickets;
        } else {
            return true;
        }
        Store.PkGift record = new Store.PkGift();
        record.pkId = pk.id;
        record.senderId = sender.id();
        record.giftId = gift.giftID;
        record.count = count;
        record.tickets = tickets;
        record.diamonds = diamonds;
        store.pkGifts.add(record);
        return true;
    }

    /** A gift from the sender's pack (an item of gift type, whose itemID is the gift's id): one of the item is used, the receiver gets the gift's tickets. */
    private void packGift(Room room, Conn conn, ClientPackGiftReq req) {
        Store.User me = conn.user;
        PackConfigInfo item = null;
        for (PackConfigInfo owned : store.packs.getOrDefault(me.id(), new ArrayList<>())) {
            if (owned.getUserPackID() == req.getPackgiftid()) item = owned;
        }
        GiftInfo gift = item == null || item.getPackItemType() != 1 ? null : store.gifts.get(Integer.parseInt(item.getItemID()));
        Store.User receiver = store.user(req.getReceiverid());
        ClientPackGiftRsp.Builder rsp = ClientPackGiftRsp.newBuilder().setSenderid(me.id()).setPackgiftid(req.getPackgiftid())
                .setLoopTimes(req.getLoopTimes()).setTimestamp(req.getTimestamp()).setSenderinfo(room.info(me));
        int result = gift == null || receiver == null ? 161 : item.getPackCount() <= 0 ? 200 : 0;
        if (result != 0) {
            conn.send(68, rsp.setResult(result).build());
            return;
        }
        item.setPackCount(item.getPackCount() - 1);
        if (item.getPackCount() == 0) store.packs.get(me.id()).remove(item);
        store.pay(me, receiver, receiver.id() == room.anchorId ? room.live : null, 0, gift.receiverTicketPrice);
        given(room, me, gift, 1, 0);
        room.toAll(68, rsp.setResult(0).setGiftid(gift.giftID).setGiftName(gift.name).setAnimatid(gift.effectID == null ? 0 : gift.effectID).build(), 0);
        experience(room, me, gift.experience != null ? gift.experience : gift.diamondPrice);
        room.state();
    }

    /** Level thresholds lie at 20 n² experience points: each one crossed raises the level by one. */
    private static int steps(long experience) {
        return (int) Math.sqrt(experience / 20.0);
    }

    /** Adds a gift's experience to its sender, times the rate of his double-experience card while one is in use. */
    private void experience(Room room, Store.User user, long points) {
        PackConfigInfo card = store.experienceCards.get(user.id());
        if (card != null && card.getUseExpireTime() > System.currentTimeMillis()) points = (long) (points * Float.parseFloat(card.getItemID()));
        long before = user.info.experience;
        user.info.experience = before + points;
        int up = steps(user.info.experience) - steps(before);
        if (up <= 0) return;
        user.info.level = (short) (user.info.level + up);
        room.toAll(10012, ClientNotifyLevelUp.newBuilder().setUserid(user.id()).setLevel(user.info.level)
                .setNickname(user.info.nickName).build(), 0);
    }

    private void bullet(Room room, Conn conn, ClientBulletScreenReq req) {
        Store.User me = conn.user;
        ClientBulletScreenRsp.Builder rsp = ClientBulletScreenRsp.newBuilder().setSenderid(me.id()).setMessage(req.getMessage())
                .setSenderinfo(room.info(me)).setReceiverid(req.getReceiverid()).setReceiverName(req.getReceiverName());
        if (req.hasPackid()) rsp.setPackid(req.getPackid());
        Store.User anchor = store.user(room.anchorId);
        int result = room.bulletShutdown && !room.manager(me.id()) || room.set(store.muted).contains(me.id()) ? 2
                : store.pay(me, anchor, room.live, BULLET_PRICE, BULLET_PRICE) ? 0 : 200;
        rsp.setResult(result).setSenderDiamond(me.diamonds).setBulletscreenShutdown(result == 2 && room.bulletShutdown);
        if (result == 0) {
            room.toAll(14, rsp.build(), 0);
            room.state();
        } else {
            conn.send(14, rsp.build());
        }
    }

    private static final String NO_RIGHT = "You may not do that in this room";

    private void shutUp(Room room, Conn conn, ClientShutUpReq req) {
        Store.User me = conn.user;
        long target = req.getShutupid();
        ClientShutUpRsp.Builder rsp = ClientShutUpRsp.newBuilder().setSenderid(me.id()).setShutupid(target)
                .setShutup(req.getShutup()).setSenderinfo(room.info(me)).setShutupinfo(room.info(target));
        if (!room.mayManage(me.id(), target)) {
            conn.send(16, rsp.setResult(4).setErrorMessage(NO_RIGHT).build());
            return;
        }
        if (req.getShutup()) room.set(store.muted).add(target);
        else room.set(store.muted).remove(target);
        room.toAll(16, rsp.setResult(0).build(), 0);
        room.state();
    }

    private void admin(Room room, Conn conn, int command, byte[] body) throws IOException {
        Store.User me = conn.user;
        boolean add = command == 17;
        long target = add ? ClientAddAdminReq.parseFrom(body).getAdminid() : ClientDeleteAdminReq.parseFrom(body).getAdminid();
        Set<Long> admins = room.set(store.admins);
        int result = me.id() != room.anchorId || target == room.anchorId ? 4 : add && !admins.contains(target) && admins.size() >= ROLE_LIMIT ? 70 : 0;
        if (result == 0 && add) admins.add(target);
        else if (result == 0) admins.remove(target);
        String error = result == 4 ? NO_RIGHT : "";
        GeneratedMessageLite rsp = add
                ? ClientAddAdminRsp.newBuilder().setResult(result).setUserid(me.id()).setAdminid(target).setSenderinfo(room.info(me))
                        .setAdmininfo(room.info(target)).setErrorMessage(error).build()
                : ClientDeleteAdminRsp.newBuilder().setResult(result).setUserid(me.id()).setAdminid(target).setSenderinfo(room.info(me))
                        .setAdmininfo(room.info(target)).setErrorMessage(error).build();
        if (result == 0) room.toAll(command + 1, rsp, 0);
        else conn.send(command + 1, rsp);
    }

    /** Field control (73) and guest of honour (75): the anchor gives or takes the role. */
    private void role(Room room, Conn conn, int command, byte[] body) throws IOException {
        Store.User me = conn.user;
        boolean fieldControl = command == 73;
        ClientChangkongReq control = fieldControl ? ClientChangkongReq.parseFrom(body) : null;
        ClientJiabinReq guest = fieldControl ? null : ClientJiabinReq.parseFrom(body);
        long target = fieldControl ? control.getChangkongid() : guest.getJiabinid();
        boolean add = fieldControl ? control.getAdd() : guest.getAdd();
        Set<Long> holders = room.set(fieldControl ? store.fieldControls : store.guests);
        int result = me.id() != room.anchorId || target == room.anchorId ? 4 : add && !holders.contains(target) && holders.size() >= ROLE_LIMIT ? 70 : 0;
        if (result == 0 && add) holders.add(target);
        else if (result == 0) holders.remove(target);
        String error = result == 4 ? NO_RIGHT : "";
        GeneratedMessageLite rsp = fieldControl
                ? ClientChangkongRsp.newBuilder().setResult(result).setSenderid(me.id()).setAdd(add).setChangkongid(target)
                        .setChangkonginfo(room.info(target)).setErrorMessage(error).setSenderinfo(room.info(me)).build()
                : ClientJiabinRsp.newBuilder().setResult(result).setSenderid(me.id()).setAdd(add).setJiabinid(target)
                        .setJiabininfo(room.info(target)).setErrorMessage(error).setSenderinfo(room.info(me)).build();
        if (result == 0) room.toAll(command + 1, rsp, 0);
        else conn.send(command + 1, rsp);
    }

    private void shutdown(Room room, Conn conn, int command, byte[] body) throws IOException {
        Store.User me = conn.user;
        boolean chat = command == 69;
        boolean off = chat ? ClientShutdownRoomChatReq.parseFrom(body).getShutdown() : ClientShutdownRoomBulletScreenReq.parseFrom(body).getShutdown();
        int result = room.manager(me.id()) ? 0 : 4;
        if (result == 0 && chat) room.chatShutdown = off;
        else if (result == 0) room.bulletShutdown = off;
        GeneratedMessageLite rsp = chat
                ? ClientShutdownRoomChatRsp.newBuilder().setResult(result).setShutdownChat(room.chatShutdown).setSenderinfo(room.info(me)).build()
                : ClientShutdownRoomBulletScreenRsp.newBuilder().setResult(result).setShutdownBulletscreen(room.bulletShutdown).setSenderinfo(room.info(me)).build();
        if (result != 0) {
            conn.send(command + 1, rsp);
            return;
        }
        room.toAll(command + 1, rsp, 0);
        room.state();
    }

    private void lightUp(Room room, Store.User me, ClientLightUpReq req) {
        boolean first = room.lit.add(me.id());
        room.toAll(22, ClientLightUpRsp.newBuilder().setSenderid(me.id()).setResult(0).setLightupTime(0)
                .setFirst(first).setSenderinfo(room.info(me)).build(), 0);
    }

    private void follow(Room room, Store.User me) {
        Store.User anchor = store.user(room.anchorId);
        if (anchor != null && anchor != me && me.follows.add(anchor.id())) store.publish("follow", me, anchor);
        room.toAll(28, ClientFollowRsp.newBuilder().setResult(0).setFollowerinfo(room.info(me)).build(), 0);
    }

    private void kick(Room room, Conn conn, ClientKickoutReq req) {
        Store.User me = conn.user;
        List<Long> targets = req.getKickoutidsList();
        boolean allowed = !targets.isEmpty();
        for (long target : targets) allowed &= room.mayManage(me.id(), target);
        ClientKickoutRsp.Builder rsp = ClientKickoutRsp.newBuilder().setSenderid(me.id())
                .setForeverKickout(req.getForeverKickout()).setSenderinfo(room.info(me));
        for (long target : targets) rsp.addKickoutids(target);
        if (!targets.isEmpty()) rsp.setKickoutinfo(room.info(targets.get(0)));
        if (!allowed) {
            conn.send(32, rsp.setResult(4).setErrorMessage(NO_RIGHT).build());
            return;
        }
        room.toAll(32, rsp.setResult(0).build(), 0);
        for (long target : targets) {
            room.set(store.kicked).add(target);
            if (req.getForeverKickout()) store.foreverKicked.computeIfAbsent(room.anchorId, id -> new LinkedHashSet<>()).add(target);
            Conn kicked = room.members.get(target);
            if (kicked != null) {
                leave(kicked);
                kicked.close();
            }
        }
        room.state();
    }

    private void letIn(Room room, Conn conn, ClientLetInReq req) {
        Store.User me = conn.user;
        long target = req.getKickoutid();
        ClientLetInRsp.Builder rsp = ClientLetInRsp.newBuilder().setSenderid(me.id()).setKickoutid(target)
                .setKickoutinfo(room.info(target)).setForeverKickout(req.getForeverKickout()).setSenderinfo(room.info(me));
        if (!room.mayManage(me.id(), target)) {
            conn.send(78, rsp.setResult(4).setErrorMessage(NO_RIGHT).build());
            return;
        }
        room.set(store.kicked).remove(target);
        store.foreverKicked.getOrDefault(room.anchorId, new HashSet<>()).remove(target);
        room.toAll(78, rsp.setResult(0).build(), 0);
    }

    private void sendRedPacket(Room room, Conn conn, ClientSendRedPacketReq req) {
        Store.User me = conn.user;
        GiftInfo gift = store.gifts.get(req.getRedPacketGiftid());
        Store.User anchor = store.user(room.anchorId);
        ClientSendRedPacketRsp.Builder rsp = ClientSendRedPacketRsp.newBuilder().setSenderUid(me.id())
                .setRedPacketGiftid(req.getRedPacketGiftid()).setSenderinfo(room.info(me));
        // a red packet is a gift with a count: its price, less the anchor's part, is shared in that many parts
        int result = gift == null || gift.giftCount == null || gift.giftCount <= 0 || anchor == null ? 161
                : store.pay(me, anchor, room.live, gift.diamondPrice, gift.receiverTicketPrice) ? 0 : 200;
        rsp.setResult(result).setSenderDiamond(me.diamonds);
        if (result != 0) {
            conn.send(24, rsp.build());
            return;
        }
        RedPacket packet = new RedPacket();
        packet.id = store.newId();
        packet.liveId = room.liveId;
        packet.senderId = me.id();
        packet.giftId = gift.giftID;
        packet.shares = gift.giftCount.intValue();
        packet.diamonds = packet.left = Math.max(0, gift.diamondPrice - gift.receiverTicketPrice);
        packet.expires = System.currentTimeMillis() + RED_PACKET_MS;
        store.redPackets.put(packet.id, packet);
        room.toAll(24, rsp.setAnchorGettedDiamond(gift.receiverTicketPrice).setRedPacketCount(packet.shares)
                .setRedPacketId(packet.id).build(), 0);
        room.state();
    }

    private void grabRedPacket(Room room, Conn conn, ClientRecvRedPacketReq req) {
        Store.User me = conn.user;
        RedPacket packet = store.redPackets.get(req.getRedPacketId());
        ClientRecvRedPacketRsp.Builder rsp = ClientRecvRedPacketRsp.newBuilder().setRedPacketId(req.getRedPacketId()).setReceiverUid(me.id());
        int result;
        if (packet == null || packet.liveId != room.liveId) {
            result = 104;
        } else {
            rsp.setSenderUid(packet.senderId);
            if (room.closed) result = 1;
            else if (packet.grabs.containsKey(me.id())) result = 101;
            else if (packet.grabs.size() >= packet.shares) result = 102;
            else if (System.currentTimeMillis() > packet.expires) result = 103;
            else result = 0;
            if (result == 0) {
                int sharesLeft = packet.shares - packet.grabs.size();
                long share = sharesLeft == 1 ? packet.left : packet.left / sharesLeft;
                packet.left -= share;
                packet.grabs.put(me.id(), share);
                me.diamonds += share;
            }
            if (result == 0 || result == 101) rsp.setGettedDiamond(packet.grabs.get(me.id()));
        }
        conn.send(26, rsp.setResult(result).build());
    }

    /** Link-mic: the anchor invites (33), cancels the invitation (35); the invitee answers (37); either hangs up (39); the anchor swaps the windows (41). */
    private void line(Room room, Conn conn, int command, byte[] body) throws IOException {
        Store.User me = conn.user;
        long id = me.id();
        switch (command) {
            case 33: {
                long invitee = ClientLineReq.parseFrom(body).getUserid();
                int result = id != room.anchorId ? 4 : !room.members.containsKey(invitee) ? 83 : room.guest() != 0 || room.invitee != 0 ? 81 : 0;
                if (result == 0) {
                    room.invitee = invitee;
                    room.inviteEnds = System.currentTimeMillis() + INVITE_MS;
                    timer.schedule(() -> locked(() -> {
                        if (room.invitee != invitee || System.currentTimeMillis() < room.inviteEnds) return;
                        room.invitee = 0;
                        ClientNotifyLineCallCancel timeout = ClientNotifyLineCallCancel.newBuilder().setResult(0).setLiveid(room.liveId)
                                .setSenderid(0).setUserid(invitee).setLinestatus(room.lines()).build();
                        room.to(invitee, 10007, timeout);
                        room.to(room.anchorId, 10007, timeout);
                    }), INVITE_MS, TimeUnit.MILLISECONDS);
                    room.to(invitee, 10006, ClientNotifyLineReq.newBuilder().setResult(0).setLiveid(room.liveId).setSenderid(id)
                            .setUserid(invitee).setLinestatus(room.lines()).build());
                }
                conn.send(34, ClientLineRsp.newBuilder().setResult(result).setLinestatus(room.lines()).build());
                break;
            }
            case 35: {
                long invitee = ClientLineCancelCallReq.parseFrom(body).getUserid();
                int result = id != room.anchorId ? 4 : room.invitee != invitee ? 84 : 0;
                if (result == 0) {
                    room.invitee = 0;
                    room.to(invitee, 10007, ClientNotifyLineCallCancel.newBuilder().setResult(0).setLiveid(room.liveId).setSenderid(id)
                            .setUserid(invitee).setLinestatus(room.lines()).setSenderinfo(room.info(me)).build());
                }
                conn.send(36, ClientLineCancelCallRsp.newBuilder().setResult(result).build());
                break;
            }
            case 37: {
                ClientLineAgreementReq req = ClientLineAgreementReq.parseFrom(body);
                if (room.invitee != id) {
                    conn.send(38, ClientLineAgreementRsp.newBuilder().setResult(84).setUserid(id).setAgree(req.getAgree()).build());
                    break;
                }
                room.invitee = 0;
                boolean accepted = req.getAgree() == 0;
                if (accepted) {
                    room.guest(id);
                    room.guestBig = false;
                }
                int result = accepted ? 0 : 85;
                ClientLineAgreementRsp rsp = ClientLineAgreementRsp.newBuilder().setResult(result).setUserid(id)
                        .setLinestatus(room.lines()).setAgree(req.getAgree()).build();
                if (accepted) room.toAll(38, rsp, room.anchorId);
                else conn.send(38, rsp);
                room.to(room.anchorId, 10008, ClientNotifyLineAgreement.newBuilder().setResult(result).setLiveid(room.liveId)
                        .setPromoter(room.anchorId).setUserid(id).setUserinfo(room.info(me)).setLinestatus(room.lines()).build());
                if (accepted) room.state();
                break;
            }
            case 39: {
                long guest = room.guest();
                int result = guest == 0 ? 84 : id != room.anchorId && id != guest ? 4 : 0;
                if (result != 0) {
                    conn.send(40, ClientLineCancelRsp.newBuilder().setResult(result).setSenderid(id).build());
                    break;
                }
                if (room.pk != null) stopPk(room, id);
                room.guest(0);
                // userinfo is who ended the link: the chat row names him ("%1$s ended the link")
                conn.send(40, ClientLineCancelRsp.newBuilder().setResult(0).setLinestatus(room.lines()).setSenderid(id)
                        .setUserinfo(room.info(me)).build());
                room.toAll(10009, ClientNotifyLineCancel.newBuilder().setResult(0).setLiveid(room.liveId).setSenderid(id)
                        .setUserid(guest).setUserinfo(room.info(me)).setLinestatus(room.lines()).setSenderinfo(room.info(me)).build(), id);
                room.state();
                break;
            }
            default: {
                int result = id != room.anchorId ? 4 : room.guest() == 0 ? 84 : 0;
                if (result == 0) room.guestBig = !room.guestBig;
                ClientLinePosExchangeRsp rsp = ClientLinePosExchangeRsp.newBuilder().setResult(result).setLinestatus(room.lines()).build();
                if (result == 0) room.toAll(42, rsp, 0);
                else conn.send(42, rsp);
                break;
            }
        }
    }

    /** Gift PK between the anchor and his linked guest: prepare (47), start (49), stop (51); the time's end stops it too. */
    private void pk(Room room, Conn conn, int command, byte[] body) throws IOException {
        long id = conn.id();
        if (command == 47) {
            long guest = ClientPKPrepareReq.parseFrom(body).getUserid();
            Conn guestConn = room.members.get(guest);
            int result = id != room.anchorId ? 4 : guest == 0 || room.guest() != guest || guestConn == null ? 91 : !guestConn.pkAble ? 90 : room.pk != null ? 94 : 0;
            conn.send(48, ClientPKPrepareRsp.newBuilder().setResult(result).build());
        } else if (command == 49) {
            ClientPKStartReq req = ClientPKStartReq.parseFrom(body);
            int result = id != room.anchorId ? 4 : req.getUserid() == 0 || room.guest() != req.getUserid() ? 91
                    : !store.gifts.containsKey((int) req.getAnchorGift()) || !store.gifts.containsKey((int) req.getUserGift()) ? 93
                    : room.pk != null ? 94 : 0;
            ClientPKStartRsp.Builder rsp = ClientPKStartRsp.newBuilder().setResult(result).setTime(req.getTime())
                    .setAnchorGift(req.getAnchorGift()).setUserGift(req.getUserGift()).setLiveid(room.liveId).setUserid(req.getUserid())
                    .setUserInfo(room.info(req.getUserid()));
            if (result != 0) {
                conn.send(50, rsp.build());
                return;
            }
            Pk pk = new Pk();
            pk.id = store.newId();
            pk.liveId = room.liveId;
            pk.anchorId = room.anchorId;
            pk.guestId = req.getUserid();
            pk.anchorGift = req.getAnchorGift();
            pk.guestGift = req.getUserGift();
            pk.ends = System.currentTimeMillis() + req.getTime() * 1000;
            store.pks.put(pk.id, pk);
            room.pk = pk;
            timer.schedule(() -> locked(() -> {
                if (room.pk == pk) stopPk(room, 0);
            }), req.getTime(), TimeUnit.SECONDS);
            room.toAll(50, rsp.setPkId(pk.id).build(), 0);
            room.state();
        } else {
            ClientPKStopReq req = ClientPKStopReq.parseFrom(body);
            Pk pk = store.pks.get(req.getPkId());
            int result = id != room.anchorId ? 4 : pk == null || pk.liveId != room.liveId ? 91 : pk.over ? 94 : 0;
            if (result != 0) {
                conn.send(52, ClientPKStopRsp.newBuilder().setResult(result).setSenderid(id).setPkId(req.getPkId()).setLiveid(room.liveId).build());
                return;
            }
            stopPk(room, id);
        }
    }

    /** Ends the room's PK: by the anchor (sender), or by the server when its time is up (sender 0). */
    private void stopPk(Room room, long sender) {
        Pk pk = room.pk;
        pk.over = true;
        room.pk = null;
        room.toAll(52, ClientPKStopRsp.newBuilder().setResult(0).setSenderid(sender).setPkId(pk.id).setLiveid(room.liveId)
                .setUserid(pk.guestId).setUserInfo(room.info(pk.guestId)).build(), 0);
        room.state();
    }
}
