/*
 * Declares a handler-driven view and its presenter. The view is bound to a HandlerPresenter, an
 * Android Handler and an int type, and is then started, stopped, refreshed or cleared; it also
 * receives data to show. The presenter reports an enabled flag and whether the lane at a given
 * index is ready.
 */
package com.vv51.vvlive.ui.show.presenter;

import android.os.Handler;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class HandlerContract {

    public interface HandlerView extends Presenter {
        void startHandler();

        void stopHandler();

        void bindHandler(HandlerContract.HandlerPresenter view, Handler handler, int type);

        void clearHandler();

        void showData(Object object);

        void refreshHandler();
    }

    public interface HandlerPresenter extends BaseView<HandlerView> {
        void setHandlerEnabled(boolean enable);

        /**
         * Whether the lane with this index can take the next item.
         */
        boolean isHandlerReady(int index);

        boolean isHandlerEnabled();
    }
}
