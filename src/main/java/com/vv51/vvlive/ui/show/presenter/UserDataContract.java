/*
 * Declares a user-data contract: the view supplies a List of UserInfo and refreshes it, while the
 * presenter loads, clears and toggles a loading state for that data.
 */
package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

public class UserDataContract {

    public interface UserDataView extends Presenter {
        List<UserInfo> getUserData();

        void refreshUserData();
    }

    public interface UserDataPresenter extends BaseView<UserDataView> {
        void loadUserData();

        void setUserDataLoading(boolean loading);

        void clearUserData();
    }
}
