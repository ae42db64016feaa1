// Stand-in for the app's backend, not app code: one HTTP request to the API stand-in as its
// handlers see it: the path, the parameters of the query and of a form or multipart body
// (decoded), the files of a multipart body, the headers, and the user of its X-TOKEN.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
    public final String path;
    public final String method;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The files of a multipart body, by part name; their file names in fileNames. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    public final byte[] body;
    public final HttpExchange exchange;
    public final Store store;
    /** The user whose token the request carries, or null (no token, or one the store never issued). */
    public final Store.User me;
    /** The HTTP status of the answer; a handler may set another (e.g. 404). */
    public int status = 200;
    /** The content type of a raw answer (byte[] or String); JSON answers are application/json. */
    public String contentType;

    Call(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        path = exchange.getRequestURI().getPath();
        method = exchange.getRequestMethod();
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(read);
        body = read.toByteArray();
        parseQuery(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        me = store.userByToken(header("X-TOKEN"));
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or def when it is absent or empty. */
    public String param(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** The parameter as a number, or def when it is absent or not a number ("null" included). */
    public long number(String name, long def) {
        try {
            return Long.parseLong(params.get(name).trim());
        } catch (RuntimeException notANumber) {
            try {
                return (long) Double.parseDouble(params.get(name).trim());
            } catch (RuntimeException neither) {
                return def;
            }
        }
    }

    private void parseQuery(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
    }

    /** URL-decodes ("+" is a space, as URLEncoder writes it); a value that isn't encoded (a lone %) stays as it came. */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception raw) {
            return text;
        }
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersStart = at + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null && fileName != null) {
                files.put(name, content);
                fileNames.put(name, fileName);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) at = headers.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int k = 0; k < part.length; k++) {
                if (data[i + k] != part[k]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
