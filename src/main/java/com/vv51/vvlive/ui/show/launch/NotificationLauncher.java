/*
 * A room launcher for notification entries that forces a fixed open value and, on cancel, reopens
 * the show screen.
 */
package com.vv51.vvlive.ui.show.launch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.show.ShowActivity;

class NotificationLauncher extends RoomLauncher {

    private final Bundle extras;

    public NotificationLauncher(FragmentActivity activity, String sourceId, int source, Bundle extras) {
        super(activity, sourceId, source);
        this.extras = extras;
    }

    /**
     * Discards the caller's value and always passes 4 to the room launcher.
     */
    @Override
    protected void openLive(PushLiveInfo liveInfo, int ignore) {
        super.openLive(liveInfo, 4);
    }

    @Override
    public void onCancel() {
        // Reopens ShowActivity with the stored extras only while the launcher is still active.
        if (isActive()) {
            Intent intent = new Intent(getContext(), ShowActivity.class);
            intent.putExtras(extras);
            getContext().startActivity(intent);
        }
        super.onCancel();
    }
}
