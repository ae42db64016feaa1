/*
 * Adds a fragment to the given container and commits right away. The commit is only scheduled, so
 * the fragment is not yet attached when this returns.
 */
package com.vv51.vvlive.mvp;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Puts a screen's fragments into their containers.
 */
public class FragmentHelper {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, @IdRes int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }
}
