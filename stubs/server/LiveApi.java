// Stand-in for the app's backend, not app code: the HTTP API's live group. The live lists (hot,
// latest, followed, replays, a user's lives, areas after the all-areas row, topics, the banner) come
// from the lives in the Store; a live's life runs through it (create, the area check and the sign
// the start must carry, start, the encoder config, stop with its figures, "one key to hot"), and
// the room's HTTP calls read what the room stand-in keeps there (audience, admins, field controls,
// guests, muted and kicked users, link-mic guest, PKs, red packets), or the seed (the room's
// activities, served with their pages). A live's room is the room stand-in's
// (StandIns.roomPort); its stream and replay are served here: the stream answers while the live is
// on air, the replay is an MP4 header as long as the live was.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Store.GSON;

public final class LiveApi {
    /** Seconds between the app's refreshes of the hot list's online counts, and of the room's audience list. */
    static final int REFRESH_SECONDS = 30, AUDIENCE_SECONDS = 10;
    /** Result codes the app handles (VVProtoResultCode). */
    static final int TOKEN_EXPIRE = 10008, LIVE_AUTH_FAIL = 12001, LIVE_NOT_FOUND = 12003, NO_HOT_PERMISSION = 12004,
            LIVE_ALREADY_START = 12006, START_LIVE_FAULT = 12009, AREA_CHECK_PASSED = 12010;
    private static final Pattern TOPIC = Pattern.compile("#([^#]+)#");
    /** The area row that the hot filter takes for all areas: it compares a row's province with its "Hot" (R.string.hot). */
    static final String ALL_AREAS = "Hot";

    private final ApiServer api;
    private final Store store;
    /** The sign each created live got from the area check (live id -> sign): its start must carry it back. */
    private final Map<Long, String> signs = new HashMap<>();
    /** The encoder config each anchor reported for his live (live id -> JSON). */
    private final Map<Long, String> configs = new HashMap<>();
    /** The live's tickets when it went on air (live id -> tickets): its end tells what it earned. */
    private final Map<Long, Long> ticketsAtStart = new HashMap<>();

    private LiveApi(ApiServer api, Store store) {
        this.api = api;
        this.store = store;
    }

    static void register(ApiServer api, Store store) {
        LiveApi live = new LiveApi(api, store);
        synchronized (store) {
            for (Store.Live seeded : store.lives.values()) {
                live.complete(seeded.info);
                live.ticketsAtStart.put(seeded.info.liveID, seeded.info.totalTicket);
            }
        }
        live.lists();
        live.lifecycle();
        live.room();
    }

    // ---- §3 the live lists ----

