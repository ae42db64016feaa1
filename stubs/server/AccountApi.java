// Stand-in for the app's backend, not app code: the HTTP API's account group. SMS codes (a random
// code per number, printed to stdout, which the login takes), login by phone or third-party
// account (finds or makes the user, issues a token) and by token, phone verification and binding,
// security level and Zhima certification; the app-wide answers: config, update, legal domains,
// titles, room power roles (seed "config"), the web pages the app opens (seed "pages"), GPS and
// push-id reports, location from the nearest seed city; and uploads, stored with the API's files
// and served back. Every answer is computed from the request and the shared Store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vv51.vvlive.master.proto.rsp.BindPhoneRsp;
import com.vv51.vvlive.master.proto.rsp.GetPhoneVerifyCodeRsp;
import com.vv51.vvlive.master.proto.rsp.LoginByOpenUserRsp;
import com.vv51.vvlive.master.proto.rsp.PostHeadPicRsp;
import com.vv51.vvlive.master.proto.rsp.Token;

import java.math.BigInteger;
import java.net.URI;
import java.security.MessageDigest;

public final class AccountApi {
    /** Result codes the app handles (VVProtoResultCode): bad parameter, wrong SMS code, bad phone number, token expired; a bound phone (BindPhoneErrorMapper). */
    static final int PARAM_ERROR = 10002, CODE_ERROR = 10003, PHONE_ERROR = 10005, TOKEN_EXPIRED = 10008;
    static final int USER_HAS_PHONE = 10014, PHONE_BOUND = 10015;

    private AccountApi() {
    }

