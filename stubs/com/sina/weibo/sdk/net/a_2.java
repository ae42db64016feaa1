// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// AsyncWeiboRunner. It sends the request to Weibo's web API at the weibo.api.server setting (the
// API stand-in in runs; the URL's own host is replaced) on a thread of its own and hands the
// answer's body to the listener; with no such setting, or when the request fails, it ends in the
// listener's exception callback.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class a_2 {
    public a_2(Context context) {
    }

    /** requestAsync */
    public void a(final String url, final f params, final String httpMethod, final d listener) {
        final String host = System.getProperty("weibo.api.server");
        if (host == null) {
            listener.a(new com.sina.weibo.sdk.c.c("Weibo is not reachable"));
            return;
        }
        new Thread(() -> {
            try {
                StringBuilder query = new StringBuilder();
                for (Map.Entry<String, Object> param : params.params.entrySet()) {
                    query.append(query.length() == 0 ? "" : "&").append(Uri.encode(param.getKey())).append('=')
                            .append(Uri.encode(String.valueOf(param.getValue())));
                }
                String target = url.replaceFirst("^https?://[^/]+", host);
                HttpURLConnection connection = (HttpURLConnection) new URL("GET".equals(httpMethod) ? target + "?" + query : target).openConnection();
                if (!"GET".equals(httpMethod)) {
                    connection.setRequestMethod(httpMethod);
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(query.toString().getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(body);
                }
                listener.a(new String(body.toByteArray(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                listener.a(new com.sina.weibo.sdk.c.c(String.valueOf(e)));
            }
        }, "weibo-request").start();
    }
}
