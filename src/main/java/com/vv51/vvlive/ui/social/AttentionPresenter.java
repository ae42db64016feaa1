package com.vv51.vvlive.ui.social;

import com.vv51.vvlive.roots.FragmentActivityRoot;

/**
 * The follow list of one user for AttentionActivity, loaded by FollowListPresenter in the default
 * order.
 */
public class AttentionPresenter extends FollowListPresenter implements UserListPresenter {

    public AttentionPresenter(FragmentActivityRoot activity, UserListView view, String userId) {
        super(activity, view, userId);
    }

    @Override
    public void load(boolean first) {
        // Only the first load shows the loading overlay.
        requestList(first, first, 0);
    }
}
