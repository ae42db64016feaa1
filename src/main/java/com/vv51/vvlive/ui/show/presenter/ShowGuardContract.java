/*
 * Pairs a guard view that shows, hides and reports whether it is shown with a method-less
 * presenter.
 */
package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class ShowGuardContract {

    public interface ShowGuardView extends Presenter {
        void showGuard();

        void hideGuard();

        boolean isGuardShown();
    }

    public interface ShowGuardPresenter extends BaseView {
    }
}
