package com.vv51.vvlive.ui.social;

/**
 * Loads the users of AttentionActivity or FansActivity: the first page, or the next one.
 */
public interface UserListPresenter {

    void load(boolean first);
}
