package com.vv51.vvlive.mvp;

/**
 * Holds the base presenter and view under the names some contracts use.
 */
public class BaseContract {

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter {
    }

    public interface BaseView<T> extends com.vv51.vvlive.mvp.BaseView<T> {
    }
}
