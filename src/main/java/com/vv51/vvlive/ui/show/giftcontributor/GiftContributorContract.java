/*
 * Declares the view/presenter pair for two short visibility statuses, month and total: the
 * presenter takes a requested status, and the view receives the one to display.
 */
package com.vv51.vvlive.ui.show.giftcontributor;

import com.vv51.vvlive.mvp.BaseView;

public class GiftContributorContract {

    public interface View2 extends BaseView<Presenter> {

        void setMonthVisibility(short status);
        void setTotalVisibility(short status);
    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter {
        void setMonthVisibility(short status);
        void setTotalVisibility(short status);
    }

}
