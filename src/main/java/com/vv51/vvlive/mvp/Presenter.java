package com.vv51.vvlive.mvp;

/**
 * The presenter side of a screen's contract. The view starts it once it is bound to it.
 */
public interface Presenter {

    default void start() {
    }

    /**
     * Presenters with nothing to release on stop leave this empty.
     */
    default void stop() {
    }
}
