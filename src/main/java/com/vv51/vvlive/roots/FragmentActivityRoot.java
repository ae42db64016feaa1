/*
 * Base activity that logs each lifecycle callback, feeds the shared AppLifecycleState and offers
 * common UI helpers. onStop marks the app GO_BACKGROUND once its process is no longer foreground.
 * The next onResume of any subclass sees that state, sets RESUME again, resumes GPS refresh and
 * may show the multiple-login dialog. A static m_iStop, shared by all instances, is set by stop
 * and flipped by pause, and onResume reads it to decide on the clipboard check. The helpers set
 * the title, the back button and loading overlays, and add a debug-only TEST menu entry.
 */
package com.vv51.vvlive.roots;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.login.AccountDialogHelper;
import com.vv51.vvlive.test.TestActivity;
import com.vv51.vvlive.ui.login.LoginActivity;
import com.vv51.vvlive.ui.login.phonelogin.PhoneLoginActivity;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.splash.SplashActivity;
import com.vv51.vvlive.utils.ShareCardUtil;
import com.vv51.vvlive.utils.applauncher.AppLauncher;
import com.vv51.vvlive.vvbase.ReportManager;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.Iterator;
import java.util.List;

public abstract class FragmentActivityRoot extends AppCompatActivity {
    /**
     * The logger is named after the runtime subclass, since getClass() is resolved on the concrete
     * instance.
     */
    protected Logger2 log = Logger2.getLogger(FragmentActivityRoot.this.getClass().getName());
    /**
     * Static, so one value is shared by every activity that extends this class.
     */
    private static int m_iStop = 0;

