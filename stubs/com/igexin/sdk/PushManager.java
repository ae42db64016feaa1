// Stand-in for the Getui push SDK (com.igexin), which cannot be had: no push server is reachable,
// so the client gets no client id and no message.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
    }

    /** Reports a message as handled; there is no server to tell. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
