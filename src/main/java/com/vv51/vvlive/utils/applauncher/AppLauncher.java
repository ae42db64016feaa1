/*
 * Carries a launch target from an intent into the running app. createIntent packs a LaunchModel
 * into an intent aimed at AppLauncherActivity, captureLaunchIntent unpacks it from an activity's
 * intent into one static slot, and launchPending later starts it from the root activity and
 * empties the slot. A newer capture replaces an older pending target, so capture must run before
 * launch.
 */
package com.vv51.vvlive.utils.applauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.splash.SplashActivity;

public class AppLauncher {
    /**
     * Shared by all calls; null means no target waits to be launched.
     */
    private static LaunchModel pendingLaunch = null;

    /**
     *  创建AppLauncher intent
     */
    public static Intent createIntent(Context context, Bundle extras, LaunchModel model) {
        Intent intent = new Intent(context, AppLauncherActivity.class);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes activities
        // above an existing instance of the launcher.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtras(model.writeToBundle(extras));
        return intent;
    }

    /**
     * 保存intent中待启动的目标
     */
    public static void captureLaunchIntent(Activity context) {
        Intent intent = context.getIntent();
        if (intent == null) {
            return;
        }

        try {
            LaunchModel launch = new LaunchModel();
            launch.readFromBundle(intent.getExtras());
            // Type -1 means the extras were missing or had no type key, so any earlier pending
            // target is kept.
            if (launch.getType() != -1) {
                pendingLaunch = launch;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动保存的目标
     */
    public static void launchPending(FragmentActivityRoot context) {
        // Returning here keeps the target pending, so a launch asked for from the splash screen
        // waits for a later call.
        if (pendingLaunch == null || context == null || context instanceof SplashActivity) {
            return;
        }

        // 0: activity
        if (pendingLaunch.getType() == 0) {
            try {
                Class<?> clazz = Class.forName(pendingLaunch.getName());
                // Only FragmentActivity subclasses are started; any other class is dropped,
                // because the slot is cleared below either way.
                if(clazz != null && FragmentActivity.class.isAssignableFrom(clazz)) {
                    Intent intent = new Intent(context, clazz);
                    // The model's args value is used as the intent flags.
                    intent.setFlags(pendingLaunch.getArgs());
                    intent.putExtras(pendingLaunch.getExtras());
                    context.startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        pendingLaunch = null;
    }
}
