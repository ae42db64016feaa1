/*
 * Entry activity that shows a loading view, checks that a launch target may be opened now, builds
 * a Launcher from its intent extras and starts it. The launcher's listener calls back into this
 * activity: confirm hides the loading view and reports the launch source, and cancel and close
 * finish the activity. Resume, pause and destroy are forwarded to the launcher's onStart, onStop
 * and onDestroy, which sets the launcher's active flag and so controls whether dialogs and screens
 * can still be opened.
 */
package com.vv51.vvlive.ui.show.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.ui.customview.LoadingViews;

public class ShowLauncherActivity extends FragmentActivity {
    private ViewGroup contentView;
    private Launcher launcher;

    public static void launch(Context context, String sourceId, int launchType) {
        launch(context, sourceId, launchType, null);
    }

    /**
     * The caller's options become the intent extras, with the source id and launch type added over
     * any same keys; a null context starts nothing.
     */
    public static void launch(Context context, String sourceId, int launchType, Bundle options) {
        if (options == null) {
            options = new Bundle();
        }

        if (context != null) {
            options.putString(LaunchHelper.TAG_KEY, sourceId);
            options.putInt(LaunchHelper.SOURCE_KEY, launchType);
            Intent intent = new Intent(context, ShowLauncherActivity.class);
            intent.putExtras(options);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = (FrameLayout) findViewById(android.R.id.content);

        // 显示加载
        LoadingViews.showLoadingSimple(this, contentView);

        try {
            MasterManager masterClient = AppCore.getInstance().getAppComponent();
            if (!masterClient.getLoginManager().isLoggedIn()) {
                finish();
                return;
            }

            RoomController roomController = masterClient.getRoomController();
            // A live id of 0 means no room, so this finishes only while the user is in a room in
            // anchor mode.
            if (roomController.getLiveId() != 0 && roomController.isAnchorMode()) {
                finish();
                return;
            }
        } catch (Exception e) {
            // Any exception while reading login or room state is treated like a failed check and
            // finishes.
            finish();
            return;
        }

        final Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }

        // create launcher
        launcher = LaunchHelper.createLauncher(this, intent.getExtras());
        // A null launcher means LaunchHelper could not build one from these extras.
        if (launcher == null) {
            finish();
        } else {
            launcher.setListener(new Launcher.LauncherListener() {
                @Override
                public void onConfirm() {
                    LoadingViews.hideLoading(contentView);

                    // Launch type 2 is not reported. The source id is read again from the same
                    // extras that built the launcher.
                    if (launcher.getLaunchType() != 2) {
                        LaunchHelper.reportLaunchSource(launcher.getLaunchType(), intent.getExtras().getString(LaunchHelper.TAG_KEY));
                    }
                }

                @Override
                public void onSkip() {

                }

                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onClose() {
                    finish();
                }
            });
            // start runs before onResume, but BaseLauncher begins active, so a fast server reply
            // can still show its dialog.
            launcher.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (launcher != null) {
            launcher.onStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (launcher != null) {
            launcher.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (launcher != null) {
            launcher.onDestroy();
        }
    }
}
