package com.vv51.vvlive.ui.fans;

import android.widget.Button;

import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;

public interface FansContract {
    /**
     * BaseView takes this contract's Presenter, so a view implementing this is paired with a
     * FansContract.Presenter.
     */
    interface View2 extends BaseView<Presenter>{
        void bindUserInfo(UserInfo userInfo);

        void setUserTitles(UserInfo userInfo);

        /**
         * Shows the user's description, or the default text when it is empty.
         */
        void logLifecycle(String description);

        void setMvpPortrait(String userImg);

        void finishRefresh();

        void setLocation(String location);

        void showKickedState(UserInfo userInfo, Integer audienceFamilyState);

        void updateControls(UserInfo userInfo, Integer audienceFamilyState);

        void showDefaultControls();

        void updateForbidButton(boolean hasViceSpeakerAuth);

        void finishLoadMore();

        void updateSendNumber(Long sendNumber);

        void updateLevelBadge(UserInfo userInfo);

        void reloadUserList();

        boolean hasMore();
    }

    interface Presenter extends BasePresenter{

        void requestUserInfo(String userId, boolean isRefresh, boolean isFansLoaded);

        void openPrivateChat();

        void onForbidAction(String type);

        void showReportDialog();

        void clickAttention(Button button);

        void showFamilyDialog();

        /**
         * This takes the paging values as arguments: the room, the user confirmed on the mic and
         * the user shown.
         */
        void loadMore(long roomId, long confirmId, long connectId);

        void showKickOutDialog();

        void showManageDialog();
    }

}
