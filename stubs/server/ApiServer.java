// Stand-in for the app's backend, not app code: the HTTP API stand-in, on the JDK's HTTP server
// on 127.0.0.1. Each path the app calls is a route that a group of handlers (AccountApi, LiveApi,
// ...) registers; a handler computes its answer from the request and the shared Store. /files/
// serves what was uploaded and the files beside the seed data (a picture at each size the app
// asks). Every request is kept (requests) as "METHOD path?query", for the start command's log and
// the tests.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    /** Computes the answer to one request: a JSON object (result 0 is added when it has none), any object Gson writes, a String, byte[], or null for the plain success result. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Files stored by uploads (and any the handlers make), served at base + "/files/" + name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public Store store;

    ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
    }

    void start() {
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the base of every path. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Stores a file and gives the URL it is served at. */
    public String putFile(String name, byte[] content) {
        files.put(name, content);
        return base() + "/files/" + name;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path + "?" + exchange.getRequestURI().getRawQuery());
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Call call = new Call(exchange, store);
            String pushCid = call.header("X-PUSHCID");
            if (call.me != null && pushCid != null && !pushCid.isEmpty()) {
                synchronized (store) {
                    call.me.pushCid = pushCid; // the app names its push client id on every request
                }
            }
            Object answer;
            Route route = routes.get(path);
            if (route != null) {
                synchronized (store) {
                    answer = route.answer(call);
                }
            } else if (path.startsWith("/files/")) {
                answer = file(path.substring("/files/".length()), call);
            } else {
                System.out.println("api stand-in: no route for " + path);
                call.status = 404;
                answer = "";
            }
            status = call.status;
            if (answer instanceof byte[]) {
                bytes = (byte[]) answer;
                type = call.contentType != null ? call.contentType : "application/octet-stream";
            } else if (answer instanceof String) {
                bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = call.contentType != null ? call.contentType : "text/plain; charset=utf-8";
            } else {
                JsonElement json = answer == null ? new JsonObject() : answer instanceof JsonElement
                        ? (JsonElement) answer : Store.GSON.toJsonTree(answer);
                if (json.isJsonObject() && !json.getAsJsonObject().has("result")) {
                    json.getAsJsonObject().addProperty("result", 0);
                }
                bytes = Store.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            System.out.println("api stand-in: " + path + " failed: " + e);
            e.printStackTrace(System.out);
            status = 500;
            bytes = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final Pattern PICTURE_SIZE = Pattern.compile("(.*)_[obmstc]\\.webp");

    /**
     * A stored or seed file. The app asks for a picture's sizes as name_o/_b/_m/_s/_t/_c.webp
     * (ImageUrlUtils); each size is the picture itself, as stored (.png or .jpg).
     */
    private Object file(String name, Call call) {
        Matcher size = PICTURE_SIZE.matcher(name);
        String[] names = size.matches() ? new String[]{name, size.group(1) + ".png", size.group(1) + ".jpg"} : new String[]{name};
        for (String each : names) {
            byte[] stored = files.get(each);
            if (stored != null) return stored;
            try {
                return Store.readResource("files/" + each);
            } catch (IOException missing) {
                // the next name
            }
        }
        call.status = 404;
        return "";
    }
}
