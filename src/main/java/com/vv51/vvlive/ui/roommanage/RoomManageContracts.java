/*
 * RoomManageView adds nothing to BaseView. RoomManagePresenter carries the menu's commands: open
 * each management panel, close the line, refresh, and dismiss.
 */
package com.vv51.vvlive.ui.roommanage;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

/**
 * Contract between the room management menu (RoomManageDialog) and its presenter.
 */
public class RoomManageContracts {

    public interface RoomManageView extends BaseView<RoomManagePresenter> {
    }

    public interface RoomManagePresenter extends Presenter {
        void dismiss();

        void showRoomControl();

        void showGuestManage();

        void showForbid();

        void showKickOut();

        void showPublicChat();

        void closeLine();

        void refresh();
    }
}
