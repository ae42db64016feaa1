package com.vv51.vvlive.mvp;

/**
 * The view side of a screen's contract. The presenter hands itself to the view through
 * setPresenter; T names the presenter type of the contract and the view casts to it.
 */
public interface BaseView<T> {

    void setPresenter(Object presenter);
}
