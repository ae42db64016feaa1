package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

/**
 * Paged user list. The view tracks the count and current page, and the presenter renders results.
 */
public class UserListContract {

    public interface UserListView extends Presenter {
        int getUserCount();

        void loadMoreUsers();

        int getCurrentPage();

        void loadUsers();

        void releaseUsers();

        void refreshUsers();
    }

    public interface UserListPresenter extends BaseView<UserListView> {
        void showEmptyUserList();

        /**
         * The reset flag decides whether the list replaces the shown users or adds to them for the
         * given page.
         */
        void showUserList(List<UserInfo> list, boolean reset, int page);
    }
}
