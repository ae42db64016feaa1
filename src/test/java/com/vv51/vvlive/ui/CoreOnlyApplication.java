package com.vv51.vvlive.ui;

import com.vv51.vvlive.VVLiveApplication;
import com.vv51.vvlive.app.AppCore;

/**
 * The application for screen tests: it builds only the hub (AppCore and its services), without
 * the rest of VVLiveApplication's start-up (logging set-up, DNS pre-resolve, crash, stats and push
 * SDKs), and releases it again when the test ends.
 */
public class CoreOnlyApplication extends VVLiveApplication {
    @Override
    public void onCreate() {
        AppCore.init(this);
    }

    @Override
    public void onTerminate() {
        AppCore.destroy();
    }
}