    static void register(ApiServer api, Store store) {
        // -- SMS codes and login
        api.route("/user/auth/sendMessage.htm", call -> {
            String mobile = call.param("mobile", "");
            if (!issueCode(store, mobile)) return fail(PHONE_ERROR);
            GetPhoneVerifyCodeRsp rsp = new GetPhoneVerifyCodeRsp();
            rsp.mobile = mobile;
            rsp.areaCode = call.param("areaCode", "").trim();
            rsp.code = store.smsCodes.get(mobile);
            return rsp;
        });
        api.route("/user/auth/loginByOpenUser.htm", call -> {
            int type = (int) call.number("type", 0);
            String openId = call.param("openId", "");
            String authCode = call.param("AuthCode", "");
            Store.User user;
            boolean first = false;
            if (type == 1) {
                if (!takeCode(store, openId, authCode)) return fail(CODE_ERROR);
                user = store.userByPhone(openId);
                if (user == null) {
                    user = store.newUser(null);
                    user.phone = openId;
                    first = true;
                }
                user.info.phoneNumState = 1;
                user.info.bindTelePhone = openId;
            } else if (type >= 2 && type <= 4 && !openId.isEmpty() && !authCode.isEmpty()) {
                Long id = store.openIds.get(type + ":" + openId);
                user = id == null ? null : store.user(id);
                if (user == null) {
                    user = store.newUser(null);
                    store.openIds.put(type + ":" + openId, user.id());
                    first = true;
                }
            } else {
                return fail(PARAM_ERROR);
            }
            LoginByOpenUserRsp rsp = new LoginByOpenUserRsp();
            rsp.userId = user.id();
            rsp.userIdExt = user.info.userIDExt;
            rsp.firstLogin = first ? 1 : 0;
            rsp.userInfo = store.userInfo(user);
            rsp.token = token(user, store.issueToken(user), call);
            return rsp;
        });
        api.route("/user/auth/loginByToken.htm", call -> {
            String tokenId = call.param("tokenId", "");
            Store.User user = store.userByToken(tokenId);
            if (user == null) return fail(TOKEN_EXPIRED);
            LoginByOpenUserRsp rsp = new LoginByOpenUserRsp();
            rsp.userId = user.id();
            rsp.userIdExt = user.info.userIDExt;
            rsp.userInfo = store.userInfo(user);
            rsp.token = token(user, tokenId, call);
            return rsp;
        });
        api.route("/user/auth/exit.htm", call -> {
            store.tokens.remove(call.header("X-TOKEN"));
            return null;
        });

        // -- phone verification (before posting) and binding (account & security)
        api.route("/user/infoext/sendMessage.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            String phone = call.param("phoneNum", "");
            if (!issueCode(store, phone)) return fail(PHONE_ERROR);
            JsonObject answer = new JsonObject();
            answer.addProperty("phoneNum", phone);
            answer.addProperty("code", store.smsCodes.get(phone));
            answer.addProperty("areaCode", call.param("areaCode", "").trim());
            return answer;
        });
        api.route("/user/infoext/submitPhoneNum.htm", call -> {
            String phone = call.param("phoneNum", "");
            Object refused = bindRefusal(store, call, phone, call.param("authCode", ""), PARAM_ERROR);
            if (refused != null) return refused;
            JsonObject answer = new JsonObject();
            answer.addProperty("bingTelephone", phone);
            return answer;
        });
        api.route("/user/bind/sendMessage.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            String mobile = call.param("mobile", "");
            if (!call.me.info.bindTelePhone.isEmpty()) return fail(USER_HAS_PHONE);
            Store.User owner = store.userByPhone(mobile);
            if (owner != null && owner != call.me) return fail(PHONE_BOUND);
            if (!issueCode(store, mobile)) return fail(PHONE_ERROR);
            JsonObject answer = new JsonObject();
            answer.addProperty("bindState", 1);
            answer.addProperty("sendState", 0);
            answer.addProperty("mobile", mobile);
            return answer;
        });
        api.route("/user/bind/bindTelephone.htm", call -> {
            String mobile = call.param("openId", "");
            if (call.me != null && !call.me.info.bindTelePhone.isEmpty()) return fail(USER_HAS_PHONE);
            Object refused = bindRefusal(store, call, mobile, call.param("AuthCode", ""), PHONE_BOUND);
            if (refused != null) return refused;
            BindPhoneRsp rsp = new BindPhoneRsp();
            rsp.bindState = 1;
            rsp.securityLevel = 1;
            rsp.bingTelephone = mobile;
            return rsp;
        });
        api.route("/user/info/securityLevel.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            JsonObject answer = new JsonObject();
            answer.addProperty("securityLevel", call.me.info.bindTelePhone.isEmpty() ? 0 : 1);
            return answer;
        });

        // -- Zhima certification: initialize gives the user a biz number; once the Zhima service
        // (OpenApi) has it passed, query certifies the user
        api.route("/user/zmxy/initialize.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            String bizNo = "zm" + call.me.id() + "x" + store.digits(12);
            store.zmCerts.put(call.me.id(), bizNo);
            JsonObject answer = new JsonObject();
            answer.addProperty("merchantid", config(store).get("zhimaMerchantId").getAsString());
            answer.addProperty("biz_no", bizNo);
            return answer;
        });
        api.route("/user/zmxy/query.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            if (store.zmCertPassed.contains(store.zmCerts.get(call.me.id()))) {
                call.me.info.realNameAuthState = 1;
                call.me.info.identityAuthState = 1;
                call.me.info.liveAuthState = 1;
            }
            return call.me.info.realNameAuthState == 1 ? null : fail(-1);
        });

        // -- config, update, domains, titles, power roles
        api.route("/api/client/getConfig.htm", call -> {
            JsonObject answer = new JsonObject();
            answer.add("configure", config(store).get("configure"));
            return answer;
        });
        api.route("/user/cfg/getCfgInfo.htm", call -> config(store).get("cfgInfo"));
        api.route("/api/client/getUpdateInfo.htm", call -> update(api, store, call));
        api.route("/user/cfg/getLegalDomain.htm", call -> {
            JsonArray domains = new JsonArray();
            domains.add(new URI(store.apiBase).getHost());
            JsonObject answer = new JsonObject();
            answer.add("domains", domains);
            return answer;
        });
        api.route("/user/cfg/getConfigTitles.htm", call -> config(store).get("titles"));
        api.route("/api/live/configUserTitle.htm", call -> {
            JsonObject answer = new JsonObject();
            answer.add("config", config(store).get("userTitles"));
            return answer;
        });
        api.route("/user/cfg/getCofigPowerRole.htm", call -> config(store).get("powerRole"));

        // -- the web pages the app opens (seed "pages": the terms, About's pages, help, ...), each its title and lines
        for (String path : store.seed.getAsJsonObject("pages").keySet()) {
            api.route(path, call -> {
                JsonObject page = store.seed.getAsJsonObject("pages").getAsJsonObject(call.path);
                String title = page.get("title").getAsString();
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                        .append("</title></head><body><h1>").append(title).append("</h1>");
                for (JsonElement line : page.getAsJsonArray("lines")) html.append("<p>").append(line.getAsString()).append("</p>");
                call.contentType = "text/html; charset=utf-8";
                return html.append("</body></html>").toString();
            });
        }

        // -- GPS, push id, location
        api.route("/user/gps/reportGps.htm", call -> {
            if (call.me != null) {
                JsonObject settings = store.settings.computeIfAbsent(call.me.id(), id -> new JsonObject());
                for (String key : new String[]{"gpsx", "gpsy", "gpsMode"}) settings.addProperty(key, call.param(key, ""));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("micUPstate", 1);
            answer.addProperty("authenBeforLvieStatus", false);
            return answer;
        });
        api.route("/user/push/updatePushCid.htm", call -> {
            if (call.me == null) return fail(TOKEN_EXPIRED);
            call.me.pushCid = call.param("pushCid", "");
            return null;
        });
        api.route("/api/live/latlon.htm", call -> {
            double lat = Double.parseDouble(call.param("lat", "0")), lon = Double.parseDouble(call.param("lon", "0"));
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement element : config(store).getAsJsonArray("cities")) {
                JsonObject city = element.getAsJsonObject();
                double dLat = city.get("lat").getAsDouble() - lat, dLon = city.get("lon").getAsDouble() - lon;
                if (dLat * dLat + dLon * dLon < best) {
                    best = dLat * dLat + dLon * dLon;
                    nearest = city;
                }
            }
            JsonObject location = new JsonObject();
            for (String key : new String[]{"country", "province", "city"}) location.add(key, nearest.get(key));
            JsonObject answer = new JsonObject();
            answer.add("location", location);
            return answer;
        });

        // -- uploads: avatar, space cover, WeChat avatar, and the file node of posts
        for (String path : new String[]{"/vvlive/uploadHeadPhoto", "/vvlive/uploadCover", "/vvlive/uploadMicroMsg"}) {
            api.route(path, call -> {
                String url = keep(api, store, call);
                if (url == null) return fail(PARAM_ERROR);
                PostHeadPicRsp rsp = new PostHeadPicRsp();
                rsp.org_img_uri = rsp.big_img_uri = rsp.medium_img_uri = rsp.small_img_uri = rsp.tiny_img_uri = rsp.source_img_uri = url;
                return rsp;
            });
        }
        api.route("/api/up_file/get.htm", call -> {
            JsonObject info = new JsonObject();
            info.addProperty("upFileNode", api.base() + "/upload/file");
            info.addProperty("sourceFileUri", store.uploads.getOrDefault(call.param("md5", ""), ""));
            JsonObject answer = new JsonObject();
            answer.add("info", info);
            return answer;
        });
        api.route("/upload/file", call -> {
            String url = keep(api, store, call);
            if (url == null) return fail(PARAM_ERROR);
            JsonObject answer = new JsonObject();
            answer.addProperty("org_img_uri", url);
            return answer;
        });
    }

    /** An answer with only a result code. */
    static JsonObject fail(int result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        return answer;
    }

    /** The seed's "config" object. */
    static JsonObject config(Store store) {
        return store.seed.getAsJsonObject("config");
    }

    /** Gives the number a new random 4-digit code (printed, as an SMS would bring it); false for a number that is no phone number. */
    private static boolean issueCode(Store store, String phone) {
        if (!phone.matches("\\d{6,15}")) return false;
        String code = store.digits(4);
        store.smsCodes.put(phone, code);
        System.out.println("api stand-in: SMS code for " + phone + ": " + code);
        return true;
    }

    /** True, and the code is used up, when it is the one last issued for the number. */
    private static boolean takeCode(Store store, String phone, String code) {
        if (code.isEmpty() || !code.equals(store.smsCodes.get(phone))) return false;
        store.smsCodes.remove(phone);
        return true;
    }

    /**
     * Binds the phone to the calling user when the code is right and no one else has the number;
     * null then, else the refusal (taken is the code for a number of another user).
     */
    private static Object bindRefusal(Store store, Call call, String phone, String code, int taken) {
        if (call.me == null) return fail(TOKEN_EXPIRED);
        Store.User owner = store.userByPhone(phone);
        if (owner != null && owner != call.me) return fail(taken);
        if (!takeCode(store, phone, code)) return fail(CODE_ERROR);
        call.me.phone = phone;
        call.me.info.phoneNumState = 1;
        call.me.info.bindTelePhone = phone;
        return null;
    }

    private static Token token(Store.User user, String tokenId, Call call) {
        Token token = new Token();
        token.userId = user.id();
        token.tokenId = tokenId;
        token.deviceId = call.param("devId", "");
        token.platForm = call.header("X-PLATFORM");
        token.clientIpAddr = call.exchange.getRemoteAddress().getAddress().getHostAddress();
        token.refreshTime = System.currentTimeMillis();
        return token;
    }

    /**
     * The seed's update (config.update) as the configure: its version, notes, force flag and the
     * URL and MD5 of its APK under files/. The app compares the version with its own, so an update
     * at the app's version is "no update". No configure when the seed names no update.
     */
    private static Object update(ApiServer api, Store store, Call call) throws Exception {
        JsonObject asked = new JsonParser().parse(call.param("parameter", "{}")).getAsJsonObject();
        JsonObject update = config(store).getAsJsonObject("update");
        if (update == null || !update.has("apk")) return null;
        String apk = update.get("apk").getAsString();
        byte[] file = api.files.containsKey(apk) ? api.files.get(apk) : Store.readResource("files/" + apk);
        JsonObject configure = new JsonObject();
        configure.add("updateChannelID", asked.get("channelID"));
        configure.add("updateVersion", update.get("updateVersion"));
        configure.add("updateInfo", update.get("updateInfo"));
        configure.addProperty("updateUrl", api.base() + "/files/" + apk);
        configure.addProperty("updateFileSign", md5(file));
        configure.add("forceUpdate", update.get("forceUpdate"));
        JsonObject answer = new JsonObject();
        answer.add("configure", configure);
        return answer;
    }

    /** Stores the request's file under its MD5 (with the extension of its name) and gives its URL; null when none came. */
    private static String keep(ApiServer api, Store store, Call call) throws Exception {
        byte[] file = call.files.get("file");
        if (file == null) return null;
        String md5 = md5(file);
        String name = call.fileNames.get("file");
        String url = api.putFile(md5 + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""), file);
        store.uploads.put(md5, url);
        return url;
    }

    static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
