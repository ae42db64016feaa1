/*
 * Splash screen. When it is the task root, it uploads old logs, shows its layout and, after 500
 * ms, opens either the welcome pages or MainActivity. pendingLaunch holds the scheduled runnable
 * until it runs. onPause cancels it and posts a delayed finish; onResume clears every handler
 * callback, including that finish, and reposts the launch. onDestroy clears all callbacks, and
 * Back is ignored.
 */
package com.vv51.vvlive.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.LogUtils;
import com.vv51.vvlive.utils.ReportScheduler;
import com.vv51.vvlive.utils.StartupPrefs;
import com.vv51.vvlive.vvbase.log.LogUploader;

public class SplashActivity extends FragmentActivityRoot {

    private final Handler handler = new Handler();
    private View splashView;
    private Runnable pendingLaunch;

    private int sessionCount = 0;
    private int tickCount = 0;
    private int stateCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppFlags.DEBUG) {
            LogUtils.log("SplashActivity.onCreate");
        }
        // When another activity is already below this one in the task, the splash closes
        // immediately and skips setup.
        if (!isTaskRoot()) {
            finish();
        } else {
            initSdk();
            setContentView(R.layout.activity_splash);
            splashView = findViewById(R.id.splash_view);
            launchNext();
            ReportScheduler.start();
        }
    }

    private void initSdk() {
        LogUploader.switchLogDir(getApplicationContext());
        LogUploader.uploadLogs(getApplicationContext(), LogUploader.getOldLogDir());
    }

    public void launchNext() {
        final WelcomeNavigator navigator = new WelcomeNavigatorImpl();
        // A null info makes the navigator only read stored state, without saving anything.
        navigator.start(this, null);
        // WelcomeNavigatorImpl returns false here, so the MainActivity branch runs.
        if (navigator.isWelcomeNeeded()) {
            pendingLaunch = new Runnable() {
                @Override
                public void run() {
                    // Clearing the field first tells onResume and onPause that the launch has
                    // happened, so it is not reposted.
                    pendingLaunch = null;
                    navigator.showWelcome();
                }
            };
            handler.postDelayed(pendingLaunch, 500);
        } else {
            pendingLaunch = new Runnable() {
                @Override
                public void run() {
                    pendingLaunch = null;
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                }
            };
            handler.postDelayed(pendingLaunch, 500);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppFlags.DEBUG) {
            LogUtils.log("SplashActivity.onResume");
        }
        if (pendingLaunch != null) {
            // also drops the finish that a pause during the splash posted
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(pendingLaunch, 500);
        }
        EventReporter.reportStartup();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppFlags.DEBUG) {
            LogUtils.log("SplashActivity.onPause");
        }
        if (pendingLaunch != null) {
            handler.removeCallbacks(pendingLaunch);
        }
        // The finish is delayed so that a quick return can cancel it in onResume. After
        // MainActivity starts, pendingLaunch is null, so this finish fires and closes the splash.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppFlags.DEBUG) {
            LogUtils.log("SplashActivity.onStop");
        }
        StartupPrefs.resetStartupInfo();
    }

    @Override
    protected void onDestroy() {
        // Stops queued launch or finish runnables from running after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // back is ignored while the splash screen is shown
    }
}
