/*
 * Turns clicks on the update notification buttons into actions on the owning UpdateService. Each
 * click arrives as a broadcast carrying a "button_id" extra. Button id 1 cancels notification 1,
 * collapses the status bar and installs the downloaded package. Button id 2 cancels notifications
 * 1 and 2 and shows the downloading notification again. Other ids and actions are ignored.
 */
package com.vv51.vvim.vvbase.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ButtonBroadcastReceiver extends BroadcastReceiver {
    final UpdateService service;

    public ButtonBroadcastReceiver(UpdateService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.vv51.vvim.vvbase.update.intent.action.ButtonClick")) {
            switch (intent.getIntExtra("button_id", 0)) {
                case 1: {
                    service.notificationManager.cancel(1);

                    UpdateService.collapseStatusBar(service.getApplicationContext());
                    service.installApk();
                    break;
                }
                case 2:
                    // 重新下载
                    service.notificationManager.cancel(2);
                    service.notificationManager.cancel(1);

                    service.showDownloadingNotification();
                    break;
                default:
                    break;
            }
        }
    }
}
