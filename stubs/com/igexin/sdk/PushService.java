// Stand-in for the Getui push SDK (com.igexin), which cannot be had: no push server is reachable,
// the service the push SDK runs in; it does nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
