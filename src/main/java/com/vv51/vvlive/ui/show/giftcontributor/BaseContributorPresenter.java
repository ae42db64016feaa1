/*
 * Adds no behavior of its own: it only passes the view and user id to TopFansPresenter, so it
 * inherits its request handling.
 */
package com.vv51.vvlive.ui.show.giftcontributor;

import com.vv51.vvlive.ui.social.TopFansContract;
import com.vv51.vvlive.ui.social.TopFansPresenter;

public class BaseContributorPresenter extends TopFansPresenter {
    public BaseContributorPresenter(TopFansContract.View2 view, String userId) {
        super(view, userId);
    }


}
