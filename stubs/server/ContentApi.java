// Stand-in for the app's backend, not app code: the HTTP API's content group. Posts (publish,
// detail, a user's posts, a topic's posts, the follow feed, delete, "not interested"), likes,
// forwards (in the app: a new post; outside: a counted share), comments and replies, the messages
// a user gets when someone comments on, replies to, likes or forwards his post (kept per user,
// acked by id), the discovery lists (the posts, with each topic as an album), the topic tags, the
// video zone (/vp: seed "videoCategories" and "articles", each article a post that keeps its likes
// and comments) and short ids of shared links (answered at /wx/s/). Lists are newest first and
// paged by the createTime cursor of their last row (0 = from the newest). Every answer is
// computed from the request and the shared Store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vv51.vvlive.master.proto.rsp.GetTopicInfoListRsp;
import com.vv51.vvlive.master.proto.rsp.UserComment;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.UserMsg;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentApi {
    /** A post as the backend keeps it: its row (counts and the viewer's fields are filled in when answered), topics, @-users, likes (user id -> time), comments (oldest first) and outside shares. */
    public static final class Post {
        public UserContent content;
        public final List<String> topics = new ArrayList<>();
        public final List<Long> atUsers = new ArrayList<>();
        public final Map<Long, Long> likes = new LinkedHashMap<>();
        public final List<UserComment> comments = new ArrayList<>();
        public long shares;
        /** The video-zone article this post carries (seed "articles"), or null; article posts stay out of the feeds. */
        public JsonObject article;
    }

    /** A message to a user about his post: its row, the comment it tells of (or null), and whether the app acked it. */
    public static final class Message {
        public UserMsg msg;
        public String commentId;
        public boolean acked;
    }

    /** UserMsg types: a comment on the user's post, a reply to his comment, a like, a forward. */
    static final short COMMENT = 1, REPLY = 2, LIKE = 3, FORWARD = 4;
    private static final Pattern TOPIC = Pattern.compile("#([^#]+)#");
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    private final ApiServer api;
    private final Store store;
    private long lastTime;

    private ContentApi(ApiServer api, Store store) {
        this.api = api;
        this.store = store;
    }

    static void register(ApiServer api, Store store) {
        ContentApi content = new ContentApi(api, store);
        content.seed();
        content.routes();
    }

    private void routes() {
        // -- posts
        api.route("/user/content/publish.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            List<String> pictures = strings(call.param("pictures", ""));
            String videoUrl = call.param("videoUrl", "");
            short type = (short) call.number("type", pictures.isEmpty() ? 1 : 3);
            if (type == 3 ? pictures.isEmpty() : videoUrl.isEmpty()) return AccountApi.fail(AccountApi.PARAM_ERROR);
            Post post = newPost(call.me, type, call.param("text", ""));
            UserContent content = post.content;
            content.pictures = pictures;
            content.videoUrl = videoUrl;
            content.coverUrl = call.param("coverUrl", "");
            content.position = call.param("position", "");
            content.viewType = (short) call.number("viewType", 1);
            content.videoPlayTime = call.number("videoPlayTime", 0);
            content.width = (int) call.number("width", 0);
            content.height = (int) call.number("height", 0);
            long liveId = call.number("liveId", 0);
            Store.User liveUser = store.user(call.number("liveUserId", 0));
            if (liveId != 0 && liveUser != null) {
                JsonObject live = new JsonObject();
                live.addProperty("liveId", liveId);
                live.addProperty("userId", liveUser.id());
                live.add("userSimpleInfo", Store.GSON.toJsonTree(store.simpleInfo(liveUser)));
                content.liveInfo = Store.GSON.fromJson(live, com.vv51.vvlive.master.proto.rsp.UserContentLiveInfo.class);
            }
            post.atUsers.addAll(ids(call.param("atUserIds", "")));
            addTopics(post);
            store.publish("post.published", content);
            JsonObject answer = new JsonObject();
            answer.add("userContent", view(post, call.me));
            answer.addProperty("sensitiveState", 0);
            return answer;
        });
        api.route("/user/content/info.htm", call -> {
            Post post = store.posts.get(call.param("contentId", ""));
            if (post == null || !readable(post, call.me)) return AccountApi.fail(AccountApi.PARAM_ERROR);
            post.content.browseCount++;
            JsonObject answer = new JsonObject();
            answer.add("userContent", view(post, call.me));
            answer.add("userLikes", likes(post, Long.MAX_VALUE, Integer.MAX_VALUE));
            return answer;
        });
        api.route("/user/content/getContentListByUserId.htm", call -> {
            long userId = call.number("userId", 0);
            boolean videos = call.number("type", 0) == 1;
            return contents(call, post -> post.content.userId == userId && (!videos || isVideo(post.content.type)));
        });
        api.route("/user/content/getContentList.htm", call -> contents(call, post -> call.me != null
                && (post.content.userId == call.me.id() || call.me.follows.contains(post.content.userId))));
        api.route("/user/content/getContentListByTopic.htm", call -> {
            String topic = call.param("topic", "").replaceAll("^#+|#+$", "");
            return contents(call, post -> post.topics.contains(topic) && interesting(post, call.me));
        });
        api.route("/user/content/del.htm", call -> {
            Post post = store.posts.get(call.param("contentId", ""));
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            if (post == null || post.content.userId != call.me.id()) return AccountApi.fail(AccountApi.PARAM_ERROR);
            post.content.delState = 1;
            return null;
        });
        api.route("/user/content/setInterestState.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            long poster = call.number("userId", 0);
            if (store.user(poster) == null) return AccountApi.fail(AccountApi.PARAM_ERROR);
            store.interests.computeIfAbsent(call.me.id(), id -> new LinkedHashMap<>())
                    .put(poster, new long[]{call.number("interestState", 0), now()});
            return null;
        });
        api.route("/user/content/getNotViewUpUserIdList.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            long since = call.number("ts", 0);
            JsonArray notView = new JsonArray();
            JsonArray view = new JsonArray();
            for (Map.Entry<Long, long[]> entry : store.interests.getOrDefault(call.me.id(), new LinkedHashMap<>()).entrySet()) {
                if (entry.getValue()[1] > since) (entry.getValue()[0] == 0 ? notView : view).add(entry.getKey());
            }
            JsonObject answer = new JsonObject();
            answer.add("notViewAddList", notView);
            answer.add("viewAddList", view);
            answer.addProperty("ts", now());
            return answer;
        });

        // -- likes and forwards
        api.route("/user/content/like.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            Post post = store.posts.get(call.param("contentId", ""));
            if (post == null || post.content.delState == 1 || !readable(post, call.me)) return AccountApi.fail(AccountApi.PARAM_ERROR);
            if (!post.likes.containsKey(call.me.id())) {
                post.likes.put(call.me.id(), now());
                tell(post.content.userId, LIKE, call.me, post, null);
            }
            JsonObject answer = new JsonObject();
            answer.add("userLike", userAct(call.me.id(), post.likes.get(call.me.id())));
            return answer;
        });
        api.route("/user/content/delLike.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            Post post = store.posts.get(call.param("contentId", ""));
            if (post == null) return AccountApi.fail(AccountApi.PARAM_ERROR);
            post.likes.remove(call.me.id());
            return null;
        });
        api.route("/user/content/getLikeList.htm", call -> {
            Post post = store.posts.get(call.param("contentId", ""));
            if (post == null) return AccountApi.fail(AccountApi.PARAM_ERROR);
            JsonObject answer = new JsonObject();
            answer.addProperty("likeCount", post.likes.size());
            answer.add("userLikes", likes(post, cursor(call), (int) call.number("viewNumber", 30)));
            return answer;
        });
        api.route("/user/content/fowardList.htm", call -> {
            Post post = store.posts.get(call.param("contentId", ""));
            if (post == null) return AccountApi.fail(AccountApi.PARAM_ERROR);
            long cursor = cursor(call);
            JsonArray rows = new JsonArray();
            for (Post forward : forwards(post)) {
                if (forward.content.createTime < cursor && rows.size() < call.number("viewNumber", 30)) {
                    rows.add(userAct(forward.content.userId, forward.content.createTime));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("forwardCount", forwardCount(post));
            answer.add("userFowards", rows);
            return answer;
        });
        api.route("/user/content/foward.htm", call -> {
            Post source = store.posts.get(call.param("contentId", ""));
            if (source == null) return AccountApi.fail(AccountApi.PARAM_ERROR);
            if (!"vv".equals(call.param("channel", ""))) {
                source.shares++;
                return null;
            }
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            String rootId = source.content.forwardContentId.isEmpty() ? source.content.id : source.content.forwardContentId;
            Post root = store.posts.getOrDefault(rootId, source);
            short error = root.content.delState == 1 ? 3 : !readable(root, call.me) ? (short) 2 : 0;
            for (Post forward : forwards(root)) {
                if (forward.content.userId == call.me.id()) error = 1;
            }
            if (error != 0) {
                JsonObject answer = AccountApi.fail(AccountApi.PARAM_ERROR);
                answer.addProperty("forwardErrorType", error);
                return answer;
            }
            Post post = newPost(call.me, root.content.type, call.param("fowardText", ""));
            UserContent from = root.content;
            UserContent content = post.content;
            content.forwardContentId = from.id;
            content.pictures = new ArrayList<>(from.pictures);
            content.coverUrl = call.param("coverUrl", from.coverUrl);
            content.videoUrl = call.param("videoUrl", from.videoUrl);
            content.videoPlayTime = call.number("videoPlayTime", from.videoPlayTime);
            content.width = from.width;
            content.height = from.height;
            content.liveInfo = from.liveInfo;
            content.articleIdExt = from.articleIdExt;
            content.sectionIdExt = call.param("sectionIdExt", from.sectionIdExt);
            content.sectionWatchCount = call.number("sectionWatchCount", 0);
            content.position = call.param("position", "");
            post.atUsers.addAll(ids(call.param("atUserIds", "")));
            addTopics(post);
            tell(from.userId, FORWARD, call.me, root, null);
            store.publish("post.published", content);
            JsonObject answer = new JsonObject();
            answer.add("userContent", view(post, call.me));
            answer.addProperty("forwardErrorType", 0);
            answer.add("userForward", userAct(call.me.id(), content.createTime));
            return answer;
        });

        // -- comments
        api.route("/user/comment/getCommentList.htm", call -> {
            Post post = store.posts.get(call.param("contentId", ""));
            if (post == null) return AccountApi.fail(AccountApi.PARAM_ERROR);
            JsonObject answer = new JsonObject();
            answer.add("userComments", comments(post, cursor(call), (int) call.number("viewNumber", 20)));
            return answer;
        });
        api.route("/user/comment/publish.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            Post post = store.posts.get(call.param("contentId", ""));
            String text = call.param("comment", "");
            if (post == null || post.content.delState == 1 || !readable(post, call.me) || text.isEmpty()) {
                return AccountApi.fail(AccountApi.PARAM_ERROR);
            }
            UserComment parent = comment(post, call.param("parentCommentId", ""));
            Store.User author = store.user(post.content.userId);
            Store.User repliedTo = parent == null ? null : store.user(parent.getCommentUserId());
            JsonObject json = new JsonObject();
            json.addProperty("id", String.valueOf(store.newId()));
            json.addProperty("contentId", post.content.id);
            json.addProperty("comment", text);
            json.addProperty("commentUserId", call.me.id());
            json.add("commentUserSimpleInfo", Store.GSON.toJsonTree(store.simpleInfo(call.me)));
            json.add("receiveCommentUserSimpleInfo", Store.GSON.toJsonTree(store.simpleInfo(repliedTo != null ? repliedTo : author)));
            json.add("atUserSimpleInfos", simpleInfos(ids(call.param("atUserIds", ""))));
            json.addProperty("parentCommentId", parent == null ? "" : parent.getId());
            json.addProperty("parentComment", parent == null ? "" : parent.getComment());
            json.addProperty("parentCommentDelState", 0);
            json.addProperty("createTime", now());
            UserComment comment = Store.GSON.fromJson(json, UserComment.class);
            post.comments.add(comment);
            tell(post.content.userId, COMMENT, call.me, post, comment);
            if (repliedTo != null && repliedTo.id() != post.content.userId) tell(repliedTo.id(), REPLY, call.me, post, comment);
            store.publish("comment.published", post.content, comment, author, repliedTo);
            JsonObject answer = new JsonObject();
            answer.addProperty("sensitiveState", 0);
            answer.add("userComment", json);
            return answer;
        });
        api.route("/user/comment/del.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            Post post = store.posts.get(call.param("contentId", ""));
            UserComment comment = post == null ? null : comment(post, call.param("commentId", ""));
            if (comment == null || (comment.getCommentUserId() != call.me.id() && post.content.userId != call.me.id())) {
                return AccountApi.fail(AccountApi.PARAM_ERROR);
            }
            post.comments.remove(comment);
            return null;
        });

        // -- the user's messages about his posts
        api.route("/user/content/getUnReadMsg.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            long cursor = cursor(call);
            List<UserMsg> rows = new ArrayList<>();
            for (Message message : unread(call.me)) {
                if (message.msg.getCreateTime() < cursor && rows.size() < call.number("viewNumber", 25)) rows.add(current(message));
            }
            JsonObject answer = new JsonObject();
            answer.add("userMsgs", Store.GSON.toJsonTree(rows));
            return answer;
        });
        api.route("/user/content/unReadMsgAck.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            List<String> ids = strings(call.param("ids", ""));
            for (Message message : store.userMsgs.getOrDefault(call.me.id(), new ArrayList<>())) {
                if (ids.contains(message.msg.getId())) message.acked = true;
            }
            return null;
        });
        api.route("/user/content/unReadMsgAckAll.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            for (Message message : unread(call.me)) message.acked = true;
            return null;
        });
        api.route("/user/content/unReadMsgDesc.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            List<Message> unread = unread(call.me);
            JsonObject answer = new JsonObject();
            answer.addProperty("unReadCount", unread.size());
            if (!unread.isEmpty()) answer.add("userSimpleInfo", simpleInfo(unread.get(0).msg.getUserId()));
            return answer;
        });
        api.route("/user/content/newState.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            long read = store.readNew.getOrDefault(call.me.id(), 0L);
            int state = 0;
            for (Post post : store.posts.values()) {
                if (listed(post, call.me) && call.me.follows.contains(post.content.userId) && post.content.createTime > read) state = 1;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("newContentState", state);
            return answer;
        });
        api.route("/user/content/readNew.htm", call -> {
            if (call.me == null) return AccountApi.fail(AccountApi.TOKEN_EXPIRED);
            store.readNew.put(call.me.id(), now());
            return null;
        });

        // -- discovery and topics
        api.route("/user/content/getMyDiscoveryList.htm", this::discovery);
        api.route("/user/content/getRecommendationList.htm", call -> {
            GetTopicInfoListRsp.TopicInfo topic = null;
            for (GetTopicInfoListRsp.TopicInfo each : store.topicInfos) {
                if (each.ID == call.number("id", 0)) topic = each;
            }
            if (topic == null) return AccountApi.fail(AccountApi.PARAM_ERROR);
            List<Post> posts = topicPosts(topic.content, call.me);
            long orderSeq = call.number("orderSeq", -1);
            boolean byTime = call.number("contentType", 0) == 1;
            JsonArray items = new JsonArray();
            for (int seq = 1; seq <= posts.size() && items.size() < call.number("viewNumber", 10); seq++) {
                UserContent content = posts.get(seq - 1).content;
                if (orderSeq != -1 && (byTime ? content.createTime >= orderSeq : seq <= orderSeq)) continue;
                JsonObject item = card(content);
                item.addProperty("seq", seq);
                item.addProperty("createTime", content.createTime);
                items.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("recommendationContent", album(topic, 0, call.me));
            answer.add("recommendationItemList", items);
            return answer;
        });
        api.route("/user/content/getTopicInfoList.htm", call -> {
            JsonObject answer = new JsonObject();
            answer.add("topicInfos", Store.GSON.toJsonTree(store.topicInfos));
            return answer;
        });

        // -- the video zone
        api.route("/vp/getCategory", call -> {
            JsonObject answer = new JsonObject();
            answer.add("info", store.seed.getAsJsonArray("videoCategories"));
            return answer;
        });
        api.route("/vp/getByCategoryId", call -> {
            JsonObject category = null;
            for (JsonElement each : store.seed.getAsJsonArray("videoCategories")) {
                if (each.getAsJsonObject().get("categoryId").getAsLong() == call.number("categoryId", 0)) category = each.getAsJsonObject();
            }
            if (category == null) return AccountApi.fail(AccountApi.PARAM_ERROR);
            long id = category.get("categoryId").getAsLong();
            JsonObject answer = articles(call, post -> post.article.get("categoryId").getAsLong() == id, Comparator.comparing(post -> -post.content.createTime));
            answer.addProperty("template", category.get("templateType").getAsInt());
            answer.addProperty("categoryType", category.get("categoryType").getAsShort());
            return answer;
        });
        api.route("/vp/getCenterList", call -> {
            long userId = call.number("userId", 0);
            Comparator<Post> order = call.number("orderType", 1) == 2
                    ? Comparator.comparing(post -> -post.content.browseCount) : Comparator.comparing(post -> -post.content.createTime);
            JsonObject answer = articles(call, post -> post.content.userId == userId, order);
            answer.addProperty("categoryType", 1);
            return answer;
        });
        api.route("/vp/getArticleOutline", call -> {
            Post post = article(call.param("articleIdExt", ""), "articleIdExt");
            if (post == null) return AccountApi.fail(AccountApi.PARAM_ERROR);
            post.content.browseCount++;
            JsonObject answer = new JsonObject();
            answer.add("info", articleInfo(post, call.me));
            return answer;
        });
        api.route("/vp/getSectionInfo", call -> {
            Post post = article(call.param("sectionIdExt", ""), "sectionIdExt");
            if (post == null) return AccountApi.fail(AccountApi.PARAM_ERROR);
            JsonObject article = articleInfo(post, call.me);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"contentId", "sectionIdExt", "userId", "userInfo", "mediaUrl", "mediaCover", "mediaPlayLength",
                    "readCount", "praiseCount", "commentCount", "userLikeState"}) {
                info.add(key, article.get(key));
            }
            info.add("mediaWidth", article.get("coverWidth"));
            info.add("mediaHeight", article.get("coverHeight"));
            JsonObject answer = new JsonObject();
            answer.add("info", info);
            return answer;
        });
        api.route("/vp/getArticleCount", call -> {
            long userId = call.number("userId", call.me == null ? 0 : call.me.id());
            int count = 0;
            for (Post post : store.posts.values()) {
                if (post.article != null && post.content.userId == userId) count++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", count);
            return answer;
        });
        for (Post post : store.posts.values()) {
            if (post.article != null) api.route("/vp/" + post.content.articleIdExt, call -> page(post.content.text, post.content.pictures));
        }

        // -- short ids of shared links, and the page each link shows
        api.route("/user/comm/createUrlDataId.htm", call -> {
            String data = call.param("urlData", "");
            if (data.isEmpty()) return AccountApi.fail(AccountApi.PARAM_ERROR);
            String id = Long.toString(store.newId(), 36) + store.digits(4);
            store.urlData.put(id, data);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", id);
            return answer;
        });
        api.route("/wx/s/", call -> {
            String data = store.urlData.get(call.param("shareID", ""));
            if (data == null) {
                call.status = 404;
                return "";
            }
            JsonObject shared = new JsonParser().parse(data).getAsJsonObject();
            List<String> pictures = new ArrayList<>();
            if (shared.has("imageUrl")) pictures.add(shared.get("imageUrl").getAsString());
            call.contentType = "text/html; charset=utf-8";
            return page("Screen recording", pictures).replace("</body>", shared.has("videoUrl")
                    ? "<video src=\"" + shared.get("videoUrl").getAsString() + "\" controls></video></body>" : "</body>");
        });
    }

    // -- the seed

    private void seed() {
        long start = System.currentTimeMillis();
        for (JsonElement element : store.seed.getAsJsonArray("topicInfos")) {
            store.topicInfos.add(Store.GSON.fromJson(element, GetTopicInfoListRsp.TopicInfo.class));
        }
        List<JsonObject> entries = new ArrayList<>();
        for (String key : new String[]{"posts", "articles"}) {
            for (JsonElement element : store.seed.getAsJsonArray(key)) entries.add(element.getAsJsonObject());
        }
        entries.sort(Comparator.comparing(entry -> -entry.get("minutesAgo").getAsLong()));
        for (JsonObject entry : entries) {
            boolean article = entry.has("articleIdExt");
            Post post = newPost(store.user(entry.get("userId").getAsLong()), article ? 7 : entry.get("type").getAsShort(),
                    entry.get(article ? "articleTitle" : "text").getAsString());
            UserContent content = post.content;
            content.createTime = start - entry.get("minutesAgo").getAsLong() * 60000;
            content.pictures = strings(array(entry, article ? "pics" : "pictures").toString());
            content.width = entry.has("width") ? entry.get("width").getAsInt() : 0;
            content.height = entry.has("height") ? entry.get("height").getAsInt() : 0;
            content.coverUrl = entry.has("coverUrl") ? entry.get("coverUrl").getAsString() : "";
            content.videoUrl = entry.has("videoUrl") ? entry.get("videoUrl").getAsString() : "";
            content.videoPlayTime = entry.has("videoPlayTime") ? entry.get("videoPlayTime").getAsLong() : 0L;
            if (article) {
                post.article = entry;
                content.articleIdExt = entry.get("articleIdExt").getAsString();
                content.coverUrl = entry.get("coverPic").getAsString();
            } else {
                addTopics(post);
            }
            for (JsonElement liker : array(entry, "likes")) post.likes.put(liker.getAsLong(), content.createTime + 60000 + post.likes.size());
            for (JsonElement element : array(entry, "comments")) {
                JsonObject seeded = element.getAsJsonObject();
                Store.User commenter = store.user(seeded.get("userId").getAsLong());
                JsonObject json = new JsonObject();
                json.addProperty("id", String.valueOf(store.newId()));
                json.addProperty("contentId", content.id);
                json.addProperty("comment", seeded.get("comment").getAsString());
                json.addProperty("commentUserId", commenter.id());
                json.add("commentUserSimpleInfo", Store.GSON.toJsonTree(store.simpleInfo(commenter)));
                json.add("receiveCommentUserSimpleInfo", Store.GSON.toJsonTree(store.simpleInfo(store.user(content.userId))));
                json.add("atUserSimpleInfos", new JsonArray());
                json.addProperty("parentCommentId", "");
                json.addProperty("parentComment", "");
                json.addProperty("parentCommentDelState", 0);
                json.addProperty("createTime", content.createTime + 120000 + post.comments.size());
                post.comments.add(Store.GSON.fromJson(json, UserComment.class));
            }
        }
    }

    private static JsonArray array(JsonObject entry, String key) {
        return entry.has(key) ? entry.getAsJsonArray(key) : new JsonArray();
    }

    // -- posts

    /** A new post of the user, kept in the store, with every field a row needs. */
    private Post newPost(Store.User author, short type, String text) {
        Post post = new Post();
        UserContent content = new UserContent();
        content.id = String.valueOf(store.newId());
        content.userId = author.id();
        content.type = type;
        content.text = text;
        content.pictures = new ArrayList<>();
        content.coverUrl = content.videoUrl = content.position = "";
        content.videoPlayTime = 0L;
        content.width = content.height = 0;
        content.createTime = now();
        content.browseCount = 0L;
        content.delState = 0;
        content.viewType = 1;
        content.authState = 0;
        content.forwardContentId = content.articleIdExt = content.sectionIdExt = "";
        content.sectionWatchCount = 0L;
        post.content = content;
        store.posts.put(content.id, post);
        return post;
    }

    /** The post's topics: the #topic# marks of its text (the app's topics list is those marks again); new ones join the topic tags. */
    private void addTopics(Post post) {
        Matcher matcher = TOPIC.matcher(post.content.text);
        while (matcher.find()) {
            String topic = matcher.group(1).trim();
            if (topic.isEmpty() || post.topics.contains(topic)) continue;
            post.topics.add(topic);
            boolean known = false;
            for (GetTopicInfoListRsp.TopicInfo info : store.topicInfos) known |= info.content.equals(topic);
            if (!known) {
                GetTopicInfoListRsp.TopicInfo info = new GetTopicInfoListRsp.TopicInfo();
                info.ID = store.topicInfos.size() + 1;
                info.content = topic;
                info.mobileUrl = info.pcUrl = "";
                store.topicInfos.add(info);
            }
        }
    }

    /** The post as the viewer sees it: his like, his relation to the author, the counts and faces as they are now. */
    private JsonObject view(Post post, Store.User viewer) {
        UserContent content = Store.GSON.fromJson(Store.GSON.toJson(post.content), UserContent.class);
        boolean mine = viewer != null && viewer.id() == content.userId;
        content.userType = 1; // a user's post; the app knows its own by the userId (type 2 hides More, and so Delete, once followed)
        content.followState = mine || (viewer != null && viewer.follows.contains(content.userId)) ? 1 : 0;
        content.userLikeState = (short) (viewer != null && post.likes.containsKey(viewer.id()) ? 1 : 0);
        content.likeCount = (long) post.likes.size();
        content.commentCount = (long) post.comments.size();
        content.forwardCount = forwardCount(post);
        content.userSimpleInfo = store.simpleInfo(store.user(content.userId));
        Post source = store.posts.get(content.forwardContentId);
        if (source != null) {
            content.forwardContentText = source.content.text;
            content.forwardContentViewState = (short) (source.content.delState == 0 && readable(source, viewer) ? 1 : 0);
            content.forwardContentUserSimpleInfo = store.simpleInfo(store.user(source.content.userId));
        } else {
            content.forwardContentText = "";
            content.forwardContentViewState = 1;
        }
        JsonObject json = Store.GSON.toJsonTree(content).getAsJsonObject();
        json.add("atUserSimpleInfos", simpleInfos(post.atUsers));
        json.add("comments", comments(post, Long.MAX_VALUE, 3));
        return json;
    }

    private long forwardCount(Post post) {
        return forwards(post).size() + post.shares;
    }

    /** The in-app forwards of the post that stand, newest first. */
    private List<Post> forwards(Post post) {
        List<Post> forwards = new ArrayList<>();
        for (Post each : store.posts.values()) {
            if (post.content.id.equals(each.content.forwardContentId) && each.content.delState == 0) forwards.add(0, each);
        }
        return forwards;
    }

    /** Whether the viewer may see the post: a public one, or his own. */
    private static boolean readable(Post post, Store.User viewer) {
        return post.content.viewType != 2 || (viewer != null && viewer.id() == post.content.userId);
    }

    /** Whether the post belongs in the viewer's lists: it stands, he may see it, and it is no video-zone article. */
    private static boolean listed(Post post, Store.User viewer) {
        return post.content.delState == 0 && post.article == null && readable(post, viewer);
    }

    /** Whether the viewer has not marked the post's author "not interested". */
    private boolean interesting(Post post, Store.User viewer) {
        long[] state = viewer == null ? null : store.interests.getOrDefault(viewer.id(), new LinkedHashMap<>()).get(post.content.userId);
        return state == null || state[0] != 0;
    }

    private static boolean isVideo(short type) {
        return type == 1 || type == 2 || type == 4 || type == 6;
    }

    /** A page of listed posts that match, newest first, older than the createTime cursor. */
    private JsonObject contents(Call call, Predicate<Post> matches) {
        long cursor = cursor(call);
        JsonArray rows = new JsonArray();
        for (Post post : newestFirst()) {
            if (rows.size() >= call.number("viewNumber", 25)) break;
            if (listed(post, call.me) && post.content.createTime < cursor && matches.test(post)) rows.add(view(post, call.me));
        }
        JsonObject answer = new JsonObject();
        answer.add("userContents", rows);
        return answer;
    }

    private List<Post> newestFirst() {
        List<Post> posts = new ArrayList<>(store.posts.values());
        posts.sort(Comparator.comparing(post -> -post.content.createTime));
        return posts;
    }

    /** The createTime cursor of a paged list: rows older than it; 0 (or none) = from the newest. */
    private static long cursor(Call call) {
        long cursor = call.number("createTime", 0);
        return cursor <= 0 ? Long.MAX_VALUE : cursor;
    }

    // -- likes, comments, messages

    private JsonArray likes(Post post, long cursor, int count) {
        List<Map.Entry<Long, Long>> likes = new ArrayList<>(post.likes.entrySet());
        likes.sort(Comparator.comparing(like -> -like.getValue()));
        JsonArray rows = new JsonArray();
        for (Map.Entry<Long, Long> like : likes) {
            if (like.getValue() < cursor && rows.size() < count) rows.add(userAct(like.getKey(), like.getValue()));
        }
        return rows;
    }

    /** A like or forward row: who, when, his face. */
    private JsonObject userAct(long userId, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("createTime", time);
        row.add("userSimpleInfo", simpleInfo(userId));
        return row;
    }

    /** The post's comments, newest first, older than the cursor; a reply tells whether its parent still stands. */
    private JsonArray comments(Post post, long cursor, int count) {
        JsonArray rows = new JsonArray();
        for (int i = post.comments.size() - 1; i >= 0 && rows.size() < count; i--) {
            UserComment comment = post.comments.get(i);
            if (comment.getCreateTime() >= cursor) continue;
            JsonObject row = Store.GSON.toJsonTree(comment).getAsJsonObject();
            boolean reply = !comment.getParentCommentId().isEmpty();
            row.addProperty("parentCommentDelState", reply && comment(post, comment.getParentCommentId()) == null ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    private static UserComment comment(Post post, String id) {
        for (UserComment comment : post.comments) {
            if (comment.getId().equals(id)) return comment;
        }
        return null;
    }

    /** Tells the user (unless he did it himself) that someone acted on his post. */
    private void tell(long to, short type, Store.User from, Post post, UserComment comment) {
        if (to == from.id()) return;
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(store.newId()));
        json.addProperty("type", type);
        json.addProperty("userId", from.id());
        json.addProperty("pushUserId", to);
        json.addProperty("contentId", post.content.id);
        json.addProperty("contentType", post.content.type);
        json.addProperty("contentPic", cover(post.content));
        json.addProperty("comment", comment == null ? "" : comment.getComment());
        json.addProperty("articleIdExt", post.content.articleIdExt);
        json.addProperty("forwardContentId", post.content.forwardContentId);
        json.addProperty("createTime", now());
        json.addProperty("updateTime", lastTime);
        Message message = new Message();
        message.msg = Store.GSON.fromJson(json, UserMsg.class);
        message.commentId = comment == null ? null : comment.getId();
        store.userMsgs.computeIfAbsent(to, id -> new ArrayList<>()).add(message);
    }

    /** The user's messages not yet acked, newest first. */
    private List<Message> unread(Store.User user) {
        List<Message> unread = new ArrayList<>();
        for (Message message : store.userMsgs.getOrDefault(user.id(), new ArrayList<>())) {
            if (!message.acked) unread.add(0, message);
        }
        return unread;
    }

    /** The message with its faces and its post's and comment's state as they are now. */
    private UserMsg current(Message message) {
        UserMsg msg = message.msg;
        Post post = store.posts.get(msg.getContentId());
        msg.setUserSimpleInfo(store.simpleInfo(store.user(msg.getUserId())));
        msg.setPushUserSimpleInfo(store.simpleInfo(store.user(msg.getPushUserId())));
        msg.setContentDelState((short) (post.content.delState == 1 ? 1 : 0));
        msg.setCommentDelState((short) (message.commentId != null && comment(post, message.commentId) == null ? 1 : 0));
        return msg;
    }

    // -- discovery

    /**
     * The discovery lists: normal rows are the listed posts (no forwards), numbered by their id;
     * type 1 (refresh) gives the newest (orderSeq -1) or those newer than orderSeq, type 2 (more)
     * those older than orderSeq, or than the param cursor when the app has no row to count from.
     * Each topic with posts is an album among them. param: the oldest row given so far.
     */
    private Object discovery(Call call) {
        long orderSeq = call.number("orderSeq", -1);
        boolean more = call.number("type", 1) == 2;
        long older = more ? (orderSeq > 0 ? orderSeq : call.number("param", Long.MAX_VALUE)) : Long.MAX_VALUE;
        long newer = !more && orderSeq > 0 ? orderSeq : 0;
        JsonArray normal = new JsonArray();
        long oldest = call.number("param", Long.MAX_VALUE);
        for (Post post : newestFirst()) {
            long id = Long.parseLong(post.content.id);
            if (normal.size() >= call.number("viewNumber", 10)) break;
            if (!listed(post, call.me) || !post.content.forwardContentId.isEmpty() || !interesting(post, call.me)) continue;
            if (id >= older || id <= newer) continue;
            JsonObject row = card(post.content);
            row.addProperty("id", id);
            row.addProperty("createTime", post.content.createTime);
            row.addProperty("contentType", 0);
            row.addProperty("browseCount", post.content.browseCount);
            normal.add(row);
            oldest = Math.min(oldest, id);
        }
        JsonArray albums = new JsonArray();
        if (!more) {
            for (GetTopicInfoListRsp.TopicInfo topic : store.topicInfos) {
                if (!topicPosts(topic.content, call.me).isEmpty()) albums.add(album(topic, 2 * albums.size() + 2, call.me));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("recommendationList", albums);
        answer.add("normalList", normal);
        answer.addProperty("param", oldest == Long.MAX_VALUE ? "" : String.valueOf(oldest));
        return answer;
    }

    private List<Post> topicPosts(String topic, Store.User viewer) {
        List<Post> posts = new ArrayList<>();
        for (Post post : newestFirst()) {
            if (listed(post, viewer) && post.topics.contains(topic) && interesting(post, viewer)) posts.add(post);
        }
        return posts;
    }

    /** A topic as a discovery album (content type 1, paged by time), shown at position, covered by its newest post. */
    private JsonObject album(GetTopicInfoListRsp.TopicInfo topic, int position, Store.User viewer) {
        List<Post> posts = topicPosts(topic.content, viewer);
        JsonObject album = posts.isEmpty() ? new JsonObject() : card(posts.get(0).content);
        album.addProperty("id", topic.ID);
        album.addProperty("title", topic.content);
        album.addProperty("subTitle", posts.size() + (posts.size() == 1 ? " post" : " posts"));
        album.addProperty("pageUrl", "");
        album.addProperty("coverUrl", posts.isEmpty() ? "" : cover(posts.get(0).content));
        album.addProperty("coverUrlPC", "");
        album.addProperty("contentType", 1);
        album.addProperty("browseCount", 0);
        album.addProperty("recommendationLabel", "Topic");
        album.addProperty("position", position);
        return album;
    }

    /** The fields of a post that discovery rows share. */
    private JsonObject card(UserContent content) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", content.userId);
        row.addProperty("userContentId", content.id);
        row.addProperty("userContentType", content.type);
        row.addProperty("userContentCreateTime", content.createTime);
        row.addProperty("userContentPictureUrl", content.pictures.isEmpty() ? "" : content.pictures.get(0));
        row.addProperty("userContentCoverUrl", cover(content));
        row.addProperty("userContentVideoUrl", content.videoUrl);
        row.addProperty("userContentVideoPlayTime", content.videoPlayTime);
        row.addProperty("userContentWidth", content.width);
        row.addProperty("userContentHeight", content.height);
        row.add("userSimpleInfo", simpleInfo(content.userId));
        return row;
    }

    private static String cover(UserContent content) {
        return !content.coverUrl.isEmpty() || content.pictures.isEmpty() ? content.coverUrl : content.pictures.get(0);
    }

    // -- the video zone

    private Post article(String id, String key) {
        for (Post post : store.posts.values()) {
            if (post.article != null && post.article.has(key) && post.article.get(key).getAsString().equals(id)) return post;
        }
        return null;
    }

    /** A page (1-based, rows long) of the articles that match, in the given order, with the zone's link prefixes. */
    private JsonObject articles(Call call, Predicate<Post> matches, Comparator<Post> order) {
        List<Post> found = new ArrayList<>();
        for (Post post : store.posts.values()) {
            if (post.article != null && post.content.delState == 0 && matches.test(post)) found.add(post);
        }
        found.sort(order);
        long rows = Math.max(1, call.number("rows", 25));
        long from = (Math.max(1, call.number("page", 1)) - 1) * rows;
        JsonArray info = new JsonArray();
        for (long i = from; i < found.size() && i < from + rows; i++) info.add(articleInfo(found.get((int) i), call.me));
        JsonObject answer = new JsonObject();
        answer.addProperty("articlePrefix", store.apiBase + "/vp/");
        answer.addProperty("videoPrefix", store.apiBase + "/vp/video_");
        answer.add("info", info);
        return answer;
    }

    /** The article as ArticleInfo reads it, its counts those of its post. */
    private JsonObject articleInfo(Post post, Store.User viewer) {
        JsonObject article = post.article;
        JsonArray pics = new JsonArray();
        for (String picture : post.content.pictures) {
            JsonObject pic = new JsonObject();
            pic.addProperty("picUrl", picture);
            pics.add(pic);
        }
        JsonObject info = new JsonObject();
        info.addProperty("contentId", post.content.id);
        info.addProperty("articleIdExt", post.content.articleIdExt);
        info.addProperty("sectionIdExt", article.has("sectionIdExt") ? article.get("sectionIdExt").getAsString() : "");
        info.addProperty("articleTitle", post.content.text);
        info.addProperty("userId", post.content.userId);
        info.add("userInfo", simpleInfo(post.content.userId));
        info.addProperty("coverPic", post.content.coverUrl);
        info.addProperty("coverWidth", article.get("coverWidth").getAsInt());
        info.addProperty("coverHeight", article.get("coverHeight").getAsInt());
        info.addProperty("mediaUrl", article.has("mediaUrl") ? article.get("mediaUrl").getAsString() : "");
        info.addProperty("mediaCover", post.content.coverUrl);
        info.addProperty("mediaPlayLength", article.has("mediaPlayLength") ? article.get("mediaPlayLength").getAsLong() : 0);
        info.add("pics", pics);
        info.addProperty("readCount", post.content.browseCount);
        info.addProperty("praiseCount", post.likes.size());
        info.addProperty("commentCount", post.comments.size());
        info.addProperty("shareCount", forwardCount(post));
        info.addProperty("userLikeState", viewer != null && post.likes.containsKey(viewer.id()) ? 1 : 0);
        info.addProperty("authStatus", 1);
        info.addProperty("state", 1);
        info.addProperty("showType", article.get("showType").getAsInt());
        info.addProperty("createTime", post.content.createTime);
        info.addProperty("picUrl", post.content.coverUrl);
        return info;
    }

    /** A plain web page with a title and pictures (an article's page, a shared link's page). */
    private static String page(String title, List<String> pictures) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1>");
        for (String picture : pictures) html.append("<img src=\"").append(picture).append("\">");
        return html.append("</body></html>").toString();
    }

    // -- small helpers

    /** A unique time in ms, later than every one given before (rows of one ms apart page apart). */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private JsonElement simpleInfo(long userId) {
        Store.User user = store.user(userId);
        return user == null ? new JsonObject() : Store.GSON.toJsonTree(store.simpleInfo(user));
    }

    private JsonArray simpleInfos(List<Long> ids) {
        JsonArray infos = new JsonArray();
        for (long id : ids) {
            if (store.user(id) != null) infos.add(simpleInfo(id));
        }
        return infos;
    }

    /** The user ids in a list as the app sends it ("[5, 7]", "5,7"). */
    private static List<Long> ids(String text) {
        List<Long> ids = new ArrayList<>();
        Matcher matcher = NUMBER.matcher(text);
        while (matcher.find()) ids.add(Long.parseLong(matcher.group()));
        return ids;
    }

    /** The strings of a JSON array (["a","b"]) or of a comma list. */
    private static List<String> strings(String text) {
        List<String> strings = new ArrayList<>();
        String trimmed = text.trim();
        if (trimmed.startsWith("[")) {
            for (JsonElement element : new JsonParser().parse(trimmed).getAsJsonArray()) strings.add(element.getAsString());
        } else {
            for (String part : trimmed.split(",")) {
                if (!part.trim().isEmpty()) strings.add(part.trim());
            }
        }
        return strings;
    }
}
