package com.vv51.vvlive;

import android.os.Environment;

import java.io.File;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Host set-up, not app code: a phone has its external storage mounted, Robolectric reports it
 * removed. Runs in each sandbox before the application is created (registered in
 * META-INF/services), so VVLiveApplication finds its Cache and BugReport folders; a test may still
 * set another state through ShadowEnvironment. The card also reports the free space of the disk
 * it lies on (Robolectric's StatFs reports none), as a phone's does.
 */
public class MountedExternalStorage implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File card = Environment.getExternalStorageDirectory();
        int blocks = (int) Math.min(Integer.MAX_VALUE, card.getTotalSpace() / ShadowStatFs.BLOCK_SIZE);
        int free = (int) Math.min(Integer.MAX_VALUE, card.getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(card, blocks, free, free);
    }
}
