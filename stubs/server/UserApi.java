// Stand-in for the app's backend, not app code: the HTTP API's user group. Profiles (with the
// diamonds, tickets, lives and top fans the store holds), profile edits, a user's page, follows,
// fans, friends, family, fan ranks, blacklist, user search, titles, unfollow, the contact sync by
// timestamp and the message settings, computed from the request and the shared Store; paged lists
// honour curPage/viewNumber (pages from 1).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserPageRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.master.proto.rsp.UpdateUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UserFollowSender;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.AccountApi.PARAM_ERROR;
import static server.AccountApi.TOKEN_EXPIRED;
import static server.AccountApi.fail;

public final class UserApi {
    /** The profile keys updateUserInfo may change. */
    private static final String[] EDITABLE = {"nickName", "gender", "userImg", "coverImg", "description", "birthday",
            "hometown", "jobs", "loveState", "protocolFlag"};
    /** The message settings of getUserCfg, each on until the user turns it off. */
    private static final String[] SETTINGS = {"receiveStrangerMsg", "receiveLiveTip", "recCommentMsgState", "recMomentsMsgState"};

    /** A follow, blacklist or no-tip change, for getUpIdListByTs; a change's ts is its place in the list plus one. */
    private static final class Change {
        final long user;
        final String kind;
        final long other;
        final boolean added;

        Change(long user, String kind, long other, boolean added) {
            this.user = user;
            this.kind = kind;
            this.other = other;
            this.added = added;
        }
    }

    private final List<Change> changes = new ArrayList<>();

    private UserApi() {
    }

    static void register(ApiServer api, Store store) {
        UserApi relations = new UserApi();
        store.listeners.add((event, args) -> {
            if (event.equals("follow") || event.equals("unfollow")) {
                relations.changes.add(new Change(((Store.User) args[0]).id(), "follow", ((Store.User) args[1]).id(), event.equals("follow")));
            }
        });
        seedFamilies(store);

        // -- profiles
        api.route("/user/info/getUserInfo.htm", call -> {
            Store.User user = store.user(call.number("userId", 0));
            if (user == null) return fail(PARAM_ERROR);
            GetUserInfoRsp rsp = userInfoRsp(store, user, call.me);
            long liveId = call.number("liveID", 0);
            // in a room: his role there (1001 guest, 1002 manager, 1003 field control), as the room keeps it
            if (has(store.guests, liveId, user)) rsp.userInfo.family = 1001;
            if (has(store.admins, liveId, user)) rsp.userInfo.family = 1002;
            if (has(store.fieldControls, liveId, user)) rsp.userInfo.family = 1003;
            return rsp;
        });
        api.route("/trans/user/getUserByExtId.htm", call -> {
            long extId = call.number("extId", 0);
            for (Store.User user : store.users.values()) {
                if (user.info.userIDExt == extId) return userInfoRsp(store, user, call.me);
            }
            return fail(PARAM_ERROR);
        });
        api.route("/user/info/updateUserInfo.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            JsonObject edits = new JsonParser().parse(call.param("userInfoJson", "{}")).getAsJsonObject();
            UserInfo info = call.me.info;
            Short gender = info.gender;
            for (String key : EDITABLE) {
                if (!edits.has(key)) continue;
                Field field = UserInfo.class.getField(key);
                field.set(info, Store.GSON.fromJson(edits.get(key), field.getGenericType()));
            }
            if (!java.util.Objects.equals(info.gender, gender)) info.genderModifyCount++;
            info.updateTime = System.currentTimeMillis();
            Store.Live live = store.liveOf(call.me.id());
            if (live != null) Store.copyAnchor(live.info, call.me);
            UpdateUserInfoRsp rsp = new UpdateUserInfoRsp();
            rsp.userInfo = store.userInfo(call.me);
            rsp.sensitiveState = 0;
            return rsp;
        });
        api.route("/user/info/getUserPage.htm", call -> {
            Store.User user = store.user(call.number("userId", 0));
            if (user == null) return fail(PARAM_ERROR);
            GetUserPageRsp rsp = new GetUserPageRsp();
            rsp.userInfo = store.userInfo(user, call.me);
            rsp.topFansList = page(fans(store, store.contributions.get(user.id()), call.me), 1, 3);
            Store.Live onAir = store.liveOf(user.id());
            rsp.isLiving = onAir != null;
            rsp.liveInfo = onAir != null ? onAir.info : lastLive(store, user);
            return rsp;
        });
        api.route("/user/info/getUserInfos.htm", call -> {
            List<UserInfo> infos = new ArrayList<>();
            for (String id : call.param("userIds", "").replaceAll("[^0-9,]", "").split(",")) {
                Store.User user = id.isEmpty() ? null : store.user(Long.parseLong(id));
                if (user != null) infos.add(store.userInfo(user, call.me));
            }
            return answer("userInfos", infos);
        });

