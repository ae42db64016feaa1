package com.vv51.vvlive.mvp;

/**
 * The presenter side of a screen's contract. The view starts it once it is bound to it.
 * <p>
 * start() and start3() are the same call: each presenter writes one of the two names and
 * the views call either, so each name hands on to the other.
 */
public interface Presenter {

    default void start() {
        start3();
    }

    default void start3() {
        start();
    }

    /**
     * Presenters with nothing to release on stop leave this empty.
     */
    default void stop() {
    }
}
