package com.vv51.vvlive.mvp;

/**
 * Loading state calls that a presenter makes on a list view while it loads a page.
 */
public interface LoadCallback {

    void onSuccess();

    void onFailure();
}
