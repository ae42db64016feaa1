// Stand-in for the Getui push SDK (com.igexin), which cannot be had: the service the app receives
// push events in. The SDK stand-in (PushManager) makes it, attaches it to the application and
// calls its onReceive* methods.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Attaches the service to the application and creates it, as the system does before it receives. */
    void attach(Context context) {
        attachBaseContext(context);
        onCreate();
    }
}
