/*
 * Contract for a presenter with lifecycle callbacks that reports a launch result through
 * LauncherListener's confirm, cancel, skip and close events.
 */
package com.vv51.vvlive.ui.show.launch;

import com.vv51.vvlive.mvp.Lifecycle;
import com.vv51.vvlive.mvp.Presenter;

public interface Launcher extends Presenter, Lifecycle {
    void setListener(LauncherListener listener);

    int getLaunchType();

    interface LauncherListener {
        void onConfirm();

        void onCancel();

        void onSkip();

        void onClose();
    }
}
