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

        /**
         * Asks for the next page of users.
         */
        void loadUsers();

        /**
         * Starts the timed refresh; prevUsers stops it.
         */
        void nextUsers();

        void prevUsers();

        /**
         * The size of the last page received.
         */
        int getPageIndex();

        void refreshUsers();
    }

    public interface UserListPresenter extends BaseView<UserListView> {
        /**
         * The reset flag decides whether the list replaces the shown users or adds to them; the
         * last value is the count of users to drop.
         */
        void showUsers(List<UserInfo> list, boolean reset, int removeCount);

        void updateExperienceValue();
    }
}