        // -- relations and lists
        api.route("/user/info/getFollowList.htm", call -> {
            Store.User user = store.user(call.number("userId", 0));
            if (user == null) return fail(PARAM_ERROR);
            JsonObject answer = answer("followUserList", page(infos(store, newestFirst(user.follows), call.me), call));
            answer.addProperty("followCount", user.follows.size());
            return answer;
        });
        api.route("/api/usersearch/userFollowSenderSearch.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            String keyword = call.param("keyword", "");
            List<UserFollowSender> found = new ArrayList<>();
            for (Store.User followed : users(store, newestFirst(call.me.follows))) {
                if (!matches(followed, keyword)) continue;
                UserFollowSender row = new UserFollowSender();
                row.userID = call.me.id();
                row.followUserID = followed.id();
                row.followUserIDExt = followed.info.userIDExt;
                row.nickName = followed.info.nickName;
                row.userImg = followed.info.userImg;
                row.gender = followed.info.gender;
                row.level = followed.info.level;
                row.updateTime = followed.info.updateTime;
                row.followState = 1;
                found.add(row);
            }
            return answer("users", page(found, call));
        });
        api.route("/user/info/getFansList.htm", call -> {
            Store.User user = store.user(call.number("userId", 0));
            if (user == null) return fail(PARAM_ERROR);
            List<Store.User> fans = new ArrayList<>();
            for (Store.User other : store.users.values()) {
                if (other.follows.contains(user.id())) fans.add(0, other);
            }
            JsonObject answer = answer("fansUserList", page(infos(store, fans, call.me), call));
            answer.addProperty("fans", fans.size());
            answer.addProperty("fansBase", user.info.fansBase);
            return answer;
        });
        api.route("/user/info/getUserFollowEachother.htm", call -> {
            Store.User user = store.user(call.number("userId", 0));
            if (user == null) return fail(PARAM_ERROR);
            List<Store.User> friends = new ArrayList<>();
            for (Store.User followed : users(store, newestFirst(user.follows))) {
                if (followed.follows.contains(user.id())) friends.add(followed);
            }
            return answer("followEachoers", page(infos(store, friends, call.me), call));
        });
        api.route("/user/info/getFamilyInfoList.htm", call -> {
            Store.User user = store.user(call.number("userID", 0));
            JsonObject family = user == null ? null : familyOf(store, user);
            if (family == null) return fail(PARAM_ERROR);
            List<Store.User> members = new ArrayList<>();
            for (JsonElement id : family.getAsJsonArray("members")) members.add(store.user(id.getAsLong()));
            JsonObject familyInfo = new JsonObject();
            familyInfo.add("familyName", family.get("familyName"));
            JsonObject answer = answer("userInfos", infos(store, members, call.me));
            answer.add("familyInfo", familyInfo);
            return answer;
        });
        for (String path : new String[]{"/user/info/getTopFans.htm", "/user/info/getWeekFansRankList.htm", "/user/info/getMonthFansRankList.htm"}) {
            api.route(path, call -> ranks(store.contributions.get(call.number("userId", 0)), store, call));
        }
        api.route("/user/info/getLiveTicketTop.htm", call -> {
            Store.Live live = store.lives.get(call.number("liveId", 0));
            return ranks(live == null ? null : live.contributions, store, call);
        });
        api.route("/user/info/getBlackList.htm", call -> {
            Store.User user = store.user(call.number("userId", 0));
            if (user == null) return fail(PARAM_ERROR);
            return answer("blackUserList", page(infos(store, newestFirst(user.blacks), call.me), call));
        });
        api.route("/user/info/searchUser.htm", call -> {
            String keyWord = call.param("keyWord", "");
            List<Store.User> found = new ArrayList<>();
            for (Store.User user : store.users.values()) {
                if (!keyWord.isEmpty() && matches(user, keyWord)) found.add(user);
            }
            return answer("userList", page(infos(store, found, call.me), call));
        });
        api.route("/user/info/getUserTitleInfoList.htm", call -> {
            Store.User user = store.user(call.number("userId", 0));
            if (user == null) return fail(PARAM_ERROR);
            JsonObject answer = answer("userTitleInfos", page(user.info.userTitleInfoList, call));
            answer.addProperty("userTitleCount", user.info.userTitleInfoList.size());
            return answer;
        });
        api.route("/user/relation/cancelFollow.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            Store.User other = store.user(call.number("userId", 0));
            if (other == null) return fail(PARAM_ERROR);
            if (call.me.follows.remove(other.id())) store.publish("unfollow", call.me, other);
            return null;
        });
        api.route("/user/relation/setBlack.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            Store.User other = store.user(call.number("userId", 0));
            if (other == null || other == call.me) return fail(PARAM_ERROR);
            if (call.me.blacks.add(other.id())) relations.changes.add(new Change(call.me.id(), "black", other.id(), true));
            // a blacked user is unfollowed (as ContactMaster.addBlack does on its side)
            if (call.me.follows.remove(other.id())) store.publish("unfollow", call.me, other);
            return null;
        });
        api.route("/user/relation/cancelBlack.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            long other = call.number("userId", 0);
            if (call.me.blacks.remove(other)) relations.changes.add(new Change(call.me.id(), "black", other, false));
            return null;
        });

        // -- contact sync and message settings
        api.route("/user/cfg/getUpIdListByTs.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            long ts = call.number("ts", 0);
            Map<String, Map<Long, Boolean>> net = new LinkedHashMap<>();
            for (String kind : new String[]{"follow", "black", "notTip"}) net.put(kind, new LinkedHashMap<>());
            if (ts <= 0 || ts > relations.changes.size()) {
                for (long id : call.me.follows) net.get("follow").put(id, true);
                for (long id : call.me.blacks) net.get("black").put(id, true);
                for (long id : store.noTips.getOrDefault(call.me.id(), Set.of())) net.get("notTip").put(id, true);
            } else {
                for (Change change : relations.changes.subList((int) ts, relations.changes.size())) {
                    if (change.user == call.me.id()) net.get(change.kind).put(change.other, change.added);
                }
            }
            JsonObject answer = settings(store, call.me);
            for (Map.Entry<String, Map<Long, Boolean>> kind : net.entrySet()) {
                String name = Character.toUpperCase(kind.getKey().charAt(0)) + kind.getKey().substring(1);
                JsonArray added = new JsonArray(), cancelled = new JsonArray();
                kind.getValue().forEach((id, on) -> (on ? added : cancelled).add(id));
                answer.add("add" + name + "IdList", added);
                answer.add("cancel" + name + "IdList", cancelled);
            }
            answer.addProperty("ts", relations.changes.size());
            return answer;
        });
        api.route("/user/cfg/getUserCfg.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            JsonArray rows = new JsonArray();
            Set<Long> noTips = store.noTips.getOrDefault(call.me.id(), Set.of());
            for (Store.User followed : page(users(store, newestFirst(call.me.follows)), call)) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", followed.id());
                row.addProperty("userImg", followed.info.userImg);
                row.addProperty("nickName", followed.info.nickName);
                row.addProperty("gender", followed.info.gender);
                row.addProperty("level", followed.info.level);
                row.addProperty("tipMsg", !noTips.contains(followed.id()));
                row.addProperty("family", followed.info.family);
                row.add("vip", Store.GSON.toJsonTree(followed.info.vip));
                rows.add(row);
            }
            JsonObject answer = settings(store, call.me);
            answer.add("receiveFollowUserMsgTipCfgList", rows);
            return answer;
        });
        api.route("/user/cfg/updateFollowTipMsg.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            if (call.param("tipMsg") != null) {
                long other = call.number("userId", 0);
                Set<Long> noTips = store.noTips.computeIfAbsent(call.me.id(), id -> new LinkedHashSet<>());
                boolean off = !Boolean.parseBoolean(call.param("tipMsg"));
                if (off ? noTips.add(other) : noTips.remove(other)) relations.changes.add(new Change(call.me.id(), "notTip", other, off));
            }
            for (String key : SETTINGS) {
                if (call.param(key) != null) {
                    store.settings.computeIfAbsent(call.me.id(), id -> new JsonObject()).addProperty(key, Boolean.parseBoolean(call.param(key)));
                }
            }
            return null;
        });
        api.route("/user/cfg/updateUserSetting.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            if (call.param("fansRankState") != null) call.me.info.fansRankState = (short) call.number("fansRankState", 0);
            if (call.param("fansRankMonthState") != null) call.me.info.fansRankMonthState = (short) call.number("fansRankMonthState", 0);
            Store.Live live = store.liveOf(call.me.id());
            if (live != null) {
                live.info.fansRankState = call.me.info.fansRankState;
                live.info.fansRankMonthState = call.me.info.fansRankMonthState;
            }
            return null;
        });
    }

    /** A user's profile answer: his face, his diamonds (only to himself), tickets, lives, videos, top three fans and family. */
    private static GetUserInfoRsp userInfoRsp(Store store, Store.User user, Store.User viewer) {
        GetUserInfoRsp rsp = new GetUserInfoRsp();
        rsp.userInfo = store.userInfo(user, viewer);
        rsp.account = user == viewer ? user.diamonds : 0;
        rsp.gains = user.tickets;
        for (Store.Live live : store.lives.values()) {
            if (live.info.userID == user.id()) rsp.liveSize++;
        }
        for (ContentApi.Post post : store.posts.values()) {
            String video = post.content.videoUrl;
            if (post.content.userId == user.id() && video != null && !video.isEmpty() && post.content.delState == 0 && post.article == null) rsp.videoCount++;
        }
        rsp.topFansList = page(fans(store, store.contributions.get(user.id()), viewer), 1, 3);
        rsp.familyLogo = familyOf(store, user) != null ? user.info.family : -1;
        return rsp;
    }

    /** The users who gave tickets, most first, as fan ranks show them. */
    private static List<SendTicket> fans(Store store, Map<Long, Long> contributions, Store.User viewer) {
        List<Map.Entry<Long, Long>> given = new ArrayList<>(contributions == null ? Map.<Long, Long>of().entrySet() : contributions.entrySet());
        given.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<SendTicket> fans = new ArrayList<>();
        for (Map.Entry<Long, Long> entry : given) {
            Store.User fan = store.user(entry.getKey());
            if (fan == null) continue;
            SendTicket row = new SendTicket();
            row.setUserId(fan.id());
            row.setUserIdExt(fan.info.userIDExt);
            row.setUserImg(fan.info.userImg);
            row.setImgUrl(fan.info.userImg);
            row.setNickName(fan.info.nickName);
            row.setGender(fan.info.gender);
            row.setLevel(fan.info.level);
            row.setLevelName(fan.info.levelName);
            row.setLevelImgUrl(fan.info.levelImgUrl);
            row.setVipAuthName(fan.info.vipAuthName);
            row.setCustomVipAuthName(fan.info.customVipAuthName);
            row.setVipImgUrl(fan.info.vipImgUrl);
            row.setVip(fan.info.vip);
            row.setFamily(fan.info.family);
            row.setSentTickets(entry.getValue());
            row.setFollowState(viewer != null && viewer.follows.contains(fan.id()) ? 1 : 0);
            fans.add(row);
        }
        return fans;
    }

    private static JsonObject ranks(Map<Long, Long> contributions, Store store, Call call) {
        long total = 0;
        if (contributions != null) {
            for (long tickets : contributions.values()) total += tickets;
        }
        JsonObject answer = answer("topFansList", page(fans(store, contributions, call.me), call));
        answer.addProperty("ticketTotal", total);
        return answer;
    }

    /** The user's live on air or, else, his last one; a row of his own face (state 0, not on air) when he has none. */
    private static PushLiveInfo lastLive(Store store, Store.User user) {
        PushLiveInfo last = null;
        for (Store.Live live : store.lives.values()) {
            if (live.info.userID == user.id()) last = live.info;
        }
        if (last != null) return last;
        PushLiveInfo none = new PushLiveInfo();
        none.userID = user.id();
        Store.copyAnchor(none, user);
        return none;
    }

    /** The seed family the user belongs to, or null. */
    private static JsonObject familyOf(Store store, Store.User user) {
        for (JsonElement family : store.seed.getAsJsonArray("families")) {
            for (JsonElement member : family.getAsJsonObject().getAsJsonArray("members")) {
                if (member.getAsLong() == user.id()) return family.getAsJsonObject();
            }
        }
        return null;
    }

    /** The members of each seed family carry its code (UserInfo.family) in their profiles. */
    private static void seedFamilies(Store store) {
        for (JsonElement family : store.seed.getAsJsonArray("families")) {
            for (JsonElement member : family.getAsJsonObject().getAsJsonArray("members")) {
                Store.User user = store.user(member.getAsLong());
                if (user != null) user.info.family = family.getAsJsonObject().get("family").getAsInt();
            }
        }
    }

    private static boolean has(Map<Long, Set<Long>> byLive, long liveId, Store.User user) {
        return byLive.getOrDefault(liveId, Set.of()).contains(user.id());
    }

    /** Whether the nickname holds the key (any case) or the public number does. */
    private static boolean matches(Store.User user, String key) {
        return user.info.nickName.toLowerCase().contains(key.toLowerCase()) || String.valueOf(user.info.userIDExt).contains(key);
    }

    private static JsonObject settings(Store store, Store.User user) {
        JsonObject kept = store.settings.getOrDefault(user.id(), new JsonObject());
        JsonObject settings = new JsonObject();
        for (String key : SETTINGS) settings.addProperty(key, !kept.has(key) || kept.get(key).getAsBoolean());
        return settings;
    }

    private static List<Long> newestFirst(Collection<Long> ids) {
        List<Long> list = new ArrayList<>(ids);
        Collections.reverse(list);
        return list;
    }

    private static List<Store.User> users(Store store, List<Long> ids) {
        List<Store.User> users = new ArrayList<>();
        for (long id : ids) {
            Store.User user = store.user(id);
            if (user != null) users.add(user);
        }
        return users;
    }

    private static List<UserInfo> infos(Store store, Collection<?> usersOrIds, Store.User viewer) {
        List<UserInfo> infos = new ArrayList<>();
        for (Object item : usersOrIds) {
            Store.User user = item instanceof Store.User ? (Store.User) item : store.user((Long) item);
            if (user != null) infos.add(store.userInfo(user, viewer));
        }
        return infos;
    }

    private static <T> List<T> page(List<T> all, Call call) {
        return page(all, call.number("curPage", 1), call.number("viewNumber", 30));
    }

    /** The page (from 1) of size rows. */
    static <T> List<T> page(List<T> all, long page, long size) {
        int from = (int) Math.min(all.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), from + Math.max(0, size))));
    }

    private static JsonObject answer(String key, Object list) {
        JsonObject answer = new JsonObject();
        answer.add(key, Store.GSON.toJsonTree(list));
        return answer;
    }
}
