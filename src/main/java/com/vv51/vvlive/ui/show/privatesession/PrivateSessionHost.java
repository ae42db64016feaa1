package com.vv51.vvlive.ui.show.privatesession;

import com.vv51.vvlive.mvp.Presenter;

/**
 * Implemented by the activities that show the private-session lists; the list fragments take the
 * activity's single session presenter from it.
 */
public interface PrivateSessionHost {
    Presenter getSessionPresenter();
}
