package com.vv51.vvlive.mvp;

/**
 * The name some contracts give to {@link Presenter}; their views also pass on their stop and
 * destroy, which presenters with nothing to release leave empty.
 */
public interface BasePresenter extends Presenter {

    default void onStop() {
    }

    default void onDestroy() {
    }
}
