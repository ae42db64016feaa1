/*
 * Declares a room-state view with open, close, start, stop and flag calls, paired with a
 * method-less presenter extending raw BaseView.
 */
package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class RoomStateContract {

    public interface RoomStateView extends Presenter {
        void openRoomState();

        void closeRoomState();

        void setRoomStateFlag(boolean flag);

        void startRoomState();

        void stopRoomState();
    }

    public interface RoomStatePresenter extends BaseView {
    }
}
