/*
 * Contract for the guest management list: the view shows users or a load failure, and the
 * presenter loads the list and offers removal of the guest at a row position.
 */
package com.vv51.vvlive.ui.fans.manage.managelist;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.util.List;

/**
 * 管理列表
 */
public interface ManageListContract {

    interface ManageListView extends BaseView<ManageListPresenter> {
        void showUserList(List<UserInfo> userList);
        void setLoadFailed(boolean failed);
    }

    interface ManageListPresenter extends Presenter {
        void loadList();
        void showDeleteDialog(int position);
    }
}