    private ImageView m_ivBack;
    /**
     * Clicks on the back image do nothing until setBackButtonEnable(true) sets this.
     */
    private boolean m_bCanClickBack = false;
    private View.OnClickListener m_onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    if (m_bCanClickBack) {
                        onBack();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showStatus("FragmentActivity Life --> onCreate");
        super.onCreate(savedInstanceState);
        // Only the splash screen records INIT and restarts GPS refresh here, and every other
        // activity records RESUME.
        if (this instanceof SplashActivity) {
            AppLifecycleState.getInstance().setState(AppLifecycleState.LifecycleEvent.INIT);
            AppCore.getInstance().getAppComponent().getGpsRefreshService().resumeRefresh();
        } else {
            AppLifecycleState.getInstance().setState(AppLifecycleState.LifecycleEvent.RESUME);
        }
        m_iStop = 0;
        // a restored activity other than MainActivity is closed
        if (!(this instanceof MainActivity) && savedInstanceState != null) {
            // finish() only asks for the activity to close, so a subclass's own onCreate code
            // after super.onCreate still runs.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        showStatus("FragmentActivity Life --> onNewIntent");
        super.onNewIntent(intent);
        m_iStop = 0;
    }

    @Override
    protected void onStart() {
        showStatus("FragmentActivity Life --> onStart");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        showStatus("FragmentActivity Life --> onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        showStatus("FragmentActivity Life --> onResume");
        super.onResume();
        // Each resume hands this activity to AppCore and reports it to ReportManager before the
        // state checks below.
        AppCore.getInstance().setRootActivity(this);
        AppLauncher.launchPending(this);
        ReportManager.onActivityResume(this);

        // A LoginActivity resumed after a stop skips only the clipboard check, and still goes
        // through the background-to-foreground handling below.
        if (m_iStop == 1) {
            m_iStop = 0;

            if (!(this instanceof LoginActivity)) {
                ShareCardUtil.checkClipboard(this);
            }
        }

        // This is true only when an earlier onStop found the process no longer in the foreground.
        if (AppLifecycleState.getInstance().isInBackground()) {
            showStatus("switch from background to foreground");
            AppLifecycleState.getInstance().setState(AppLifecycleState.LifecycleEvent.RESUME);
            AppCore.getInstance().getAppComponent().getGpsRefreshService().resumeRefresh();

            if (!(this instanceof LoginActivity) && !(this instanceof SplashActivity) && !(this instanceof PhoneLoginActivity)) {
                // The login prompt is skipped on the login, phone-login and splash screens, where
                // the user is not expected to be logged in yet.
                if (!AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                    AccountDialogHelper.showMultipleLoginDialog();
                }
            }
        } else {
            // Observers are notified on every resume, even when the state was already RESUME.
            AppLifecycleState.getInstance().setState(AppLifecycleState.LifecycleEvent.RESUME);
        }
    }

    @Override
    protected void onPause() {
        showStatus("FragmentActivity Life --> onPause");
        super.onPause();
        ReportManager.onActivityPause(this);
        // The XOR flips the shared flag instead of setting it, so the result depends on the order
        // of callbacks. A pause then a resume of the same activity goes 0 to 1, so the clipboard
        // check runs. If A pauses (0 to 1), B's onCreate resets it to 0, and A's onStop sets 1,
        // then B's pause flips it back to 0 and A's resume skips the check.
        m_iStop = m_iStop ^ 1;
    }

    @Override
    protected void onStop() {
        showStatus("FragmentActivity Life --> onStop");
        super.onStop();
        m_iStop = 1;

        // This runs after super.onStop, when the last visible activity stopping leaves the process
        // below foreground importance.
        boolean result = isAppOnForeground();
        if (!result) {
            showStatus("switch to background");
            AppLifecycleState.getInstance().setState(AppLifecycleState.LifecycleEvent.GO_BACKGROUND);
        }
    }

    @Override
    protected void onDestroy() {
        showStatus("FragmentActivity Life --> onDestroy");
        super.onDestroy();
    }

    private void showStatus(String message) {
        if (log != null) {
            log.info((Object) message);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item id 2 is matched in onOptionsItemSelected. Returning true always shows the menu,
        // even when it holds no items.
        if (AppFlags.DEBUG) {
            menu.add(0, 2, 1, "TEST");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                // There is no break, but this is the only case, and the item still reaches super.
                TestActivity.launch(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * set the activity title
     */
    public void setActivityTitle(String title) {
        // This does nothing when the current layout has no tv_header_title view.
        TextView titleTextView = (TextView) findViewById(R.id.tv_header_title);
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    private void onBack() {
        finish();
    }

    public void setBackButtonEnable(boolean enabled) {
        m_bCanClickBack = enabled;
        // The layout holding R.id.iv_back must already be set, or the lookup returns null and the
        // next call throws.
        m_ivBack = (ImageView) findViewById(R.id.iv_back);
        m_ivBack.setEnabled(enabled);
        if (m_bCanClickBack) {
            m_ivBack.setVisibility(View.VISIBLE);
            m_ivBack.setOnClickListener(m_onClick);
        } else {
            m_ivBack.setVisibility(View.GONE);
        }
    }

    View loading = null;

    public void showLoading(boolean show, int duration) {
        log.info((Object) ("showloading: " + show));
        if (show) {
            //显示loading
            if (loading != null) {
                FrameLayout contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
                contentView.removeView(loading);
                loading = null;
            }
            if (loading == null) {
                loading = View.inflate(this, R.layout.loading, null);
                loading.setVisibility(View.VISIBLE);
            }
            FrameLayout contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            // The overlay is added last to the window content frame and fills it, so it sits above
            // the activity's views.
            contentView.addView(loading, params);
        } else {
            if (loading != null) {
                FrameLayout contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
                contentView.removeView(loading);
                loading = null;
            }
        }
    }

    public void showLoading(boolean b, int type, ViewGroup container) {
        // The loading view is found by R.id.loading_container inside the given container and is
        // inflated and added only when absent. Later calls only toggle its visibility.
        View loadingView = container.findViewById(R.id.loading_container);
        if (loadingView == null) {
            loadingView = LayoutInflater.from(this).inflate(R.layout.loading, container, false);
            container.addView(loadingView);
        }
        if (!b) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected Fragment findFragmentById(@IdRes int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    protected void finalize() throws Throwable {
        // This logs when the garbage collector reclaims the activity.
        showStatus("finalize");
        super.finalize();
    }

    /**
     * @return true: 前台 ； false: 后台
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list counts as background, so onStop then records GO_BACKGROUND.
        if (appProcesses == null)
            return false;

        // Only a process whose name equals the package name counts, and only with
        // IMPORTANCE_FOREGROUND. Other processes of the app, and lower importance levels such as
        // visible, give false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
}
