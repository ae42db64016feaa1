package com.vv51.vvlive.mvp;

/**
 * Lifecycle calls that the hosting screen forwards to a presenter.
 */
public interface Lifecycle {

    void onStart();

    void onStop();

    void onDestroy();
}
