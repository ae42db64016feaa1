/*
 * Turns an incoming link into a pending ShowLauncherActivity launch and closes itself. It reads
 * type and liveID from the URI query and builds a LaunchModel bundle with liveID as the tag and a
 * source code chosen from type and the current room state. It puts that bundle on its own intent
 * for AppLauncher.captureLaunchIntent. It then opens the main activity if no root activity exists,
 * or replays the pending launch on the existing root.
 */
package com.vv51.vvlive.ui.webviewpage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.launch.LaunchHelper;
import com.vv51.vvlive.ui.show.launch.ShowLauncherActivity;
import com.vv51.vvlive.utils.applauncher.AppLauncher;
import com.vv51.vvlive.utils.applauncher.LaunchModel;

/**
 * Web页面跳转处理
 *
 */
public class WebLaunchActivity extends android.support.v4.app.FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String type = uri.getQueryParameter("type");
        String liveID = uri.getQueryParameter("liveID");

        int intType = 0;
        try {
            // A missing or non-numeric type throws here, since null also throws, and the activity
            // finishes without launching anything.
            intType = Integer.valueOf(type);
        } catch (Exception e) {
            finish();
            return;
        }

        LaunchModel model = new LaunchModel();
        model.setType(0);
        model.setArgs(0);
        model.setName(ShowLauncherActivity.class.getCanonicalName());
        Bundle bundle = model.writeToBundle(null);
        bundle.putString(LaunchHelper.TAG_KEY, liveID);

        // Source is 0 for type 0, 5 for type 0 while an anchor-mode room has a non-zero live id,
        // and 6 for every other type; for example, type=2 gives 6.
        if (intType == 0) {
            bundle.putInt(LaunchHelper.SOURCE_KEY, 0);
            RoomController roomController = AppCore.getInstance().getAppComponent().getRoomController();
            if (roomController.getLiveId() != 0 && roomController.isAnchorMode()) {
                bundle.putInt(LaunchHelper.SOURCE_KEY, 5);
            }
        } else {
            bundle.putInt(LaunchHelper.SOURCE_KEY, 6);
        }

        Intent intent = getIntent();
        if (null == intent) {
            intent = new Intent();
        }
        intent.putExtras(bundle);
        setIntent(intent);
        // Must run after setIntent, because the capture reads the extras just added.
        AppLauncher.captureLaunchIntent(this);
        FragmentActivityRoot activityRoot = AppCore.getInstance().getRootActivity();
        if (null == activityRoot) {
            AppCore.getInstance().openMainActivity(this);
        } else {
            AppLauncher.launchPending(activityRoot);
        }
        finish();
    }
}
