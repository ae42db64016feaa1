package com.vv51.vvlive.ui.show;

import android.support.v4.app.Fragment;

/**
 * 親コンテナ用
 */
public interface FragmentSwitcher {
    void addChild(Fragment parent, int id, Fragment toBeAdded);
    void addChildNoExec(Fragment parent, int id, Fragment toBeAdded);

    void removeChild(Fragment parent, Fragment toBeRemoved);

    void hideChild(Fragment parent, Fragment toBeRemoved);

    void showChild(Fragment parent, Fragment toBeShown);

    void release();

    void addWithAnimation(Fragment parent, int inAnimation, int outAnimation, int id, Fragment toBeAdded);
    void hideWithAnimation(Fragment parent, int inAnimation, int outAnimation, Fragment toBeHidden);
    void replaceWithAnimation(Fragment parent, int inAnimation, int outAnimation, int id, Fragment toBeShown);
    void showWithAnimation(Fragment parent, int inAnimation, int outAnimation, Fragment toBeShown);
}
