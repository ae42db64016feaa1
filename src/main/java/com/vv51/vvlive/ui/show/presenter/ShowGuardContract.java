package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

/**
 * Only the view side declares methods. The presenter adds nothing to BaseView.
 */
public class ShowGuardContract {

    public interface ShowGuardView extends Presenter {
        void stopShowGuard();

        /**
         * Lets callers query the enabled state before choosing start or stop.
         */
        boolean isShowGuardEnabled();

        void startShowGuard();
    }

    public interface ShowGuardPresenter extends BaseView {
    }
}
