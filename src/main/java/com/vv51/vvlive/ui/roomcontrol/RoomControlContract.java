/*
 * Defines the view and presenter pair for room member lists: the presenter loads data, closes, and
 * opens row menus, while the view renders users or a retry state.
 */
package com.vv51.vvlive.ui.roomcontrol;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.util.List;

public class RoomControlContract {

    public interface RoomControlView extends BaseView<RoomControlPresenter> {

        void showList(List<UserInfo> list);

        void showRetry(boolean show);
    }

    public interface RoomControlPresenter extends Presenter {
        void close();

        void loadData();

        void showItemMenu(int position);
    }


}
