package com.vv51.vvlive.core;

import android.content.Context;

import com.vv51.vvlive.master.MasterManager;

/**
 * Hands out the app's services. AppCore builds the one instance with the application context;
 * each service is built, started through onCreate and kept by MasterManager on the first call to
 * its getter, and released together by releaseAll.
 */
public class AppComponent extends MasterManager {

    public AppComponent(Context context) {
        super(context);
    }
}
