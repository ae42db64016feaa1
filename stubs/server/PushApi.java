// Stand-in for the push service (Getui) and the crash-report server, not app code: routes on the
// API stand-in. The push SDK stand-in (the igexin.push.server setting) registers a device for its
// client id and pulls the messages queued for that id. Messages are queued when their event
// happens in the store, in the payload form the app's PushIntentService parses: a followed anchor
// goes live (type 5), a comment on the user's post (8) or a reply to his comment (9), a new post
// of someone he follows (7), a newer app version (6, a link to the download page). The crash-dump
// upload (vvlive.bugreport.server) keeps each uploaded file with the API's files.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PushApi {
    private PushApi() {
    }

    public static void register(ApiServer api, Store store) {
        api.route("/getui/register", call -> {
            String clientId = hash(call.param("appid", "") + "/" + call.param("device", ""));
            store.pushQueues.computeIfAbsent(clientId, id -> new ArrayList<>());
            JsonObject answer = new JsonObject();
            answer.addProperty("clientId", clientId);
            return answer;
        });
        api.route("/getui/pull", call -> {
            List<String> queued = store.pushQueues.getOrDefault(call.param("cid", ""), new ArrayList<>());
            JsonArray messages = new JsonArray();
            for (String payload : queued) {
                JsonObject message = new JsonObject();
                message.addProperty("taskId", "task" + store.newId());
                message.addProperty("messageId", "msg" + store.newId());
                message.addProperty("payload", payload);
                messages.add(message);
            }
            queued.clear();
            JsonObject answer = new JsonObject();
            answer.add("messages", messages);
            return answer;
        });
        api.route("/report/fileUpload.htm", call -> {
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                api.putFile("bugreport-" + call.fileNames.get(file.getKey()), file.getValue());
            }
            return "";
        });

        store.listeners.add((event, args) -> {
            switch (event) {
                case "live.started": {
                    Store.Live live = (Store.Live) args[0];
                    Store.User anchor = store.user(live.info.userID);
                    JsonObject content = new JsonObject();
                    content.addProperty("liveID", live.info.liveID);
                    content.addProperty("position", live.info.position == null ? "" : live.info.position);
                    content.addProperty("streamUrl", live.info.streamUrl == null ? "" : live.info.streamUrl);
                    content.addProperty("userIDExt", anchor.info.userIDExt);
                    String text = anchor.info.nickName + " is live" + (live.info.position == null || live.info.position.isEmpty() ? "" : " at " + live.info.position);
                    for (Store.User follower : followers(store, anchor)) {
                        queue(store, follower, payload(5, anchor, follower, content, text));
                    }
                    break;
                }
                case "post.published": {
                    JsonObject post = fields(args[0]);
                    Store.User author = store.user(post.get("userId").getAsLong());
                    JsonObject content = new JsonObject();
                    content.addProperty("cntId", post.get("id").getAsString());
                    content.addProperty("desc", text(post, "text"));
                    for (Store.User follower : followers(store, author)) {
                        queue(store, follower, payload(7, author, follower, content, null));
                    }
                    break;
                }
                case "comment.published": {
                    JsonObject post = fields(args[0]);
                    JsonObject comment = fields(args[1]);
                    Store.User author = (Store.User) args[2];
                    Store.User repliedTo = (Store.User) args[3];
                    Store.User commenter = store.user(comment.get("commentUserId").getAsLong());
                    JsonObject content = new JsonObject();
                    content.addProperty("cntId", post.get("id").getAsString());
                    content.addProperty("desc", text(comment, "comment"));
                    content.addProperty("cmtId", comment.get("id").getAsString());
                    content.addProperty("comment", text(comment, "comment"));
                    if (author != commenter) queue(store, author, payload(8, commenter, author, content, null));
                    if (repliedTo != null && repliedTo != commenter && repliedTo != author) {
                        queue(store, repliedTo, payload(9, commenter, repliedTo, content, null));
                    }
                    break;
                }
                case "version": {
                    JsonObject content = new JsonObject();
                    content.addProperty("url", store.apiBase + "/wx/m/down/index.html");
                    content.addProperty("desc", "Version " + args[0] + " is out");
                    JsonObject payload = new JsonObject();
                    payload.addProperty("type", 6);
                    payload.add("content", content);
                    for (List<String> queue : store.pushQueues.values()) queue.add(Store.GSON.toJson(payload));
                    break;
                }
                default:
                    break;
            }
        });
    }

    private static List<Store.User> followers(Store store, Store.User followed) {
        List<Store.User> followers = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (user != followed && user.follows.contains(followed.id())) followers.add(user);
        }
        return followers;
    }

    /** A push as the push server sends it: type, sender and receiver, sender's name, content and an optional text (URL-encoded, as the app decodes it). */
    private static String payload(int type, Store.User from, Store.User to, JsonObject content, String text) {
        JsonObject payload = new JsonObject();
        payload.addProperty("type", type);
        payload.addProperty("srcuid", from.id());
        payload.addProperty("dstuid", to.id());
        payload.addProperty("srcName", from.info.nickName);
        payload.addProperty("mid", System.currentTimeMillis());
        if (text != null) payload.addProperty("text", URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20"));
        payload.add("content", content);
        return Store.GSON.toJson(payload);
    }

    /** Queues the push for the user's device, when he has one. */
    private static void queue(Store store, Store.User to, String payload) {
        if (to.pushCid != null && !to.pushCid.isEmpty()) {
            store.pushQueues.computeIfAbsent(to.pushCid, id -> new ArrayList<>()).add(payload);
        }
    }

    /** A post or comment as the app reads it (its rsp fields), whether the event carries it bare or in an "info" wrapper. */
    private static JsonObject fields(Object item) {
        JsonObject json = Store.GSON.toJsonTree(item).getAsJsonObject();
        return json.has("info") && json.get("info").isJsonObject() ? json.getAsJsonObject("info") : json;
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < 16; i++) out.append(String.format("%02x", digest[i]));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
