/*
 * Pairs an admin-list view, which shows the users or a load error, with a presenter that loads the
 * list and removes the admin at a list position.
 */
package com.vv51.vvlive.ui.fans.manage;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.util.List;

/**
 * 管理员列表 Contract
 */

public interface ManageContract {
    interface View2 extends BaseView<Presenter> {
        /**
         *
         * 显示列表
         */
        void showUsers(List<UserInfo> users);

        /**
         *
         * 显示错误界面
         */
        void showLoadError(boolean error);
    }

    interface Presenter extends com.vv51.vvlive.mvp.Presenter {

        void loadList();

        void deleteManager(int pos);
    }
}
