package com.vv51.vvlive.ui.show.presenter;

import android.os.Handler;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

/**
 * Handler contract. The view owns start, pause, resume and stop, and the presenter owns the enable
 * flag.
 */
public class HandlerContract {

    public interface HandlerView extends Presenter {

        void startHandler();

        void pauseHandler();

        void stopHandler();

        void handleData(Object data);

        void resumeHandler();

        /**
         * Binds a presenter, an Android Handler and a command int in one call, so all three must
         * be ready together.
         */
        void attachHandler(HandlerPresenter presenter, Handler handler, int cmd);
    }

    public interface HandlerPresenter extends BaseView<HandlerView> {

        void setHandlerEnabled(boolean enable);

        /**
         * Returns a boolean per command. The meaning of each cmd value is not defined in this
         * contract.
         */
        boolean handleCommand(int cmd);

        boolean isHandlerEnabled();
    }
}
