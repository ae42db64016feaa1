// Stand-in for the QQ Open SDK (com.tencent.tauth / com.tencent.connect, obfuscated names as the
// code calls them; sign-in and share), which cannot be had:
// UserInfo, which asks QQ's web API (get_user_info, at the qq.api.server setting: the API
// stand-in in runs) for the signed-in user's profile, on a thread of its own, and hands the JSON
// answer to the listener on the main thread; with no such setting, or when the request fails, it
// ends in the error callback.
package com.tencent.connect;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.b.e;
import com.tencent.tauth.b_2;
import com.tencent.tauth.d;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class a_2 {
    private final e token;

    public a_2(Context context, e token) {
        this.token = token;
    }

    /** getUserInfo */
    public void a(final b_2 listener) {
        final String host = System.getProperty("qq.api.server");
        final Handler main = new Handler(Looper.getMainLooper());
        if (host == null) {
            main.post(() -> listener.a(new d(-6, "QQ is not reachable", null)));
            return;
        }
        new Thread(() -> {
            try {
                String url = host + "/user/get_user_info?access_token=" + Uri.encode(token.c())
                        + "&oauth_consumer_key=" + Uri.encode(String.valueOf(token.b())) + "&openid=" + Uri.encode(token.d());
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(body);
                }
                JSONObject answer = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
                main.post(() -> listener.a(answer));
            } catch (Exception e) {
                main.post(() -> listener.a(new d(-2, String.valueOf(e), null)));
            }
        }, "qq-user-info").start();
    }
}
