/*
 * Defines the welcome flow: start, check whether it is needed, then show it.
 */
package com.vv51.vvlive.ui.splash;

import android.content.Context;

public interface WelcomeNavigator {
    void start(Context context, NavInfo info);
    void showWelcome();
    boolean isWelcomeNeeded();
}
