package com.vv51.vvlive;

import android.os.Environment;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Host set-up, not app code: a phone has its external storage mounted, Robolectric reports it
 * removed. Runs in each sandbox before the application is created (registered in
 * META-INF/services), so VVLiveApplication finds its Cache and BugReport folders; a test may still
 * set another state through ShadowEnvironment.
 */
public class MountedExternalStorage implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }
}
