/*
 * Declares a user-selection contract: the view receives UserInfo lists and a loading flag, and the
 * presenter loads, shows, enables, clears and confirms selections. A separate UserFilter decides,
 * for each long uid, whether that user matches.
 */
package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

public class UserSelectContract {

    public interface UserSelectView extends Presenter {
        void updateUsers(List<UserInfo> users);

        void setLoading(boolean loading);
    }

    public interface UserSelectPresenter extends BaseView<UserSelectView> {
        void loadSelection();

        void showSelection(List<UserInfo> users, boolean selected);

        void setSelectionEnabled(boolean enabled);

        void clearSelection();

        void confirmSelection();
    }

    public interface UserFilter {
        boolean matchUser(long uid);
    }
}
