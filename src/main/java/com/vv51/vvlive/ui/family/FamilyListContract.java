/*
 * Declares the view and presenter pair for the family member list: the view shows members with
 * their family info or a load-error state, and the presenter loads members and closes the screen.
 */
package com.vv51.vvlive.ui.family;

import com.vv51.vvlive.master.proto.rsp.FamilyInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

public class FamilyListContract {

    public interface FamilyListView extends BaseView<FamilyListPresenter> {

        void showFamilyMembers(List<UserInfo> userInfoList, FamilyInfo familyInfo);

        void showLoadError(boolean isError);
    }

    public interface FamilyListPresenter extends Presenter {

        void close();

        void loadMembers();
    }
}
