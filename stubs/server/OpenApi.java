// Stand-in for the sign-in platforms' web APIs, not app code: routes on the API stand-in that
// answer as WeChat's (api.weixin.qq.com), QQ's (graph.qq.com) and Weibo's (api.weibo.com) web APIs
// would, in the form the app and the SDK stand-ins parse, and the Zhima certification service.
// The app's settings weixin.api.server, qq.api.server, weibo.api.server and zmcert.server point
// here. Every answer is computed from what is sent: the sign-in stand-ins hand out codes and
// tokens that carry the user's open id (open id, ".", rest), so the token, the open id behind it
// and the profile (nickname, gender and a picture made from the open id) follow from them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import javax.imageio.ImageIO;

public final class OpenApi {
    private OpenApi() {
    }

    public static void register(ApiServer api, Store store) {
        // WeChat: the code from the sign-in, for a token; the token, for the profile.
        api.route("/sns/oauth2/access_token", call -> {
            String openId = owner(call.param("code"));
            if (openId == null) return platformError(call, "errcode", 40029, "invalid code");
            JsonObject token = new JsonObject();
            token.addProperty("access_token", openId + "." + hash("weixin-token:" + call.param("code"), 12));
            token.addProperty("expires_in", 7200);
            token.addProperty("refresh_token", openId + "." + hash("weixin-refresh:" + call.param("code"), 12));
            token.addProperty("openid", openId);
            token.addProperty("scope", "snsapi_userinfo");
            token.addProperty("unionid", unionId(openId));
            return json(call, token);
        });
        api.route("/sns/userinfo", call -> {
            String openId = call.param("openid", "");
            if (!openId.equals(owner(call.param("access_token")))) return platformError(call, "errcode", 40001, "invalid credential");
            JsonObject user = new JsonObject();
            user.addProperty("openid", openId);
            user.addProperty("nickname", nickName("WeChat", openId));
            user.addProperty("sex", male(openId) ? 1 : 2);
            user.addProperty("province", "");
            user.addProperty("city", "");
            user.addProperty("country", "");
            user.addProperty("headimgurl", picture(api, openId));
            user.add("privilege", new JsonArray());
            user.addProperty("unionid", unionId(openId));
            return json(call, user);
        });

        // QQ: the open id behind a token (JSONP, as QQ answers it); the profile.
        api.route("/oauth2.0/me", call -> {
            String openId = owner(call.param("access_token"));
            call.contentType = "text/plain; charset=utf-8";
            JsonObject me = new JsonObject();
            if (openId == null) {
                me.addProperty("error", 100016);
                me.addProperty("error_description", "access token check failed");
            } else {
                me.addProperty("openid", openId);
                if ("1".equals(call.param("unionid"))) me.addProperty("unionid", unionId(openId));
            }
            return "callback( " + Store.GSON.toJson(me) + " );\n";
        });
        api.route("/user/get_user_info", call -> {
            String openId = call.param("openid", "");
            if (!openId.equals(owner(call.param("access_token")))) return platformError(call, "ret", 100016, "access token check failed");
            JsonObject user = new JsonObject();
            user.addProperty("ret", 0);
            user.addProperty("msg", "");
            user.addProperty("is_lost", 0);
            user.addProperty("nickname", nickName("QQ", openId));
            user.addProperty("gender", male(openId) ? "男" : "女");
            user.addProperty("province", "");
            user.addProperty("city", "");
            String picture = picture(api, openId);
            for (String key : new String[]{"figureurl", "figureurl_1", "figureurl_2", "figureurl_qq_1", "figureurl_qq_2"}) {
                user.addProperty(key, picture);
            }
            for (String key : new String[]{"is_yellow_vip", "vip", "yellow_vip_level", "level", "is_yellow_year_vip"}) {
                user.addProperty(key, "0");
            }
            return json(call, user);
        });

        // Weibo: the profile of a uid, for its token.
        api.route("/2/users/show.json", call -> {
            String uid = call.param("uid", "");
            if (!uid.equals(owner(call.param("access_token")))) return platformError(call, "error_code", 21332, "invalid_access_token");
            JsonObject user = new JsonObject();
            user.addProperty("id", Long.parseLong(uid));
            user.addProperty("idstr", uid);
            user.addProperty("screen_name", nickName("Weibo", uid));
            user.addProperty("name", nickName("Weibo", uid));
            user.addProperty("gender", male(uid) ? "m" : "f");
            String picture = picture(api, uid);
            user.addProperty("profile_image_url", picture);
            user.addProperty("avatar_large", picture);
            user.addProperty("avatar_hd", picture);
            return json(call, user);
        });

        // Zhima: the certification of a biz number passed (the SDK stand-in tells it so).
        api.route("/zmcert/certify", call -> {
            String bizNo = call.param("biz_no", "");
            if (bizNo.isEmpty()) {
                call.status = 400;
                return "";
            }
            store.zmCertPassed.add(bizNo);
            return "";
        });
    }

    /** The open id (or uid) a code or token of the sign-in stand-ins carries, or null. */
    private static String owner(String codeOrToken) {
        int dot = codeOrToken == null ? -1 : codeOrToken.indexOf('.');
        return dot > 0 ? codeOrToken.substring(0, dot) : null;
    }

    private static String unionId(String openId) {
        return "u" + hash("union:" + openId, 14);
    }

    private static String nickName(String platform, String openId) {
        return platform + "-" + hash("name:" + openId, 2);
    }

    private static boolean male(String openId) {
        return new BigInteger(1, digest("gender:" + openId)).testBit(0);
    }

    /** The URL of the user's picture: a square in a colour of his own, made once and kept with the API's files. */
    private static String picture(ApiServer api, String openId) throws Exception {
        String name = "openapi-" + openId + ".png";
        if (api.files.containsKey(name)) return api.base() + "/files/" + name;
        byte[] rgb = digest("picture:" + openId);
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D canvas = image.createGraphics();
        canvas.setColor(new Color(rgb[0] & 0xff, rgb[1] & 0xff, rgb[2] & 0xff));
        canvas.fillRect(0, 0, 96, 96);
        canvas.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return api.putFile(name, png.toByteArray());
    }

    /** A JSON answer as the platform sends it (with no result field of the app's API added). */
    private static String json(Call call, JsonObject answer) {
        call.contentType = "application/json; charset=utf-8";
        return Store.GSON.toJson(answer);
    }

    private static String platformError(Call call, String codeKey, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty(codeKey, code);
        error.addProperty(codeKey.equals("ret") ? "msg" : codeKey.equals("errcode") ? "errmsg" : "error", message);
        return json(call, error);
    }

    private static String hash(String text, int bytes) {
        byte[] digest = digest(text);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bytes; i++) out.append(String.format("%02x", digest[i]));
        return out.toString();
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
