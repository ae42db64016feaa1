// Stand-in for the Getui push SDK (com.igexin), which cannot be had: a plain client of the push
// stand-in (the igexin.push.server setting: the API stand-in in runs). After initialize it
// registers this device there and gets its client id, then asks every second (on a thread of its
// own) for the messages queued for that id; it hands the id and each message to the app's
// registered GTIntentService through its onReceive* methods, as the SDK does, on the main thread,
// where the system runs a service. With no such setting there is no push server: no client id and
// no message come.
package com.igexin.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PushManager {
    private static final long POLL_MS = 1000;
    private static final PushManager INSTANCE = new PushManager();
    private volatile Context context;
    private volatile Class<?> intentServiceClass;
    private GTIntentService service;
    private String clientId;
    private Thread client;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<?> userPushService) {
        final String host = System.getProperty("igexin.push.server");
        if (host == null) return;
        this.context = context.getApplicationContext();
        service = null; // a new application gets the client id again
        if (client != null) return;
        client = new Thread(() -> run(host), "getui-push");
        client.setDaemon(true);
        client.start();
    }

    public synchronized void registerPushIntentService(Context context, Class<?> userIntentService) {
        intentServiceClass = userIntentService;
        service = null;
    }

    /** Reports a message as handled; the push stand-in keeps no receipts. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }

    private void run(String host) {
        Handler main = new Handler(Looper.getMainLooper());
        while (true) {
            try {
                if (clientId == null) {
                    String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    clientId = get(host + "/getui/register?appid=" + Uri.encode(context.getPackageName())
                            + "&device=" + Uri.encode(device == null ? "" : device)).getString("clientId");
                }
                if (intentServiceClass != null) { // messages wait on the server until the app has its service
                    JSONArray messages = get(host + "/getui/pull?cid=" + Uri.encode(clientId)).getJSONArray("messages");
                    main.post(() -> deliver(messages));
                }
            } catch (Exception e) {
                System.out.println("getui stand-in: " + e);
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException stop) {
                return;
            }
        }
    }

    /** Hands the messages to the app's intent service; a new one is made (and told the client id) once per application. */
    private synchronized void deliver(JSONArray messages) {
        try {
            if (service == null) {
                service = (GTIntentService) intentServiceClass.getDeclaredConstructor().newInstance();
                service.attach(context);
                service.onReceiveServicePid(context, android.os.Process.myPid());
                service.onReceiveClientId(context, clientId);
                service.onReceiveOnlineState(context, true);
            }
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                service.onReceiveMessageData(context, new GTTransmitMessage(message.getString("taskId"),
                        message.getString("messageId"), message.getString("payload").getBytes(StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            System.out.println("getui stand-in: " + e);
        }
    }

    private static JSONObject get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
    }
}
