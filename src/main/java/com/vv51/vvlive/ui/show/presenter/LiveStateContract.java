/*
 * Pairs a view that only shows or hides a live-state display with a method-less presenter
 * extending the raw BaseView type.
 */
package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class LiveStateContract {

    public interface LiveStateView extends Presenter {
        void showLiveState();

        void hideLiveState();
    }

    public interface LiveStatePresenter extends BaseView {
    }
}
