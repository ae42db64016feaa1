/*
 * Fragment transactions scoped to a parent fragment; ChildFragmentSwitcher runs each one on that
 * parent's child fragment manager.
 */
package com.vv51.vvlive.ui.show;

import android.support.v4.app.Fragment;

/**
 * 親コンテナ用
 */
public interface FragmentSwitcher {
    void addFragment(Fragment parent, int id, Fragment toBeAdded);
    void addFragmentNoExec(Fragment parent, int id, Fragment toBeAdded);

    void removeFragment(Fragment parent, Fragment toBeRemoved);

    void hideFragment(Fragment parent, Fragment toBeRemoved);

    void showFragment(Fragment parent, Fragment toBeShown);

    void release();

    /**
     * The animated variants take enter and exit animation resource ids before the container id or
     * the fragment.
     */
    void addFragmentAnimated(Fragment parent, int inAnimation, int outAnimation, int id, Fragment toBeAdded);
    void hideFragmentAnimated(Fragment parent, int inAnimation, int outAnimation, Fragment toBeHidden);
    void replaceFragmentAnimated(Fragment parent, int inAnimation, int outAnimation, int id, Fragment toBeShown);
    void showFragmentAnimated(Fragment parent, int inAnimation, int outAnimation, Fragment toBeShown);
}
