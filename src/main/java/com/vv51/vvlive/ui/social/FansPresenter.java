package com.vv51.vvlive.ui.social;

import com.vv51.vvlive.roots.FragmentActivityRoot;

/**
 * The fans list of one user for FansActivity, loaded by FansListPresenter.
 */
public class FansPresenter extends FansListPresenter implements UserListPresenter {

    public FansPresenter(FragmentActivityRoot activity, UserListView view, String userId) {
        super(activity, view, userId);
    }

    @Override
    public void load(boolean first) {
        // Only the first load shows the loading overlay.
        requestList(first, first, 0);
    }
}
