package com.vv51.vvlive;

import com.sun.net.httpserver.HttpServer;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.Token;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.master.user.UserSessionStore;
import com.vv51.vvlive.vvbase.b.SpectatorManager;
import com.vv51.vvlive.vvbase.StorageUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helper, not app code: a stand-in of the HTTP API on this machine (a JUnit rule). Before a
 * test it listens on a free port of 127.0.0.1 and points vvlive.api.server at it, which ConfMaster
 * reads when it is built on the first call to its getter; it also sets up the stats that each
 * request is reported to, as VVLiveApplication does. Each request is kept, decoded, as
 * "path?query body", and answers the JSON the test gave for it (see answer), or else 404.
 */
public class LocalApiServer extends ExternalResource {
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String previousApi;

    @Override
    protected void before() throws Exception {
        SpectatorManager.getInstance().init(RuntimeEnvironment.getApplication(),
                StorageUtils.getCachePathWithSuffix(RuntimeEnvironment.getApplication(), "/Cache/Statistics"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            String request = exchange.getRequestURI().getPath() + "?"
                    + exchange.getRequestURI().getRawQuery() + " " + body.toString("utf-8");
            try {
                request = URLDecoder.decode(request, "utf-8");
            } catch (IllegalArgumentException binary) {
                // a binary body (e.g. deflated files) is kept as it came
            }
            requests.add(request);
            String json = null;
            int matched = 0;
            for (Map.Entry<String, String> answer : answers.entrySet()) {
                if (request.startsWith(answer.getKey()) && answer.getKey().length() > matched) {
                    json = answer.getValue();
                    matched = answer.getKey().length();
                }
            }
            byte[] bytes = (json == null ? "" : json).getBytes(StandardCharsets.UTF_8);
            int status = json == null ? 404 : 200;
            for (Map.Entry<String, Integer> answer : statuses.entrySet()) {
                if (request.startsWith(answer.getKey())) {
                    status = answer.getValue();
                    bytes = new byte[0];
                }
            }
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        previousApi = System.getProperty("vvlive.api.server");
        System.setProperty("vvlive.api.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    protected void after() {
        System.setProperty("vvlive.api.server", previousApi);
        server.stop(0);
    }

    /**
     * Answers each later request that starts with start (a path such as "/api/live/ghotlivepage.htm",
     * or a path and the start of its decoded query) with json; the longest start given wins.
     */
    public LocalApiServer answer(String start, String json) {
        answers.put(start, json);
        return this;
    }

    /** Answers each later request that starts with start with the HTTP status alone (e.g. 601). */
    public LocalApiServer answerStatus(String start, int status) {
        statuses.put(start, status);
        return this;
    }

    /** Whether a request, as "path?query body", starts with start and contains part. */
    public boolean received(String start, String part) {
        for (String request : requests) {
            if (request.startsWith(start) && request.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The last request, as "path?query body", that starts with start, or null when none came. */
    public String request(String start) {
        String found = null;
        for (String request : requests) {
            if (request.startsWith(start)) {
                found = request;
            }
        }
        return found;
    }

    /** How many requests that start with start came. */
    public int count(String start) {
        return (int) requests.stream().filter(request -> request.startsWith(start)).count();
    }

    /**
     * A returning user: his session is stored and he logs in with it (loginByToken), as
     * MainActivity does at start; the token check that follows fails here without hurting him.
     */
    public static void logIn(long userId, String nickName) {
        UserInfo user = new UserInfo();
        user.userID = userId;
        user.nickName = nickName;
        logIn(user);
    }

    /** As logIn(userId, nickName), for a user whose stored profile holds more than his name. */
    public static void logIn(UserInfo user) {
        Token token = new Token();
        token.userId = user.userID;
        token.tokenId = "token-" + user.userID;
        UserSessionStore.save(RuntimeEnvironment.getApplication(), user, token, 1);
        AppCore.getInstance().getAppComponent().getLoginManager().loginByToken(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int loginStage, int errorCode) {
            }
        });
    }

    /** Runs the main looper until condition holds (answers arrive on OkHttp's threads), at most 5 s. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
