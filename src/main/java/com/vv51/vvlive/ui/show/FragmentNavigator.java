/*
 * Shows or hides fragments in the activity's own support fragment manager. Commits use
 * commitAllowingStateLoss and are not executed at once, so the change applies on a later pass of
 * the main thread.
 */
package com.vv51.vvlive.ui.show;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentNavigator {
    FragmentActivity activity;

    public FragmentNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    public void show(Fragment fragment) {
        beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void hide(Fragment fragment) {
        beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    private FragmentTransaction beginTransaction() {
        return getFragmentManager().beginTransaction();
    }

    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
