/*
 * Records the launch target from its own intent, then opens the main activity if no root activity
 * exists or hands the target to the existing root, and finishes at once.
 */
package com.vv51.vvlive.utils.applauncher;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class AppLauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLauncher.captureLaunchIntent(this);

        FragmentActivityRoot app = AppCore.getInstance().getRootActivity();
        if (app == null)
        {
            AppCore.getInstance().openMainActivity(this);
        }
        else
        {
            AppLauncher.launchPending(app);
        }
        this.finish();
    }
}
