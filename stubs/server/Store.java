// Stand-in for the app's backend, not app code: the one in-memory store that the HTTP API, room
// and IM stand-ins share. It begins from the seed data file beside it (seed.json) and holds what
// later requests write: users and their tokens, SMS codes, follows and blacklists, diamonds and
// tickets, lives, and what each stand-in keeps of its own. Callers lock the store
// (synchronized (store)) while they read or change it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.UserSimpleInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Store {
    public static final Gson GSON = new Gson();

    /** A user as the backend keeps him: his profile, as the app reads it, and what only the server knows. */
    public static final class User {
        public UserInfo info;
        public String phone;
        public long diamonds;
        public long tickets;
        public String pushCid;
        public final Set<Long> follows = new LinkedHashSet<>();
        public final Set<Long> blacks = new LinkedHashSet<>();

        public long id() {
            return info.userID;
        }
    }

    /** A live: its row as the lists show it; info.state is 1 while on air, 2 once ended. */
    public static final class Live {
        public PushLiveInfo info;
        /** Tickets each sender gave the anchor during this live (sender id -> tickets). */
        public final Map<Long, Long> contributions = new LinkedHashMap<>();
    }

    /**
     * Hears what happens in the store, for the stand-ins that tell it on (push, IM). Events:
     * "live.started" (Live), "live.ended" (Live), "follow" (User follower, User followed),
     * "unfollow" (User, User), "post.published" (Object post), "comment.published" (Object post,
     * Object comment, User author of the post, User replied-to or null), "version" (String new
     * version), "block" (User, int type, int days). Listeners are called under the store's lock.
     */
    public interface Listener {
        void on(String event, Object... args);
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** The seed data file as read, with ${api} replaced by the API stand-in's base URL. */
    public final JsonObject seed;
    public final String apiBase;
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<Long, Live> lives = new LinkedHashMap<>();
    /** The gifts of the room's gift panel, by id (seed "gifts"). */
    public final Map<Integer, GiftInfo> gifts = new LinkedHashMap<>();
    /** Tickets each sender ever gave each receiver (receiver id -> sender id -> tickets): fan ranks. */
    public final Map<Long, Map<Long, Long>> contributions = new LinkedHashMap<>();
    // -- fields the API groups and servers add go below this line --
    /** The IM stand-in's mailboxes (ImServer): chat messages kept while their recipient is offline (recipient id -> sender id -> messages, oldest first), and system messages (the app's message XML) waiting for each user's next IM login. Publishing "system.message" (User, String text) sends the user one. */
    public final Map<Long, Map<Long, List<com.vv51.vvlive.improto.MessageChatMessage.ChatMessage>>> mailboxes = new LinkedHashMap<>();
    public final Map<Long, List<String>> systemMessages = new LinkedHashMap<>();
    /** Account and user groups (AccountApi, UserApi): third-party accounts ("type:openId" -> user id; 2 WeChat, 3 QQ, 4 Weibo), each user's Zhima biz number, his settings (message settings as getUserCfg names them, absent = on; last GPS report) and the followed users he turned live tips off for. */
    public final Map<String, Long> openIds = new LinkedHashMap<>();
    public final Map<Long, String> zmCerts = new LinkedHashMap<>();
    public final Map<Long, JsonObject> settings = new LinkedHashMap<>();
    public final Map<Long, Set<Long>> noTips = new LinkedHashMap<>();
    /** Uploaded files (AccountApi): MD5 -> the URL each is served at. */
    public final Map<String, String> uploads = new LinkedHashMap<>();
    /** What the app reported (HostsApi): stats events (the posted module JSON) and uploaded log files (file name -> bytes; stats cache files under "stats/"). */
    public final List<String> stats = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> logs = new java.util.concurrent.ConcurrentHashMap<>();
    /** Each user's pack (knapsack) items, bought with diamonds (PayApi; user id -> items; a pack gift's itemID is its gift id), the users with items not yet seen, and the enter effect and double-experience card each user has in use. */
    public final Map<Long, List<com.vv51.vvlive.master.proto.rsp.PackConfigInfo>> packs = new LinkedHashMap<>();
    public final Set<Long> newPackItems = new LinkedHashSet<>();
    public final Map<Long, com.vv51.vvlive.master.proto.rsp.PackConfigInfo> enterEffects = new LinkedHashMap<>();
    public final Map<Long, com.vv51.vvlive.master.proto.rsp.PackConfigInfo> experienceCards = new LinkedHashMap<>();
    /** Recharge orders (PayApi): the billing stand-ins never pay, so each stays unpaid. */
    public final List<PayApi.Order> orders = new ArrayList<>();
    /** Each user's withdrawals, oldest first, the diamonds he got by exchanging tickets, and the draw channel (WeChat account) he bound (PayApi; seed users' drawChannel). */
    public final Map<Long, List<com.vv51.vvlive.master.proto.rsp.WithDrawInfo>> withdrawals = new LinkedHashMap<>();
    public final Map<Long, Long> exchangedDiamonds = new LinkedHashMap<>();
    public final Map<Long, com.vv51.vvlive.master.proto.rsp.GetWxUserDrawRsp> drawChannels = new LinkedHashMap<>();
    /** Push messages waiting for each push client id (PushApi; a device's queue starts when it registers): payload JSON texts, oldest first. */
    public final Map<String, List<String>> pushQueues = new LinkedHashMap<>();
    /** Zhima biz numbers whose certification passed (the Zhima service stand-in, OpenApi). */
    public final Set<String> zmCertPassed = new LinkedHashSet<>();
    /** Each live's room as the room stand-in keeps it (live id -> user ids): its audience in order of entry, its admins, muted (gagged) and kicked users. */
    public final Map<Long, List<Long>> audience = new LinkedHashMap<>();
    public final Map<Long, Set<Long>> admins = new LinkedHashMap<>();
    public final Map<Long, Set<Long>> muted = new LinkedHashMap<>();
    public final Map<Long, Set<Long>> kicked = new LinkedHashMap<>();
    /** Users an anchor kicked for good (anchor id -> user ids): refused in all his lives. */
    public final Map<Long, Set<Long>> foreverKicked = new LinkedHashMap<>();
    /** Red packets and gift PKs of the rooms, by id (RoomServer keeps them; the live API lists them). */
    public final Map<Long, RoomServer.RedPacket> redPackets = new LinkedHashMap<>();
    public final Map<Long, RoomServer.Pk> pks = new LinkedHashMap<>();
    /** A room's field controls and guests of honour (live id -> user ids), for the live API's control and guest lists (LiveApi reads them; the room stand-in keeps them). */
    public final Map<Long, Set<Long>> fieldControls = new LinkedHashMap<>();
    public final Map<Long, Set<Long>> guests = new LinkedHashMap<>();
    /** The link-mic guest of each live while linked (live id -> guest user id; the room stand-in keeps it, LiveApi answers slinelivestate from it). */
    public final Map<Long, Long> linked = new LinkedHashMap<>();
    /** A gift given in a gift PK (the room stand-in adds one per PK gift; LiveApi finds each PK's best helper of the winner in them). */
    public static final class PkGift {
        public long pkId, senderId, giftId, count, tickets, diamonds;
    }
    public final List<PkGift> pkGifts = new ArrayList<>();
    /** Lives pushed up the hot list by their anchors, "one key to hot" (live id -> when; LiveApi). */
    public final Map<Long, Long> hotBoosts = new LinkedHashMap<>();
    /** Users' reports of users and rooms (userallegation), as sent: reporter, reported user, type and content. */
    public final List<String[]> reports = new ArrayList<>();
    /** Content (ContentApi): posts by id (seed "posts" and "articles", publish, forwards), the topic tags (seed "topicInfos", then the topics posts bring), each user's messages about his posts, the posters each user marked (not) interesting (viewer -> poster -> {interestState, time}), when each user last read the new posts, and the data of short share links by id. */
    public final Map<String, ContentApi.Post> posts = new LinkedHashMap<>();
    public final List<com.vv51.vvlive.master.proto.rsp.GetTopicInfoListRsp.TopicInfo> topicInfos = new ArrayList<>();
    public final Map<Long, List<ContentApi.Message>> userMsgs = new LinkedHashMap<>();
    public final Map<Long, Map<Long, long[]>> interests = new LinkedHashMap<>();
    public final Map<Long, Long> readNew = new LinkedHashMap<>();
    public final Map<String, String> urlData = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long nextId = 200000;

    public Store(String apiBase) throws IOException {
        this.apiBase = apiBase;
        String text = new String(readResource("seed.json"), StandardCharsets.UTF_8).replace("${api}", apiBase);
        seed = new JsonParser().parse(text).getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject json = element.getAsJsonObject();
            User user = new User();
            user.info = GSON.fromJson(json, UserInfo.class);
            user.phone = json.has("phone") ? json.get("phone").getAsString() : null;
            user.diamonds = json.has("diamonds") ? json.get("diamonds").getAsLong() : 0;
            user.tickets = json.has("tickets") ? json.get("tickets").getAsLong() : 0;
            complete(user.info);
            users.put(user.id(), user);
            if (json.has("drawChannel")) {
                drawChannels.put(user.id(), GSON.fromJson(json.get("drawChannel"), com.vv51.vvlive.master.proto.rsp.GetWxUserDrawRsp.class));
            }
            if (json.has("follows")) {
                for (JsonElement followed : json.getAsJsonArray("follows")) user.follows.add(followed.getAsLong());
            }
        }
        for (JsonElement element : seed.getAsJsonArray("lives")) {
            Live live = new Live();
            live.info = GSON.fromJson(element, PushLiveInfo.class);
            live.info.liveID = newId();
            live.info.state = 1;
            live.info.createTime = live.info.startTime = System.currentTimeMillis();
            copyAnchor(live.info, users.get(live.info.userID));
            lives.put(live.info.liveID, live);
        }
        if (seed.has("gifts")) {
            for (JsonElement element : seed.getAsJsonArray("gifts")) {
                GiftInfo gift = GSON.fromJson(element, GiftInfo.class);
                gifts.put(gift.giftID, gift);
            }
        }
    }

    /** Tells each listener what happened. */
    public void publish(String event, Object... args) {
        for (Listener listener : listeners) {
            try {
                listener.on(event, args);
            } catch (RuntimeException e) {
                System.out.println("store: listener of " + event + " failed: " + e);
            }
        }
    }

    /** A file that lies beside this class (the seed data and the files it names). */
    public static byte[] readResource(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("no " + name + " beside " + Store.class.getName());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    public synchronized long newId() {
        return nextId++;
    }

    /** Random decimal digits, for SMS codes, tokens and open ids. */
    public synchronized String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) digits.append(random.nextInt(10));
        return digits.toString();
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    /** The user whose token this is, or null for a token the store never issued. */
    public synchronized User userByToken(String tokenId) {
        Long id = tokenId == null ? null : tokens.get(tokenId);
        return id == null ? null : users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) return user;
        }
        return null;
    }

    /** A new user with a whole profile (the app reads its fields without null checks). */
    public synchronized User newUser(String nickName) {
        User user = new User();
        user.info = new UserInfo();
        user.info.userID = newId();
        user.info.userIDExt = 80000000L + user.info.userID;
        user.info.nickName = nickName;
        complete(user.info);
        users.put(user.id(), user);
        return user;
    }

    /** Issues a new token for the user, which loginByToken, the room and IM logins later accept. */
    public synchronized String issueToken(User user) {
        String token = "tk" + user.id() + "x" + digits(16);
        tokens.put(token, user.id());
        return token;
    }

    /** The user's profile as answers carry it: a copy, with his counts as the store has them now. */
    public synchronized UserInfo userInfo(User user) {
        UserInfo info = GSON.fromJson(GSON.toJson(user.info), UserInfo.class);
        info.followCount = (long) user.follows.size();
        long fans = 0;
        for (User other : users.values()) {
            if (other.follows.contains(user.id())) fans++;
        }
        info.fans = fans;
        info.yingPiao = user.tickets;
        return info;
    }

    /** The user as seen by viewer: his profile with followState/blackState from viewer's side. */
    public synchronized UserInfo userInfo(User user, User viewer) {
        UserInfo info = userInfo(user);
        info.followState = viewer != null && viewer.follows.contains(user.id()) ? 1 : 0;
        info.blackState = viewer != null && viewer.blacks.contains(user.id()) ? 1 : 0;
        return info;
    }

    /** The user's short form (posts, comments, likes), from his profile. */
    public synchronized UserSimpleInfo simpleInfo(User user) {
        JsonObject json = GSON.toJsonTree(user.info).getAsJsonObject();
        json.add("userId", json.remove("userID"));
        json.add("userIdExt", json.remove("userIDExt"));
        return GSON.fromJson(json, UserSimpleInfo.class);
    }

    /**
     * A paid gift: the sender pays diamonds, which his sent total (sendSize) counts, the receiver
     * gets tickets, and both the receiver's fan ranks and the live's (when one is given) count them.
     * False, and nothing changes, when the sender has too few diamonds.
     */
    public synchronized boolean pay(User sender, User receiver, Live live, long diamonds, long tickets) {
        if (sender.diamonds < diamonds) return false;
        sender.diamonds -= diamonds;
        sender.info.sendSize += diamonds;
        receiver.tickets += tickets;
        contributions.computeIfAbsent(receiver.id(), id -> new LinkedHashMap<>()).merge(sender.id(), tickets, Long::sum);
        if (live != null) {
            live.contributions.merge(sender.id(), tickets, Long::sum);
            live.info.totalTicket += tickets;
        }
        return true;
    }

    /** The lives on air, newest first. */
    public synchronized List<Live> livesOnAir() {
        List<Live> onAir = new ArrayList<>();
        for (Live live : lives.values()) {
            if (live.info.state == 1) onAir.add(0, live);
        }
        return onAir;
    }

    /** The user's live on air, or null. */
    public synchronized Live liveOf(long userId) {
        for (Live live : lives.values()) {
            if (live.info.userID == userId && live.info.state == 1) return live;
        }
        return null;
    }

    /** Copies the anchor's face onto a live's row. */
    public static void copyAnchor(PushLiveInfo live, User anchor) {
        live.userIDExt = anchor.info.userIDExt;
        live.userImg = anchor.info.userImg;
        live.nickName = anchor.info.nickName;
        live.gender = anchor.info.gender;
        live.level = anchor.info.level;
        live.levelName = anchor.info.levelName;
        live.levelImgUrl = anchor.info.levelImgUrl;
        live.customVipAuthName = anchor.info.customVipAuthName;
        live.vipImgUrl = anchor.info.vipImgUrl;
        live.vip = anchor.info.vip;
        live.saleNumberState = anchor.info.saleNumberState;
        live.starLiveState = anchor.info.starLiveState;
        if (live.topicList == null) live.topicList = new ArrayList<>();
        if (live.intimatepics == null) live.intimatepics = new ArrayList<>();
    }

    /** Fills what a profile leaves out with the values of a plain new user. */
    private static void complete(UserInfo info) {
        if (info.userIDExt == null) info.userIDExt = 80000000L + info.userID;
        if (info.userImg == null) info.userImg = "";
        if (info.nickName == null) info.nickName = "live_" + info.userID;
        if (info.audit == null) info.audit = 0;
        if (info.gender == null) info.gender = 1;
        if (info.level == null) info.level = 1;
        if (info.state == null) info.state = 0;
        if (info.position == null) info.position = "";
        if (info.description == null) info.description = "";
        if (info.telephone == null) info.telephone = "";
        if (info.birthday == null) info.birthday = 0L;
        if (info.constellation == null) info.constellation = "";
        if (info.loveState == null) info.loveState = "";
        if (info.hometown == null) info.hometown = "";
        if (info.jobs == null) info.jobs = "";
        if (info.experience == null) info.experience = 0L;
        long now = System.currentTimeMillis();
        if (info.createTime == null) info.createTime = now;
        if (info.updateTime == null) info.updateTime = now;
        if (info.lastVisitTime == null) info.lastVisitTime = now;
        if (info.sendSize == null) info.sendSize = 0L;
        if (info.levelName == null) info.levelName = "";
        if (info.levelImgUrl == null) info.levelImgUrl = "";
        if (info.vipAuthName == null) info.vipAuthName = "";
        if (info.customVipAuthName == null) info.customVipAuthName = "";
        if (info.vipImgUrl == null) info.vipImgUrl = "";
        if (info.fansBase == null) info.fansBase = 0L;
        if (info.genderModifyCount == null) info.genderModifyCount = 0;
        if (info.identityAuthState == null) info.identityAuthState = 2; // not certified (0 is "in review")
        if (info.userType == null) info.userType = 0;
        if (info.realNameAuthState == null) info.realNameAuthState = 0;
        if (info.liveAuthState == null) info.liveAuthState = 2; // real name not verified (1 verified, 0 in review)
        if (info.protocolFlag == null) info.protocolFlag = 0; // not yet agreed to the anchor protocol
        if (info.coverImg == null) info.coverImg = "";
        if (info.vip == null) info.vip = new int[0];
        if (info.medals == null) info.medals = new ArrayList<>();
        if (info.userTitleInfoList == null) info.userTitleInfoList = new ArrayList<>();
        if (info.deptID == null) info.deptID = 0L;
        if (info.saleNumberState == null) info.saleNumberState = 0;
        if (info.starLiveState == null) info.starLiveState = 0;
        if (info.blacklistLiveID == null) info.blacklistLiveID = 0L;
        if (info.top1 == null) info.top1 = 0L;
        if (info.top2 == null) info.top2 = 0L;
        if (info.top3 == null) info.top3 = 0L;
        if (info.playTimeCount == null) info.playTimeCount = 0L;
        if (info.watchTimeCount == null) info.watchTimeCount = 0L;
        if (info.bindTelePhone == null) info.bindTelePhone = "";
    }
}