    private void lists() {
        api.route("/api/live/ghotlivepage.htm", call -> {
            List<Store.Live> lives = filter(store.livesOnAir(), call);
            lives.sort(Comparator.comparing((Store.Live l) -> -store.hotBoosts.getOrDefault(l.info.liveID, 0L))
                    .thenComparing(l -> -online(l)).thenComparing(l -> -l.info.totalTicket));
            return liveList(page(lives, call), REFRESH_SECONDS);
        });
        api.route("/api/live/glastlivepage.htm", call -> liveList(page(filter(store.livesOnAir(), call), call), REFRESH_SECONDS));
        api.route("/api/live/grelatlive.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRE);
            List<Store.Live> lives = new ArrayList<>();
            for (Store.Live live : store.livesOnAir()) {
                if (call.me.follows.contains(live.info.userID) || live.info.userID == call.me.id()) lives.add(live);
            }
            return liveList(lives, 0);
        });
        api.route("/api/live/grelatvodlive.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRE);
            List<Store.Live> replays = new ArrayList<>();
            for (Store.Live live : store.lives.values()) {
                if (live.info.state == 2 && call.me.follows.contains(live.info.userID)) replays.add(0, live);
            }
            return liveList(page(replays, call), 0);
        });
        api.route("/api/live/livenum.htm", call -> {
            JsonArray counts = new JsonArray();
            for (String id : call.param("liveIDs", "").split(",")) {
                Store.Live live = live(id);
                if (live != null) counts.add(json("liveID", live.info.liveID, "onlineCount", online(live)));
            }
            return json("expireTime", REFRESH_SECONDS, "lives", counts);
        });
        api.route("/api/live/adinfo.htm", call -> json("adInfo", seedArray("ads")));
        api.route("/api/live/location.htm", call -> {
            long gender = call.number("gender", 0);
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Store.Live live : store.livesOnAir()) {
                if (gender == 0 || live.info.gender == gender) counts.merge(live.info.province, 1, Integer::sum);
            }
            JsonArray areas = new JsonArray();
            areas.add(json("province", ALL_AREAS, "liveCount", counts.values().stream().mapToInt(Integer::intValue).sum()));
            counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(entry -> areas.add(json("province", entry.getKey(), "liveCount", entry.getValue())));
            return json("location", areas);
        });
        api.route("/api/topic/topic.htm", call -> {
            long type = call.number("topicType", 0);
            return topics(page(topicsWhere(topic -> type == 0 || type == number(topic, "type")), call));
        });
        api.route("/api/topic/homeTopic.htm", call -> topics(topicsWhere(topic -> number(topic, "type") == 1)));
        api.route("/api/topic/topicsearch.htm", call -> {
            String keyword = call.param("keyword", "").toLowerCase();
            return topics(topicsWhere(topic -> topic.get("content").getAsString().toLowerCase().contains(keyword)));
        });
        api.route("/api/topic/topictriker.htm", call -> {
            // a topic without a star heads its page with nobody (the page hides its head)
            for (JsonElement element : seedArray("topics")) {
                JsonObject topic = element.getAsJsonObject();
                Store.User star = topic.has("star") ? store.user(topic.get("star").getAsLong()) : null;
                if (star == null || !topic.get("content").getAsString().equals(call.param("topic", ""))) continue;
                return json("userID", star.id(), "nickName", star.info.nickName, "userImg", star.info.userImg,
                        "imgURL", star.info.userImg, "gender", star.info.gender, "audit", star.info.audit, "hrefURL", "",
                        "adDesc", topic.has("adDesc") ? topic.get("adDesc").getAsString() : "");
            }
            return null;
        });
        api.route("/api/live/userlive.htm", call -> {
            long userId = call.number("userID", call.me == null ? 0 : call.me.id());
            List<Store.Live> lives = new ArrayList<>();
            for (Store.Live live : store.lives.values()) {
                if (live.info.userID == userId && live.info.state != 0) lives.add(0, live);
            }
            if (call.number("liveType", 0) == 1) lives.sort(Comparator.comparing((Store.Live l) -> -l.info.watchedCount));
            return json("live", rows(page(lives, call)), "liveSize", lives.size());
        });
        api.route("/api/live/delvodlive.htm", call -> {
            Store.Live live = live(call.param("liveID"));
            if (call.me == null) return fail(TOKEN_EXPIRE);
            if (live == null || live.info.userID != call.me.id() || live.info.state != 2) {
                return fail(LIVE_NOT_FOUND, "No replay of yours with this id");
            }
            store.lives.remove(live.info.liveID);
            return null;
        });
    }

    // ---- §3 a live's life ----

    private void lifecycle() {
        api.route("/api/live/crtlive.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRE);
            boolean authFirst = AccountApi.config(store).getAsJsonObject("cfgInfo").get("authenBeforLvieStatus").getAsBoolean();
            if (authFirst && (call.me.info.liveAuthState == null || call.me.info.liveAuthState != 1)) return fail(LIVE_AUTH_FAIL, "Not allowed to go live");
            Store.Live live = new Store.Live();
            live.info = new PushLiveInfo();
            live.info.liveID = store.newId();
            live.info.userID = call.me.id();
            live.info.type = 1;
            live.info.createTime = System.currentTimeMillis();
            Store.copyAnchor(live.info, call.me);
            complete(live.info);
            store.lives.put(live.info.liveID, live);
            return json("liveID", live.info.liveID, "state", live.info.state, "roomInfo", roomInfo(live), "mediaInfo", mediaInfo(live),
                    "shareCard", live.info.shareCard, "shareUrl", live.info.shareUrl, "pushStreamUrl", live.info.pushStreamUrl,
                    "pushStreamType", "flv", "islocation", 0, "liveConfig", encoderConfig(live));
        });
        api.route("/api/live/isliveforbidden.htm", call -> {
            Store.Live live = own(call);
            if (live == null) return fail(call.me == null ? TOKEN_EXPIRE : LIVE_NOT_FOUND);
            String sign = store.digits(16);
            signs.put(live.info.liveID, sign);
            return json("result", AREA_CHECK_PASSED, "sign", sign);
        });
        api.route("/api/live/startlive.htm", call -> {
            Store.Live live = own(call);
            if (live == null) return fail(call.me == null ? TOKEN_EXPIRE : LIVE_NOT_FOUND);
            if (live.info.state == 1) return fail(LIVE_ALREADY_START);
            String sign = signs.get(live.info.liveID);
            if (live.info.state != 0 || sign == null || !sign.equals(call.param("sign"))) return fail(START_LIVE_FAULT, "The live was not checked");
            Store.Live earlier = store.liveOf(call.me.id());
            if (earlier != null) end(earlier);
            PushLiveInfo info = live.info;
            info.position = call.param("position", "");
            info.province = call.param("province", "");
            info.country = call.param("country", "");
            info.description = call.param("description", "");
            info.type = (int) call.number("type", 1);
            info.videoType = (int) call.number("videoType", 0);
            info.topicList = new ArrayList<>();
            for (Matcher topic = TOPIC.matcher(info.description); topic.find(); ) info.topicList.add(topic.group(1));
            info.topic = info.topicList.isEmpty() ? "" : info.topicList.get(0);
            info.state = 1;
            info.startTime = System.currentTimeMillis();
            ticketsAtStart.put(info.liveID, info.totalTicket);
            store.publish("live.started", live);
            return null;
        });
        api.route("/api/live/liveConfig.htm", call -> {
            Store.Live live = live(call.param("liveID"));
            if (live != null && call.me != null && live.info.userID == call.me.id() && call.number("type", 0) == 0) {
                configs.put(live.info.liveID, call.param("liveConfig", ""));
            }
            return null;
        });
        api.route("/api/live/stplive.htm", call -> {
            Store.Live live = own(call);
            if (live == null) return fail(call.me == null ? TOKEN_EXPIRE : LIVE_NOT_FOUND);
            if (live.info.state == 0) store.lives.remove(live.info.liveID); // never on air: nothing to replay
            else if (live.info.state == 1) end(live);
            long earned = live.info.totalTicket - ticketsAtStart.getOrDefault(live.info.liveID, live.info.totalTicket);
            return json("liveID", live.info.liveID, "ticket", earned, "onlineCount", live.info.onlineCount,
                    "watchedCount", live.info.watchedCount, "shareUrl", live.info.shareUrl);
        });
        api.route("/api/live/sliveWatchedCount.htm", call -> liveInfo(live(call.param("liveID"))));
        api.route("/api/live/slivestate.htm", call -> {
            Store.Live live = call.me == null ? null : store.liveOf(call.me.id());
            if (live == null) return fail(call.me == null ? TOKEN_EXPIRE : LIVE_NOT_FOUND);
            return json("live", row(live), "roomInfo", roomInfo(live), "mediaInfo", mediaInfo(live), "liveConfig", encoderConfig(live));
        });
        api.route("/api/live/ahot.htm", call -> {
            Store.Live live = own(call);
            if (live == null || live.info.state != 1) return fail(call.me == null ? TOKEN_EXPIRE : NO_HOT_PERMISSION);
            boolean boosted = store.hotBoosts.containsKey(live.info.liveID);
            int used = boostsToday(live.info.userID);
            if (!boosted && used >= boostsPerDay()) return fail(NO_HOT_PERMISSION, "No boosts left today");
            if (!boosted) store.hotBoosts.put(live.info.liveID, System.currentTimeMillis());
            return hotCount(live, boosted);
        });
        api.route("/api/live/chot.htm", call -> {
            Store.Live live = own(call);
            if (live == null) return fail(call.me == null ? TOKEN_EXPIRE : NO_HOT_PERMISSION);
            return hotCount(live, store.hotBoosts.containsKey(live.info.liveID));
        });
        api.route("/api/live/notifyUsers.htm", call -> {
            Store.Live live = own(call);
            if (live == null) return fail(call.me == null ? TOKEN_EXPIRE : LIVE_NOT_FOUND);
            List<Store.User> users = new ArrayList<>();
            for (String id : call.param("users", "").split(",")) {
                Store.User user = id.isBlank() ? null : store.user(parse(id));
                if (user != null) users.add(user);
            }
            store.publish("live.notify", live, users);
            return json("isUserAdmin", false);
        });
        api.route("/api/live/avconfig.htm", call -> json("avconfig", seedConfig()));
        api.route("/api/live/getLiveDrawPic.htm", call -> json("liveDrawPic", seedArray("liveDrawPics")));
    }

    // ---- §4 the room's HTTP calls ----

    private void room() {
        api.route("/api/live/slive.htm", call -> liveInfo(live(call.param("liveID"))));
        api.route("/api/live/slivesharecard.htm", call -> {
            for (Store.Live live : store.lives.values()) {
                if (live.info.shareCard.equals(call.param("shareCard"))) return liveInfo(live);
            }
            return fail(LIVE_NOT_FOUND);
        });
        api.route("/api/live/slivemedia.htm", call -> {
            Store.Live live = live(call.param("liveID"));
            if (live == null) return fail(LIVE_NOT_FOUND);
            return json("liveID", String.valueOf(live.info.liveID), "state", live.info.state, "roomInfo", roomInfo(live),
                    "mediaInfo", mediaInfo(live));
        });
        api.route("/api/live/slinelivestate.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRE);
            for (Map.Entry<Long, Long> link : store.linked.entrySet()) {
                Store.Live live = store.lives.get(link.getKey());
                if (link.getValue() != call.me.id() || live == null || live.info.state != 1) continue;
                JsonObject info = row(live);
                info.addProperty("city", live.info.position);
                return json("live", info, "roomInfo", roomInfo(live), "mediaInfo", mediaInfo(live), "liveConfig", seedConfig());
            }
            return fail(LIVE_NOT_FOUND, "Not linked to a live");
        });
        api.route("/api/live/cancelLineLive.htm", call -> {
            Store.Live live = live(call.param("liveID"));
            if (live == null) return fail(LIVE_NOT_FOUND);
            Long guest = store.linked.get(live.info.liveID);
            if (call.me != null && guest != null && (guest == call.me.id() || live.info.userID == call.me.id())) {
                store.linked.remove(live.info.liveID);
            }
            return null;
        });
        api.route("/user/info/onlineUserList.htm", call -> {
            Store.Live live = live(call.param("liveID"));
            List<Store.User> audience = users(live == null ? null : store.audience.get(live.info.liveID));
            if (call.number("type", 0) != 0) audience.sort(Comparator.comparing((Store.User u) -> -u.info.level));
            return json("onlineUserList", userInfos(page(audience, call), call.me), "period", AUDIENCE_SECONDS);
        });
        api.route("/api/live/remliveprivate.htm", call -> {
            Store.Live live = own(call);
            return live == null ? fail(call.me == null ? TOKEN_EXPIRE : LIVE_NOT_FOUND) : null;
        });
        api.route("/api/live/admin.htm", call -> {
            Store.Live live = store.liveOf(call.number("anchorID", 0));
            Set<Long> admins = live == null ? null : store.admins.get(live.info.liveID);
            return json("isUserAdmin", admins != null && admins.contains(call.number("userID", 0)) ? 1 : 0);
        });
        roomList("/user/info/getLiveAdminList.htm", store.admins, null);
        roomList("/user/info/getLiveControlList.htm", store.fieldControls, null);
        roomList("/user/info/getLiveGuestList.htm", store.guests, null);
        roomList("/user/info/getLiveGagList.htm", store.muted, null);
        roomList("/user/info/getLiveKickList.htm", store.kicked, store.foreverKicked);
        api.route("/api/live/userallegation.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRE);
            store.reports.add(new String[] {String.valueOf(call.me.id()), call.param("userID", ""), call.param("type", ""), call.param("content", "")});
            return null;
        });
        // the seed holds no week-star contest, so no anchor is in one (status 0: the room hides the badge)
        api.route("/api/live/getWeekStarInfo.htm", call -> json("info", json("status", 0, "type", -1, "top", 0, "giftID", 0, "mobileUrl", "")));
        // the room's activities (seed activities): each an image in a top corner of the room, left
        // (property 1) or right, upright and turned; a tap opens its page
        api.route("/api/live/activities03.htm", call -> {
            JsonArray left = new JsonArray(), right = new JsonArray();
            for (JsonElement element : seedArray("activities")) {
                JsonObject activity = element.getAsJsonObject().deepCopy();
                activity.addProperty("url", store.apiBase + "/activity?actId=" + activity.get("actId").getAsInt());
                (activity.get("property").getAsInt() == 1 ? left : right).add(activity);
            }
            return json("adInfoH", new JsonArray(), "adInfoV", new JsonArray(),
                    "activityHleft", left, "activityVleft", left, "activityHright", right, "activityVright", right);
        });
        api.route("/activity", call -> {
            for (JsonElement element : seedArray("activities")) {
                JsonObject activity = element.getAsJsonObject();
                if (activity.get("actId").getAsLong() != call.number("actId", 0)) continue;
                call.contentType = "text/html; charset=utf-8";
                return page(activity.get("title").getAsString(), activity.get("actImg").getAsString(), activity.get("description").getAsString());
            }
            call.status = 404;
            return "";
        });
        api.route("/api/live/clickactivities.htm", call -> null);
        api.route("/api/gift/getPkGift.htm", call -> {
            JsonArray gifts = new JsonArray();
            for (GiftInfo gift : store.gifts.values()) {
                if (gift.giftCount != null && gift.giftCount > 0) continue; // red packets are no PK gifts
                gifts.add(json("giftID", gift.giftID, "diamondPrice", gift.diamondPrice, "smallImage", gift.smallImage != null ? gift.smallImage : ""));
            }
            return json("duration", seedArray("pkDurations"), "anchorGift", gifts, "guestGift", gifts);
        });
        api.route("/api/gift/getPkResult.htm", call -> {
            RoomServer.Pk pk = store.pks.get(call.number("pkID", 0));
            if (pk == null) return fail(LIVE_NOT_FOUND, "No such PK");
            return json("pkResult", json("liveID", pk.liveId, "userID", pk.anchorId, "giftCount", pk.anchorCount,
                    "ticketCount", pk.anchorTickets, "liveLineUserID", pk.guestId, "liveLineGiftCount", pk.guestCount,
                    "liveLineTicketCount", pk.guestTickets));
        });
        api.route("/api/gift/getGiftPkKing.htm", call -> {
            RoomServer.Pk pk = store.pks.get(call.number("pkID", 0));
            if (pk == null) return fail(LIVE_NOT_FOUND, "No such PK");
            // the king: who gave the winning side the most of its gift
            long winnerGift = pk.guestCount > pk.anchorCount ? pk.guestGift : pk.anchorGift;
            Map<Long, long[]> helpers = new LinkedHashMap<>();
            for (Store.PkGift gift : store.pkGifts) {
                if (gift.pkId != pk.id || gift.giftId != winnerGift) continue;
                long[] sum = helpers.computeIfAbsent(gift.senderId, id -> new long[3]);
                sum[0] += gift.count;
                sum[1] += gift.tickets;
                sum[2] += gift.diamonds;
            }
            JsonObject king = new JsonObject(); // nobody helped: the win dialog shows no king
            for (Map.Entry<Long, long[]> helper : helpers.entrySet()) {
                Store.User user = store.user(helper.getKey());
                if (user == null || king.has("giftCount") && king.get("giftCount").getAsLong() >= helper.getValue()[0]) continue;
                king = json("userID", user.id(), "userIDExt", user.info.userIDExt, "userImg", user.info.userImg, "nickName", user.info.nickName,
                        "giftCount", helper.getValue()[0], "giftTicketCount", helper.getValue()[1], "giftDiamondPrice", helper.getValue()[2]);
            }
            return json("pkKing", king);
        });
        api.route("/api/gift/queryRedPacketReceiveDetail.htm", call -> {
            RoomServer.RedPacket packet = store.redPackets.get(call.number("redPacketID", 0));
            if (packet == null || packet.senderId != call.number("senderID", 0)) return fail(LIVE_NOT_FOUND, "No such red packet");
            JsonArray details = new JsonArray();
            for (Map.Entry<Long, Long> grab : packet.grabs.entrySet()) {
                Store.User user = store.user(grab.getKey());
                if (user != null) {
                    details.add(json("receiverUserID", user.id(), "receiverNickName", user.info.nickName, "receiverUserImg", user.info.userImg,
                            "receiverGender", user.info.gender, "receiveDiamondPrice", grab.getValue()));
                }
            }
            return json("details", details);
        });
        api.route("/api/pack/userExperienceCard.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRE);
            long now = System.currentTimeMillis();
            PackConfigInfo card = store.experienceCards.get(call.me.id());
            boolean inUse = card != null && card.getUseExpireTime() > now;
            if (!inUse) {
                return json("isUseCard", 0, "expire", 0, "currentTime", now, "doubleRate", 1, "leftSecond", 0,
                        "experienceCard", json("packItemName", "", "packExpireTime", 0, "viewImg", ""));
            }
            return json("isUseCard", 1, "expire", card.getUseExpireTime(), "currentTime", now, "doubleRate", Float.parseFloat(card.getItemID()),
                    "leftSecond", (card.getUseExpireTime() - now) / 1000, "experienceCard", json("packItemName", card.getPackItemName(),
                            "packExpireTime", card.getUseExpireTime(), "viewImg", card.getViewImg() != null ? card.getViewImg() : ""));
        });
        api.route("/api/pack/getUserBulletScreenConfigList.htm", call -> json("items", seedArray("barrages")));
    }

    /** A room's list (admins, field controls, guests, muted, kicked) of its live's users, plus what the anchor keeps for all his lives. */
    private void roomList(String path, Map<Long, Set<Long>> byLive, Map<Long, Set<Long>> byAnchor) {
        api.route(path, call -> {
            // the app sends the live id as liveID and the anchor as liveUserID (ManageListPresenter
            // names them the other way round, with the same values)
            Store.Live live = live(call.param("liveID"));
            if (live == null) live = live(call.param("liveUserID"));
            if (live == null) return fail(LIVE_NOT_FOUND);
            List<Long> ids = new ArrayList<>(byLive.getOrDefault(live.info.liveID, Set.of()));
            if (byAnchor != null) {
                for (long id : byAnchor.getOrDefault(live.info.userID, Set.of())) if (!ids.contains(id)) ids.add(id);
            }
            return json("userInfos", userInfos(users(ids), call.me));
        });
    }

    // ---- the lives ----

    /** Fills what a live's row leaves out: its stream, replay, share card and room, and empty texts for none. */
    private void complete(PushLiveInfo info) {
        long id = info.liveID;
        info.streamUrl = info.pushStreamUrl = store.apiBase + "/live/" + id + ".flv";
        info.videoUrl = store.apiBase + "/vod/" + id + ".mp4";
        if (info.shareCard == null) info.shareCard = store.digits(10);
        info.shareUrl = store.apiBase + "/share/live.htm?liveID=" + id;
        info.serverIP = "127.0.0.1";
        info.roomID = info.mediaID = id;
        if (info.edgeServerIP == null) info.edgeServerIP = "";
        if (info.userImg == null) info.userImg = "";
        if (info.nickName == null) info.nickName = "";
        if (info.levelName == null) info.levelName = "";
        if (info.levelImgUrl == null) info.levelImgUrl = "";
        if (info.customVipAuthName == null) info.customVipAuthName = "";
        if (info.vipImgUrl == null) info.vipImgUrl = "";
        if (info.vip == null) info.vip = new int[0];
        if (info.position == null) info.position = "";
        if (info.province == null) info.province = "";
        if (info.country == null) info.country = "";
        if (info.topic == null) info.topic = "";
        if (info.description == null) info.description = "";
        if (info.topicList.isEmpty() && !info.topic.isEmpty()) info.topicList.add(info.topic);
        if (info.saleNumberState == null) info.saleNumberState = 0;
        if (info.starLiveState == null) info.starLiveState = 0;
        // the stream answers while the live is on air; the replay once it ended, as long as it was
        api.route("/live/" + id + ".flv", call -> {
            Store.Live live = store.lives.get(id);
            if (live == null || live.info.state != 1) call.status = 404;
            call.contentType = "video/x-flv";
            // The stream answers with an empty body, with no FLV header and no tags, unlike a real
            // live stream, which carries the anchor's audio and video as FLV data; a player gets
            // only the status and the content type.
            return new byte[0];
        });
        api.route("/vod/" + id + ".mp4", call -> {
            Store.Live live = store.lives.get(id);
            if (live == null || live.info.state != 2) {
                call.status = 404;
                return new byte[0];
            }
            call.contentType = "video/mp4";
            return mp4(live.info.endTime - live.info.startTime);
        });
    }

    /** Takes the live off air: its end time and figures stay, the room stand-in closes its room. */
    private void end(Store.Live live) {
        live.info.onlineCount = online(live);
        live.info.state = 2;
        live.info.endTime = System.currentTimeMillis();
        store.publish("live.ended", live);
    }

    /** The live a request's liveID names, when it is the caller's own; else null. */
    private Store.Live own(Call call) {
        Store.Live live = live(call.param("liveID"));
        return live != null && call.me != null && live.info.userID == call.me.id() ? live : null;
    }

    private Store.Live live(String id) {
        return id == null ? null : store.lives.get(parse(id));
    }

    private static long parse(String number) {
        try {
            return Long.parseLong(number.trim());
        } catch (NumberFormatException notANumber) {
            return -1;
        }
    }

    private int online(Store.Live live) {
        List<Long> audience = store.audience.get(live.info.liveID);
        return live.info.state == 1 ? audience == null ? 0 : audience.size() : live.info.onlineCount;
    }

    /** The lives whose anchor, area and topic match the filters a list request gives (none = all). */
    private List<Store.Live> filter(List<Store.Live> lives, Call call) {
        String province = call.param("province", ""), gender = call.param("gender", ""), topic = call.param("topic", "");
        List<Store.Live> matching = new ArrayList<>();
        for (Store.Live live : lives) {
            if (!province.isEmpty() && !province.equals(live.info.province)) continue;
            if (!gender.isEmpty() && !gender.equals(String.valueOf(live.info.gender))) continue;
            if (!topic.isEmpty() && !live.info.topicList.contains(topic)) continue;
            matching.add(live);
        }
        return matching;
    }

    /** The page curPage (from 1) of viewNumber items; all when viewNumber is absent. */
    private static <T> List<T> page(List<T> all, Call call) {
        int size = (int) call.number("viewNumber", all.size());
        int from = (int) Math.max(0, (Math.max(1, call.number("curPage", 1)) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + Math.max(size, 0), all.size())));
    }

    /** A live's row as the lists carry it: a copy with its audience counted now. */
    private JsonObject row(Store.Live live) {
        PushLiveInfo info = GSON.fromJson(GSON.toJson(live.info), PushLiveInfo.class);
        info.onlineCount = online(live);
        info.useEdgeIP = 0; // no edge servers: the stream is played from streamUrl
        return GSON.toJsonTree(info).getAsJsonObject();
    }

    private JsonArray rows(List<Store.Live> lives) {
        JsonArray rows = new JsonArray();
        for (Store.Live live : lives) rows.add(row(live));
        return rows;
    }

    private JsonObject liveList(List<Store.Live> lives, int expireTime) {
        return json("lives", rows(lives), "useEdgeIP", 0, "expireTime", expireTime);
    }

    /** slive's answer: the live's row with what the live-info form adds; an ended live says so by its state. */
    private JsonObject liveInfo(Store.Live live) {
        if (live == null) return fail(LIVE_NOT_FOUND, "No such live");
        JsonObject info = row(live);
        info.addProperty("receiverTicketCount", live.info.totalTicket);
        info.addProperty("pushStreamType", "flv");
        return json("live", info, "useEdgeIP", 0);
    }

    /** The room stand-in's address, as crtlive, slivemedia and slivestate give it. */
    private static JsonObject roomInfo(Store.Live live) {
        return json("serverIP", "127.0.0.1", "roomPort", StandIns.roomPort, "isAgent", 0, "encryptType", 0, "encryptKey", "",
                "agentIP", "", "agentPort", 0, "agentEncryptType", 0, "agentEncryptKey", "", "state", 0, "serverStatus", 1, "qos", 0,
                "createTime", live.info.createTime, "updateTime", live.info.createTime);
    }

    /** The live's media: no media server stands in (the native media client joins none), so it has no ports. */
    private static JsonObject mediaInfo(Store.Live live) {
        return json("mediaID", live.info.mediaID, "mediaServerIP", "127.0.0.1", "minPort", 0, "maxPort", 0, "isAgent", 0,
                "agentMediaIP", "", "agentMediaPort", 0, "state", 0, "serverStatus", 1, "edgeServerIP", "", "useEdgeIP", 0,
                "createTime", live.info.createTime, "updateTime", live.info.createTime);
    }

    /** The encoder config of the live: what its anchor reported, else the seed's. */
    private String encoderConfig(Store.Live live) {
        return configs.getOrDefault(live.info.liveID, seedConfig());
    }

    private String seedConfig() {
        return store.seed.has("liveConfig") ? GSON.toJson(store.seed.get("liveConfig")) : "";
    }

    private JsonObject hotCount(Store.Live live, boolean isHot) {
        return json("ahot", boostsToday(live.info.userID), "isHot", isHot, "totalCount", boostsPerDay());
    }

    private int boostsPerDay() {
        return store.seed.has("hotBoostsPerDay") ? store.seed.get("hotBoostsPerDay").getAsInt() : 0;
    }

    private int boostsToday(long anchorId) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        int used = 0;
        for (Map.Entry<Long, Long> boost : store.hotBoosts.entrySet()) {
            Store.Live live = store.lives.get(boost.getKey());
            if (live != null && live.info.userID == anchorId && boost.getValue() >= midnight.getTimeInMillis()) used++;
        }
        return used;
    }

    // ---- topics, users, seed ----

    /** The seed's topics that pass, each with the count of lives on air under it, most lives first. */
    private List<JsonObject> topicsWhere(Predicate<JsonObject> test) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement element : seedArray("topics")) {
            JsonObject topic = element.getAsJsonObject();
            if (!test.test(topic)) continue;
            int lives = 0;
            for (Store.Live live : store.livesOnAir()) {
                if (live.info.topicList.contains(topic.get("content").getAsString())) lives++;
            }
            topics.add(json("content", topic.get("content"), "liveNum", lives));
        }
        topics.sort(Comparator.comparing((JsonObject t) -> -t.get("liveNum").getAsInt()));
        return topics;
    }

    private static JsonObject topics(List<JsonObject> topics) {
        JsonArray list = new JsonArray();
        for (JsonObject topic : topics) list.add(topic);
        return json("topic", list);
    }

    private static long number(JsonObject json, String name) {
        return json.has(name) ? json.get(name).getAsLong() : 0;
    }

    private List<Store.User> users(Collection<Long> ids) {
        List<Store.User> users = new ArrayList<>();
        if (ids != null) {
            for (long id : ids) {
                Store.User user = store.user(id);
                if (user != null) users.add(user);
            }
        }
        return users;
    }

    private JsonArray userInfos(List<Store.User> users, Store.User viewer) {
        JsonArray infos = new JsonArray();
        for (Store.User user : users) infos.add(GSON.toJsonTree(store.userInfo(user, viewer)));
        return infos;
    }

    /** A web page of a title, a picture and a line of text (an activity's or an ad's). */
    static String page(String title, String picture, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><img src=\"" + picture + "\"><p>" + text + "</p></body></html>";
    }

    private JsonArray seedArray(String name) {
        return store.seed.has(name) ? store.seed.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject fail(int code) {
        return fail(code, "");
    }

    private static JsonObject fail(int code, String message) {
        return json("result", code, "resMsg", message);
    }

    /** A JSON object of name, value pairs. */
    private static JsonObject json(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) json.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return json;
    }

    /** An MP4 of a movie header alone, ms long: what a replay's player reads its length from. */
    private static byte[] mp4(long ms) {
        ByteBuffer file = ByteBuffer.allocate(24 + 8 + 108);
        file.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(0x200).put("isomiso2".getBytes());
        file.putInt(8 + 108).put("moov".getBytes());
        file.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt((int) Math.max(0, ms));
        file.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        for (int m : new int[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) file.putInt(m);
        file.put(new byte[24]).putInt(1);
        return file.array();
    }
}
